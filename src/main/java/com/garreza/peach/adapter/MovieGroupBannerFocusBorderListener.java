/*
 * Moves the shared focus border onto a view when the view gains focus and does nothing when it
 * loses focus.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.utils.CommonUtils;

/**
 * 焦点边框监听
 */
class MovieGroupBannerFocusBorderListener implements View.OnFocusChangeListener {
    /**
     * Must be assigned before the first focus gain, because it is passed straight to CommonUtils.
     */
    FocusBorder focusBorder;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            CommonUtils.onMoveFocusBorder(focusBorder, view, 1f, 0f);
        }
    }
}
