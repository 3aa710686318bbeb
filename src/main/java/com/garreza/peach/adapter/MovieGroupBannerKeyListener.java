/*
 * Handles keys that would carry focus out of the list's border: FOCUS_LEFT moves focus to the
 * holder's focus container and returns true, and any other direction returns false.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * 左按键事件监听
 */
class MovieGroupBannerKeyListener implements TvRecyclerView.OnInBorderKeyEventListener {
    MovieGroupBannerAdapter adapter;

    @Override
    public boolean onInBorderKeyEvent(int direction, View focused) {
        boolean isLeftKey = false;
        if (direction == View.FOCUS_LEFT) {
            adapter.lloFocusView.requestFocus();
            // True is returned even if requestFocus did not succeed.
            isLeftKey = true;
        }
        return isLeftKey;
    }
}
