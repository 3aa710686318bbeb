/*
 * Stand-in for com.ruffian.library.widget (not served by any registry): draws a view's background
 * as a GradientDrawable per state (normal, pressed, selected, checked, unable) with corner radius
 * and border, from the XML attributes background_normal/_pressed/_selected/_checked/_unable,
 * corner_radius (and corner_radius_top_left/_top_right/_bottom_left/_bottom_right),
 * border_width_normal and border_color_normal/_pressed/_selected/_checked, and from its setters.
 */
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RBaseHelper<T extends View> {

    private static final String[] NAMES = {"background_normal", "background_pressed", "background_selected",
            "background_checked", "background_unable", "corner_radius", "corner_radius_top_left",
            "corner_radius_top_right", "corner_radius_bottom_left", "corner_radius_bottom_right",
            "border_width_normal", "border_color_normal", "border_color_pressed", "border_color_selected",
            "border_color_checked"};
    private static final int[][] STATES = {
            {-android.R.attr.state_enabled},
            {android.R.attr.state_pressed},
            {android.R.attr.state_selected},
            {android.R.attr.state_checked},
            {}};

    protected final T mView;
    /** Background colours: pressed, selected, checked, unable, normal (null = not given). */
    private Integer mBackgroundNormal;
    private Integer mBackgroundPressed;
    private Integer mBackgroundSelected;
    private Integer mBackgroundChecked;
    private Integer mBackgroundUnable;
    private final float[] mCorners = new float[4];
    private int mBorderWidth;
    private Integer mBorderNormal;
    private Integer mBorderPressed;
    private Integer mBorderSelected;
    private Integer mBorderChecked;
    private boolean mStyled;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        AttrReader a = AttrReader.read(context, attrs, NAMES);
        if (a == null) {
            return;
        }
        try {
            mBackgroundNormal = a.color(0);
            mBackgroundPressed = a.color(1);
            mBackgroundSelected = a.color(2);
            mBackgroundChecked = a.color(3);
            mBackgroundUnable = a.color(4);
            float radius = a.dimension(5, 0);
            mCorners[0] = a.dimension(6, radius);
            mCorners[1] = a.dimension(7, radius);
            mCorners[2] = a.dimension(9, radius);
            mCorners[3] = a.dimension(8, radius);
            mBorderWidth = (int) a.dimension(10, 0);
            mBorderNormal = a.color(11);
            mBorderPressed = a.color(12);
            mBorderSelected = a.color(13);
            mBorderChecked = a.color(14);
            mStyled = mBackgroundNormal != null || mBackgroundPressed != null || mBackgroundSelected != null
                    || mBackgroundChecked != null || mBackgroundUnable != null || mBorderNormal != null;
        } finally {
            a.recycle();
        }
        if (mStyled) {
            applyBackground();
        }
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        mBackgroundNormal = color;
        mStyled = true;
        applyBackground();
        return this;
    }

    private void applyBackground() {
        Integer[] backgrounds = {mBackgroundUnable, mBackgroundPressed, mBackgroundSelected, mBackgroundChecked,
                mBackgroundNormal};
        Integer[] borders = {mBorderNormal, mBorderPressed, mBorderSelected, mBorderChecked, mBorderNormal};
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < STATES.length; i++) {
            Integer background = backgrounds[i] != null ? backgrounds[i] : mBackgroundNormal;
            Integer border = borders[i] != null ? borders[i] : mBorderNormal;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(background != null ? background : 0);
            shape.setCornerRadii(new float[]{mCorners[0], mCorners[0], mCorners[1], mCorners[1],
                    mCorners[2], mCorners[2], mCorners[3], mCorners[3]});
            if (mBorderWidth > 0 && border != null) {
                shape.setStroke(mBorderWidth, border);
            }
            drawable.addState(STATES[i], shape);
        }
        mView.setBackground(drawable);
    }

}
