/*
 * LinearLayout that measures itself square by passing one dimension's measure spec for both sides.
 */
package com.garreza.peach.commonControler;

import android.widget.LinearLayout;

public class SquareView extends LinearLayout {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int size = heightMeasureSpec;
        // The width spec decides both sides unless width is AT_MOST; then the height spec is used
        // for both.
        if (widthMode != MeasureSpec.AT_MOST) {
            size = widthMeasureSpec;
        }

        super.onMeasure(size, size);
    }

    protected SquareView() {
        super(null);
    }
}
