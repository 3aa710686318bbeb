/*
 * WebView built on the Tencent X5 SDK that makes the back key step back through page history,
 * passing the key on to the default handling only when there is no earlier page.
 */
package com.garreza.peach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class MyX5WebView extends WebView {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack()) {
                goBack();// 返回前一个页面
                // Returning true consumes the key, so the default back handling does not also run.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected MyX5WebView() {
        super(null);
    }

    public MyX5WebView(Context context) {
        super(context);
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false for every touch, so it never consumes an event and touches carry on to the
     * view's own handling.
     */
    static class PassThroughTouchListener implements View.OnTouchListener {
        PassThroughTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }
}
