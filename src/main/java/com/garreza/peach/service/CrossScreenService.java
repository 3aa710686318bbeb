package com.garreza.peach.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.garreza.peach.server.DeviceServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

//跨屏服务类
public class CrossScreenService extends Service{
    public final String  logTag = CrossScreenService.class.getSimpleName();
    private volatile DeviceServer deviceServer;
    /**
     * Static so that stopCrossScreen, which has no service instance, can interrupt the thread; a
     * second onCreate would overwrite the reference.
     */
    private static Thread               monitorThread;
    /**
     * Written only by the monitor thread and read from other threads through isServerReachable,
     * hence volatile; false until the first probe succeeds.
     */
    private static volatile boolean     serverReachable;

    @Override
    public void onCreate() {
        super.onCreate();
        startMonitorThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
/*
测试http服务是否可以访问
 */
    private void startMonitorThread() {
        Log.i(logTag,"开始初始化..."+logTag);
        monitorThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    //首选连接服务器，防止重复启动httpServer服务
                    try {
                        URL url = new URL("http://127.0.0.1:" + DeviceServer.port);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // Only the connect timeout is set, since the probe opens the socket and
                        // never reads a response.
                        connection.setConnectTimeout(3000);
                        connection.connect();
                        connection.disconnect();
                        serverReachable = true; //服务器可以连接

                    } catch (IOException e) {

                        // Any IOException is treated as the server being down, including a refused
                        // connection when nothing listens on the port, so a new server instance is
                        // created and started.
                        try {
                            Log.d(logTag, "开始启动跨屏服务...");
                            serverReachable = false;
                            deviceServer = new DeviceServer();
                            deviceServer.start();
                        } catch (IOException e1) {
                            Log.e("VIDEO_APP", e1.getMessage());
                        }

                    }

                    try {
                        // An interrupt during this sleep is the only way out of the loop; an
                        // interrupt that arrives while the probe runs makes the next sleep throw
                        // at once.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        //线程被中断时结束检测
                        return;
                    }
                }
            }
        });
        monitorThread.start();
    }


    /*
   开始跨屏服务
     */
    public static void startCrossScreen(Context context) {
        context.startService(new Intent(context, CrossScreenService.class));
    }


    /**
     * 关闭跨屏服务
     */
    public static void stopCrossScreen(Context context) {
        Log.i("VIDEO_APP", "开始退出跨屏服务...");
        try {
            if(monitorThread != null) {
                monitorThread.interrupt();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cleared so that a later onDestroy finds no thread to interrupt again.
        monitorThread = null;
        //对于startService开启的service，只能调用stopService关闭
        context.stopService(new Intent(context, CrossScreenService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (monitorThread != null) {
            monitorThread.interrupt();
        }
        if (deviceServer != null) {
            deviceServer.stop();
        }
    }

    public static boolean isServerReachable() {
        return serverReachable;
    }
}
