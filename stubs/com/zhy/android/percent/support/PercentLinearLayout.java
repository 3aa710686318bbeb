/*
 * Stand-in for com.zhy.android.percent.support (not served by any registry): a LinearLayout (no
 * layout gives its children percent sizes).
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
