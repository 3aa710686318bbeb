/*
 * Wraps View lookups by id and by tag so that a null root returns null instead of throwing. The
 * result is cast to whatever View subtype the caller assigns it to.
 */
package com.garreza.peach.utils;

import android.view.View;

/**
 * 根据View里面id查找子View
 */

public class ViewUtils {

    public static <T extends View>T  findViewById(View view, int resId) {
        if(view == null){
            return null;
        }
        return view.findViewById(resId);
    }

    public static <T extends View>T  findViewByTag(View view, Object tag) {
        if(view == null){
            return null;
        }
        return view.findViewWithTag(tag);
    }
}
