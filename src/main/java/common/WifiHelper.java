/*
 * Process-wide holder of the share server's started flag and password; the fields are volatile so
 * that writes from one thread are seen by the others.
 */
package common;

import android.content.Context;

public class WifiHelper {
	private static WifiHelper instance;
	public volatile boolean started;
	public volatile String password;

	public static synchronized WifiHelper getInstance(Context context){
		if(instance == null){
			instance = new WifiHelper();
		}
		return instance;
	}
}
