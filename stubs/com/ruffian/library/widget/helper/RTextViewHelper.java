/*
 * Stand-in for com.ruffian.library.widget (not served by any registry): the RBaseHelper of a
 * TextView, which also sets the icon left of the text (setIconNormal, at its intrinsic size).
 */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {

    public RTextViewHelper(TextView view) {
        super(view);
    }

    public RTextViewHelper setIconNormal(Drawable icon) {
        if (icon != null) {
            icon.setBounds(0, 0, Math.max(0, icon.getIntrinsicWidth()), Math.max(0, icon.getIntrinsicHeight()));
        }
        mView.setCompoundDrawables(icon, null, null, null);
        return this;
    }
}
