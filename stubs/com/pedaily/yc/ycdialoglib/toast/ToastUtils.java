// Stand-in for YCDialog (com.pedaily.yc.ycdialoglib, not served by any registry): toasts through
// android.widget.Toast on the application given to init; safe to call from any thread.
package com.pedaily.yc.ycdialoglib.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application mApp;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        mApp = app;
    }

    public static void showToast(String content) {
        show(content);
    }

    public static void showRoundRectToast(CharSequence notice) {
        show(notice);
    }

    public static void showRoundRectToast(String title, String content) {
        show(title + "\n" + content);
    }

    private static void show(final CharSequence text) {
        if (mApp == null) {
            throw new IllegalStateException("ToastUtils.init(application) must be called first");
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mApp, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
