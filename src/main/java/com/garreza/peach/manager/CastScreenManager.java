package com.garreza.peach.manager;

import android.app.Activity;
import android.content.Intent;

import com.garreza.peach.MainApp;
import com.garreza.peach.view.VideoCastPlayerActivity;

/**
 * Lazily created on the first call; later calls return the same object.
 */
public class CastScreenManager {
    private final String tag = CastScreenManager.class.getSimpleName();
    private static CastScreenManager instance;

    public static CastScreenManager getInstance() {
        if (instance == null) {
            instance = new CastScreenManager();
        }
        return instance;
    }

    public void play(String requestUrl, String method, String requestHeader, String requestBody) {
        // Closes any open VideoCastPlayerActivity first, so a new cast request replaces the current
        // player instead of stacking a second one.
        MainApp.finishActivity(VideoCastPlayerActivity.class);
        Activity activity = MainApp.getCurrentActivity();
        // With no current activity the request is dropped. method becomes the title and
        // requestUrl the play URL.
        if(activity != null) {
            //跳转到投屏播放Activity
            Intent intent = new Intent(activity, VideoCastPlayerActivity.class);
            intent.putExtra("title", method);
            intent.putExtra("url", requestUrl);
            activity.startActivity(intent);
        }
    }
}
