/*
 * The constructor opens a server socket and starts this thread, which serves accepted connections
 * one after another through answer. answer decides from WifiHelper's state: a stopped share gives
 * 503, a wrong or missing pwd gives 403 with a form, "/" lists the folder, an existing file is
 * streamed, and anything else gives 404. sendRequest runs the same answer into memory, and close
 * ends the loop and resets the helper.
 */
package com.zalradex.downloader.primary;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.AppLog;
import common.ShareCallback;
import common.WifiHelper;

/**
 * The HTTP server of the Wi-Fi share on port 8200: the downloaded files and their bytes, behind
 * the access password when one is set. One GET a connection, on its own thread.
 */
public class WifiShareServer extends Thread {
	private SerWifiShare service;
	private ServerSocket serverSocket;

	public WifiShareServer(SerWifiShare service){
		this.service = service;
		try{
			// If the port cannot be bound, the thread never starts and no connection is served.
			serverSocket = new ServerSocket(8200);
			start();
		}
		catch(IOException e){
			AppLog.log("wifi share can't listen: " + e);
		}
	}
	@Override
	public void run() {
		// accept blocks until a client connects; a close from another thread makes it throw, and
		// the loop then sees the socket closed and ends.
		while(!serverSocket.isClosed()){
			try(Socket socket = serverSocket.accept()){
				BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				String request = reader.readLine();
				// The headers are read too: closing with unread data would reset the answer.
				for(String line = request; line != null && line.length() > 0; line = reader.readLine()){
				}
				// The target is the second word of the request line; for example, "GET
				// /a.mp4?pwd=0042 HTTP/1.1" gives "/a.mp4?pwd=0042".
				answer(request.split(" ")[1], socket.getOutputStream());
			}
			catch(Exception e){
				AppLog.log("wifi share: " + e);
			}
		}
	}
	/** Writes the whole HTTP answer to a GET of pathAndArgs. */
	void answer(String pathAndArgs, OutputStream out) throws IOException {
		// The query is cut off before decoding, so "/a%20b.mp4?pwd=1" becomes "/a b.mp4".
		String path = URLDecoder.decode(pathAndArgs.replaceAll("\\?.*", ""), "UTF-8");
		Matcher pwd = Pattern.compile("[?&]pwd=([^&]*)").matcher(pathAndArgs);
		WifiHelper helper = WifiHelper.getInstance(service);
		String password = helper.password;
		// Only the last name in the path is looked up, always inside the download folder, so
		// "/x/y.mp4" maps to y.mp4 there.
		File file = new File(AppState.downloadDir, new File(path).getName());
		String status = "200 OK";
		String html = null;
		if(!helper.started){
			status = "503 Service Unavailable";
			html = "Wi-Fi share is stopped";
		}
		else if(password != null && !(pwd.find() && password.equals(pwd.group(1)))){
			status = "403 Forbidden";
			html = "<form>Access password: <input name=\"pwd\"> <input type=\"submit\"></form>";
		}
		else if(path.equals("/")){
			String[] names = AppState.downloadDir.list();
			Arrays.sort(names);
			html = "";
			for(String name : names){
				// Each link carries the password as its pwd argument, so following a link from the
				// list passes the check.
				html += "<p><a href=\"/" + URLEncoder.encode(name, "UTF-8") + (password == null ? "" : "?pwd=" + password)
						+ "\">" + name + "</a></p>";
			}
		}
		else if(!file.isFile()){
			status = "404 Not Found";
			html = "No such file";
		}
		// html stays null only for an existing file, which is sent as raw bytes with the file's
		// length; every other case sends this wrapped page.
		byte[] body = ("<html><body>" + html + "</body></html>").getBytes("UTF-8");
		out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + (html == null ? "application/octet-stream" : "text/html; charset=utf-8")
				+ "\r\nContent-Length: " + (html == null ? file.length() : body.length) + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
		if(html == null){
			Files.copy(file.toPath(), out);
		}
		else{
			out.write(body);
		}
	}
	/** Stops listening and ends the share. */
	public void close(){
		try{
			if(serverSocket != null){
				serverSocket.close();
			}
		}
		catch(IOException e){
			AppLog.log("wifi share close: " + e);
		}
		WifiHelper helper = WifiHelper.getInstance(service);
		helper.started = false;
		helper.password = null;
	}
	/** Hands the answer to a GET of pathAndArgs, as text, to the callback from a thread. */
	public void sendRequest(final String pathAndArgs, final ShareCallback callback){
		new Thread(){
			@Override
			public void run() {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try{
					answer(pathAndArgs, out);
				}
				catch(IOException e){
					AppLog.log("wifi share request: " + e);
				}
				// The callback runs even after an error, with whatever was written so far, which
				// may be empty.
				callback.onResponse(new String(out.toByteArray()));
			}
		}.start();
	}
}
