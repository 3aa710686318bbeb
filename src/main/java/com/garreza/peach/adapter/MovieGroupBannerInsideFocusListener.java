package com.garreza.peach.adapter;

import android.view.View;

/**
 * 焦点监听
 */
class MovieGroupBannerInsideFocusListener implements View.OnFocusChangeListener {
    MovieGroupBannerInsideAdapter adapter;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Calls c() when this view gains focus and b() when it loses focus.
        if (hasFocus) {
            adapter.banner.c();
        } else {
            adapter.banner.b();
        }
    }
}
