package com.garreza.peach.view;

import android.view.MotionEvent;
import android.view.View;

class MyX5WebView$1 implements View.OnTouchListener {
    MyX5WebView$1() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
