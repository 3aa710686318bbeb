/*
 * A LinearLayout subclass with no behaviour of its own; its only constructor is protected.
 */
package com.garreza.peach.commonControler;

import android.widget.LinearLayout;

public class CustomScaleLayout extends LinearLayout {

    protected CustomScaleLayout() {
        super(null);
    }
}
