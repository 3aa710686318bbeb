package com.garreza.peach.adapter;

import android.view.View;

/**
 * 焦点监听
 */
class MovieGroupBannerFocusListener implements View.OnFocusChangeListener {
    MovieGroupBannerAdapter adapter;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Starts auto play when this view gains focus and stops it when it loses focus.
        if (hasFocus) {
            adapter.banner.startAutoPlay();
        } else {
            adapter.banner.stopAutoPlay();
        }
    }
}
