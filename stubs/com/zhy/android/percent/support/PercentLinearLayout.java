/*
 * Stand-in for com.zhy.android.percent.support (not served by any registry): a LinearLayout whose
 * children may size themselves in percent of it with layout_widthPercent / layout_heightPercent
 * ("30%" = of the same side, "30%w" = of its width, "30%h" = of its height).
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.widthPercent != null) {
                    lp.width = percentSize(lp.widthPercent, width, height, true);
                }
                if (lp.heightPercent != null) {
                    lp.height = percentSize(lp.heightPercent, width, height, false);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int percentSize(String value, int width, int height, boolean ofWidth) {
        String text = value.trim();
        boolean useWidth = ofWidth;
        if (text.endsWith("w")) {
            useWidth = true;
            text = text.substring(0, text.length() - 1);
        } else if (text.endsWith("h")) {
            useWidth = false;
            text = text.substring(0, text.length() - 1);
        }
        if (text.endsWith("%")) {
            text = text.substring(0, text.length() - 1);
        }
        try {
            return Math.round(Float.parseFloat(text) / 100f * (useWidth ? width : height));
        } catch (NumberFormatException e) {
            return useWidth ? width : height;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        String widthPercent;
        String heightPercent;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            int widthId = c.getResources().getIdentifier("layout_widthPercent", "attr", c.getPackageName());
            int heightId = c.getResources().getIdentifier("layout_heightPercent", "attr", c.getPackageName());
            if (widthId != 0 && heightId != 0) {
                int[] ids = widthId < heightId ? new int[]{widthId, heightId} : new int[]{heightId, widthId};
                TypedArray a = c.obtainStyledAttributes(attrs, ids);
                widthPercent = a.getString(widthId < heightId ? 0 : 1);
                heightPercent = a.getString(widthId < heightId ? 1 : 0);
                a.recycle();
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                widthPercent = ((LayoutParams) source).widthPercent;
                heightPercent = ((LayoutParams) source).heightPercent;
            }
        }
    }
}
