/*
 * Stand-in for com.ruffian.library.widget (not served by any registry): a RadioButton (the app
 * sets none of the library's styling on it).
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RRadioButton extends RadioButton {

    public RRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.radioButtonStyle);
    }
}
