/*
 * Stand-in for com.ruffian.library.widget (not served by any registry): the RBaseHelper of a
 * TextView, which also sets the text colour per state (text_color_normal/_pressed/_selected/
 * _checked/_unable, a ColorStateList) and an icon beside the text (icon_src_normal,
 * icon_direction left=1 top=2 right=3 bottom=4, icon_width, icon_height) from XML and setters.
 */
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {

    private static final String[] NAMES = {"text_color_normal", "text_color_pressed", "text_color_selected",
            "text_color_checked", "text_color_unable", "icon_src_normal", "icon_direction", "icon_width",
            "icon_height"};

    private Drawable mIconNormal;
    private int mIconDirection = 1;
    private int mIconWidth;
    private int mIconHeight;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        AttrReader a = AttrReader.read(context, attrs, NAMES);
        if (a == null) {
            return;
        }
        try {
            Integer normal = a.color(0);
            if (normal != null) {
                Integer[] colors = {a.color(4), a.color(1), a.color(2), a.color(3)};
                int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed},
                        {android.R.attr.state_selected}, {android.R.attr.state_checked}, {}};
                int[] values = new int[5];
                for (int i = 0; i < 4; i++) {
                    values[i] = colors[i] != null ? colors[i] : normal;
                }
                values[4] = normal;
                view.setTextColor(new ColorStateList(states, values));
            }
            mIconDirection = a.integer(6, 1);
            mIconWidth = (int) a.dimension(7, 0);
            mIconHeight = (int) a.dimension(8, 0);
            mIconNormal = a.drawable(5);
        } finally {
            a.recycle();
        }
        if (mIconNormal != null) {
            applyIcon();
        }
    }

    public RTextViewHelper setIconNormal(Drawable icon) {
        mIconNormal = icon;
        applyIcon();
        return this;
    }

    private void applyIcon() {
        Drawable icon = mIconNormal;
        if (icon != null) {
            int width = mIconWidth > 0 ? mIconWidth : icon.getIntrinsicWidth();
            int height = mIconHeight > 0 ? mIconHeight : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, Math.max(0, width), Math.max(0, height));
        }
        mView.setCompoundDrawables(mIconDirection == 1 ? icon : null, mIconDirection == 2 ? icon : null,
                mIconDirection == 3 ? icon : null, mIconDirection == 4 ? icon : null);
    }
}
