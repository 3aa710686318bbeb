/*
 * On gaining focus, moves holder's focus border onto the view at scale 1.0 with 2 dp in pixels;
 * losing focus is ignored, and holder must be set first.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.MainApp;
import com.garreza.peach.utils.CommonUtils;

class PageContentHolderSimpleFocusListener implements View.OnFocusChangeListener {
    PageContentHolderSimple holder;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 移动边框
            CommonUtils.onMoveFocusBorder(holder.focusBorder, v, 1.0f, CommonUtils.dip2px(MainApp.getContext(), 2.0f));
        }
    }
}
