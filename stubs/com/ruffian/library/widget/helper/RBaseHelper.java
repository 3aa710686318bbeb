/*
 * Stand-in for com.ruffian.library.widget (not served by any registry): draws a view's background
 * as a GradientDrawable in the colour given to setBackgroundColorNormal.
 */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {

    protected final T mView;

    public RBaseHelper(T view) {
        mView = view;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        mView.setBackground(shape);
        return this;
    }
}
