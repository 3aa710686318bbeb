/*
 * Stand-in for com.ruffian.library.widget (not served by any registry): a RelativeLayout (the app
 * sets none of the library's styling on it).
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RRelativeLayout extends RelativeLayout {

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
