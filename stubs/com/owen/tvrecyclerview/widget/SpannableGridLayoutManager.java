/*
 * Stand-in for com.owen.tvrecyclerview (not served by any registry): a grid of square cells
 * (numColumns across a vertical grid, numRows across a horizontal one) where each item takes
 * rowSpan x colSpan cells of its LayoutParams and is packed into the first place it fits.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.owen.tvrecyclerview.TwoWayLayoutManager;

public class SpannableGridLayoutManager extends TwoWayLayoutManager {

    private int mNumColumns;
    private int mNumRows;

    public SpannableGridLayoutManager(Orientation orientation, int numColumns, int numRows) {
        super(orientation);
        mNumColumns = Math.max(1, numColumns);
        mNumRows = Math.max(1, numRows);
    }

    public void setNumColumns(int numColumns) {
        numColumns = Math.max(1, numColumns);
        if (numColumns != mNumColumns) {
            mNumColumns = numColumns;
            invalidateSizes();
            requestLayout();
        }
    }

    public void setNumRows(int numRows) {
        numRows = Math.max(1, numRows);
        if (numRows != mNumRows) {
            mNumRows = numRows;
            invalidateSizes();
            requestLayout();
        }
    }

    private boolean isVertical() {
        return getOrientation() == Orientation.VERTICAL;
    }

    @Override
    protected int getLaneCount() {
        return isVertical() ? mNumColumns : mNumRows;
    }

    @Override
    protected int getLaneSpan(RecyclerView.LayoutParams lp) {
        LayoutParams params = (LayoutParams) lp;
        return isVertical() ? params.colSpan : params.rowSpan;
    }

    @Override
    protected int getAlongSpan(RecyclerView.LayoutParams lp) {
        LayoutParams params = (LayoutParams) lp;
        return Math.max(1, isVertical() ? params.rowSpan : params.colSpan);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        LayoutParams params = lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
        if (lp instanceof LayoutParams) {
            params.rowSpan = ((LayoutParams) lp).rowSpan;
            params.colSpan = ((LayoutParams) lp).colSpan;
        }
        return params;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int rowSpan = 1;
        public int colSpan = 1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
