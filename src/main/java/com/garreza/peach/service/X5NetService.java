/*
 * Initializes the Tencent X5 web engine through QbSdk each time an intent is handled. setupX5
 * applies loader settings, allows core downloads over mobile data and registers a listener that
 * logs download and install progress. It then starts initX5Environment on a new thread. The
 * callback stores whether the view engine loaded in the static x5Loaded flag, which other code
 * reads.
 */
package com.garreza.peach.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

//腾讯X5内核初始化服务
public class X5NetService extends IntentService {
    /**
     * Written from the QbSdk callback and read elsewhere; false until onViewInitFinished reports a
     * loaded core.
     */
    public static boolean x5Loaded;

    public X5NetService() {
        super("X5NetService");
    }
    public X5NetService(String name){
        // The name argument is ignored, so both constructors give the IntentService worker thread
        // the same name.
        super("X5NetService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        Log.d("X5NetService","开启TX5NetService");
        // Already running on the IntentService worker thread, but setupX5 starts a further thread,
        // so this method returns without waiting for initialization.
        setupX5();
    }
    /**
     * X5状态回调，记录X5内核是否加载成功
     */
    private void initX5Core() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) {
                x5Loaded = loaded;
                Log.d("X5NetService", " 开启TBS2===X5加速:" + x5Loaded);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("X5NetService", "开启TBS2===X5加速失败");
            }
        };
        //X5内核初始化接口
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

    //设置X5内核加载方式并开始初始化
    public void setupX5() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings and the listener are applied before the init thread starts, so they are in
        // place when initX5Environment runs.
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {//下载完成
                Log.d("X5NetService", "onTBSDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {//安装完成
                Log.d("X5NetService", "onTBSInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {//回调下载进度
                Log.d("X5NetService", "onTBSDownloadProgress -->下载X5内核进度：" + i);
            }
        });
        //开启子线程进行初始化
        new Thread(new Runnable() {
            @Override
            public void run() {
                initX5Core();
            }
        }).start();
    }
}
