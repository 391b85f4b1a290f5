/*
 * Runs one shared WifiShareServer inside an Android service, holding a partial wake lock while the
 * server exists so the CPU keeps running. Static methods let other code send requests through the
 * server or close it, and destroying the service releases the lock and closes the server.
 */
package com.zalradex.downloader.primary;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import common.AppLog;
import common.ShareCallback;

/**
 * wifi 共享服务
 */
public class SerWifiShare extends Service {

    Context context;
    /**
     * Static so stopServer and sendRequest reach the server without binding to the service; both
     * do nothing while it is null.
     */
    private static WifiShareServer server;
    private PowerManager.WakeLock wakeLock;

    final String getResourceString(int resId){
        return context.getResources().getString(resId);
    }

    /**
     * 关闭服务
     */
    public static void stopServer(){
        if(server != null)server.close();
    }
    public static void sendRequest(String pathAndArgs,ShareCallback c){
        if(server != null)server.sendRequest(pathAndArgs,c);

    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if(server == null){
            wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "clws");
            wakeLock.acquire();
            server = new WifiShareServer(this);
            AppLog.log("Wifi share Server was create!");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeLock.release();
        stopServer();
        // Clearing it lets a later onCreate build a fresh server and wake lock.
        server = null;
        AppLog.log("Wifi share Server was destory!");
    }

}
