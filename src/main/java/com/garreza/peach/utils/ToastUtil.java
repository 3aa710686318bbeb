/*
 * showToast and showToastLong only choose the duration. show then either displays the toast
 * directly when the caller is already on the main looper, or posts it to a handler bound to that
 * looper.
 */
package com.garreza.peach.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garreza.peach.MainApp;

/**
 * Toasts from any thread: the toast is always shown on the main thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        // A background thread with no looper gets null from myLooper, so it takes the posting
        // branch too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MainApp.getContext(), text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainApp.getContext(), text, duration).show();
                }
            });
        }
    }
}
