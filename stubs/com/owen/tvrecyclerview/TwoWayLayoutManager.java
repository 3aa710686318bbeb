/*
 * Stand-in for com.owen.tvrecyclerview (not served by any registry): the scrolling base of the
 * library's layout managers. Items are placed in lanes (columns of a vertical grid, rows of a
 * horizontal one): each item takes the free lanes that let it start earliest, so spanned tiles pack
 * like the library's grids. Only the items in and around the visible part are attached.
 */
package com.owen.tvrecyclerview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

public abstract class TwoWayLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private Orientation mOrientation;
    private int mScrollOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset;

    /** Measured size of each item: {lane span, size along the scroll axis}, or null when unknown. */
    private final List<int[]> mItemSizes = new ArrayList<>();
    private int mSizesLaneSize = -1;
    /** Frames of the items placed so far, in content coordinates (left/right = cross axis). */
    private final List<Rect> mFrames = new ArrayList<>();
    private int[] mLaneEnds = new int[0];
    private int mLaneSize;
    /** Views bound only to be measured, handed to fill or recycled by it. */
    private final SparseArray<View> mMeasuredViews = new SparseArray<>();

    protected TwoWayLayoutManager(Orientation orientation) {
        mOrientation = orientation == null ? Orientation.VERTICAL : orientation;
    }

    public void setOrientation(Orientation orientation) {
        if (orientation == null || orientation == mOrientation) {
            return;
        }
        mOrientation = orientation;
        invalidateSizes();
        mScrollOffset = 0;
        requestLayout();
    }

    public Orientation getOrientation() {
        return mOrientation;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    /** Number of lanes across the scroll axis. */
    protected abstract int getLaneCount();

    /** Lanes the item takes across the scroll axis. */
    protected abstract int getLaneSpan(RecyclerView.LayoutParams lp);

    /** Cells the item takes along the scroll axis (a cell is one lane wide), or -1 to measure it. */
    protected int getAlongSpan(RecyclerView.LayoutParams lp) {
        return -1;
    }

    /** Whether an item fills its lanes whatever its own layout params say. */
    protected boolean fillsLanes() {
        return true;
    }

    protected void invalidateSizes() {
        mItemSizes.clear();
    }

    private boolean isVertical() {
        return mOrientation == Orientation.VERTICAL;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isVertical();
    }

    @Override
    public boolean canScrollVertically() {
        return isVertical();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return isVertical()
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int crossSpace() {
        return isVertical() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int alongSpace() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private boolean alongUnbounded() {
        return (isVertical() ? getHeightMode() : getWidthMode()) == View.MeasureSpec.UNSPECIFIED;
    }

    private int windowStart() {
        return mScrollOffset - Math.max(0, alongSpace()) / 2;
    }

    private int windowEnd() {
        if (alongUnbounded()) {
            return Integer.MAX_VALUE;
        }
        return mScrollOffset + Math.max(0, alongSpace()) * 3 / 2;
    }

    private int lanes() {
        return Math.max(1, getLaneCount());
    }

    private int minLaneEnd() {
        int min = Integer.MAX_VALUE;
        for (int end : mLaneEnds) {
            min = Math.min(min, end);
        }
        return min;
    }

    private int contentEnd() {
        int max = 0;
        for (int end : mLaneEnds) {
            max = Math.max(max, end);
        }
        return max;
    }

    private void resetFrames() {
        mFrames.clear();
        mLaneEnds = new int[lanes()];
        mLaneSize = Math.max(0, crossSpace()) / lanes();
        if (mLaneSize != mSizesLaneSize) {
            invalidateSizes();
            mSizesLaneSize = mLaneSize;
        }
    }

    /** Measures the child for its lanes; returns {lane span, outer size along the scroll axis}. */
    private int[] measureItem(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int laneSpan = Math.max(1, Math.min(lanes(), getLaneSpan(lp)));
        int alongSpan = getAlongSpan(lp);
        Rect insets = new Rect();
        calculateItemDecorationsForChild(child, insets);
        int crossExtra = isVertical() ? insets.left + insets.right + lp.leftMargin + lp.rightMargin
                : insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        int alongExtra = isVertical() ? insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
                : insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int crossSize = laneSpan * mLaneSize;
        int crossSpec;
        if (fillsLanes()) {
            crossSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, crossSize - crossExtra), View.MeasureSpec.EXACTLY);
        } else {
            crossSpec = getChildMeasureSpec(crossSize, View.MeasureSpec.EXACTLY, crossExtra,
                    isVertical() ? lp.width : lp.height, false);
        }
        int alongSpec;
        if (alongSpan >= 0) {
            alongSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, alongSpan * mLaneSize - alongExtra), View.MeasureSpec.EXACTLY);
        } else {
            alongSpec = getChildMeasureSpec(Math.max(0, alongSpace()), View.MeasureSpec.UNSPECIFIED, alongExtra,
                    isVertical() ? lp.height : lp.width, true);
        }
        if (isVertical()) {
            child.measure(crossSpec, alongSpec);
        } else {
            child.measure(alongSpec, crossSpec);
        }
        int along = (isVertical() ? child.getMeasuredHeight() : child.getMeasuredWidth()) + alongExtra;
        return new int[]{laneSpan, along};
    }

    /** Places items in order until every item left starts after alongLimit (or up to position). */
    private void ensureFrames(RecyclerView.Recycler recycler, RecyclerView.State state, int alongLimit, int position) {
        int count = state.getItemCount();
        while (mFrames.size() < count && (mFrames.size() <= position || minLaneEnd() < alongLimit)) {
            int pos = mFrames.size();
            while (mItemSizes.size() <= pos) {
                mItemSizes.add(null);
            }
            int[] size = mItemSizes.get(pos);
            if (size == null) {
                View view = recycler.getViewForPosition(pos);
                size = measureItem(view);
                mItemSizes.set(pos, size);
                mMeasuredViews.put(pos, view);
            }
            int laneSpan = Math.min(size[0], lanes());
            int bestLane = 0;
            int bestStart = Integer.MAX_VALUE;
            for (int lane = 0; lane + laneSpan <= mLaneEnds.length; lane++) {
                int start = 0;
                for (int i = lane; i < lane + laneSpan; i++) {
                    start = Math.max(start, mLaneEnds[i]);
                }
                if (start < bestStart) {
                    bestStart = start;
                    bestLane = lane;
                }
            }
            int end = bestStart + size[1];
            for (int i = bestLane; i < bestLane + laneSpan; i++) {
                mLaneEnds[i] = end;
            }
            mFrames.add(new Rect(bestLane * mLaneSize, bestStart, (bestLane + laneSpan) * mLaneSize, end));
        }
    }

    private boolean inWindow(Rect frame, int start, int end) {
        return frame.bottom > start && frame.top < end;
    }

    private void layoutItem(View child, Rect frame) {
        int along = frame.top - mScrollOffset;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = new Rect();
        calculateItemDecorationsForChild(child, insets);
        if (isVertical()) {
            int left = getPaddingLeft() + frame.left;
            int top = getPaddingTop() + along;
            int width = child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            layoutDecoratedWithMargins(child, left, top, left + width, top + frame.height());
        } else {
            int left = getPaddingLeft() + along;
            int top = getPaddingTop() + frame.left;
            int height = child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            layoutDecoratedWithMargins(child, left, top, left + frame.height(), top + height);
        }
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int start = windowStart();
        int end = windowEnd();
        ensureFrames(recycler, state, end, -1);
        BitSet attached = new BitSet();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int pos = getPosition(child);
            if (pos < 0 || pos >= mFrames.size() || !inWindow(mFrames.get(pos), start, end)) {
                removeAndRecycleView(child, recycler);
            } else {
                attached.set(pos);
            }
        }
        for (int pos = 0; pos < mFrames.size(); pos++) {
            Rect frame = mFrames.get(pos);
            if (attached.get(pos) || !inWindow(frame, start, end)) {
                continue;
            }
            View child = mMeasuredViews.get(pos);
            mMeasuredViews.remove(pos);
            if (child == null) {
                child = recycler.getViewForPosition(pos);
            }
            addView(child);
            measureItem(child);
            layoutItem(child, frame);
        }
        for (int i = 0; i < mMeasuredViews.size(); i++) {
            recycler.recycleView(mMeasuredViews.valueAt(i));
        }
        mMeasuredViews.clear();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            resetFrames();
            return;
        }
        detachAndScrapAttachedViews(recycler);
        resetFrames();
        while (mItemSizes.size() > state.getItemCount()) {
            mItemSizes.remove(mItemSizes.size() - 1);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            int position = Math.min(mPendingPosition, state.getItemCount() - 1);
            ensureFrames(recycler, state, Integer.MIN_VALUE, position);
            mScrollOffset = mFrames.get(position).top - mPendingOffset;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        ensureFrames(recycler, state, windowEnd(), -1);
        if (mFrames.size() == state.getItemCount() && !alongUnbounded()) {
            mScrollOffset = Math.min(mScrollOffset, Math.max(0, contentEnd() - alongSpace()));
        }
        mScrollOffset = Math.max(0, mScrollOffset);
        fill(recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        if (delta > 0) {
            ensureFrames(recycler, state, mScrollOffset + delta + alongSpace() * 3 / 2, -1);
            if (mFrames.size() == state.getItemCount()) {
                delta = Math.max(0, Math.min(delta, contentEnd() - alongSpace() - mScrollOffset));
            }
        } else {
            delta = Math.max(delta, -mScrollOffset);
        }
        if (delta == 0) {
            return 0;
        }
        mScrollOffset += delta;
        if (isVertical()) {
            offsetChildrenVertical(-delta);
        } else {
            offsetChildrenHorizontal(-delta);
        }
        fill(recycler, state);
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? scrollBy(dy, recycler, state) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? 0 : scrollBy(dx, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int first = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            first = Math.min(first, getPosition(getChildAt(i)));
        }
        int direction = targetPosition < first ? -1 : 1;
        return isVertical() ? new PointF(0, direction) : new PointF(direction, 0);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        invalidateSizes();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart <= mItemSizes.size()) {
            mItemSizes.addAll(positionStart, Arrays.asList(new int[itemCount][]));
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        for (int i = 0; i < itemCount && positionStart < mItemSizes.size(); i++) {
            mItemSizes.remove(positionStart);
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount && i < mItemSizes.size(); i++) {
            mItemSizes.set(i, null);
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        invalidateSizes();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        invalidateSizes();
        mScrollOffset = 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return isVertical() ? mScrollOffset : 0;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return isVertical() ? 0 : mScrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return isVertical() ? Math.max(0, alongSpace()) : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return isVertical() ? 0 : Math.max(0, alongSpace());
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return isVertical() ? scrollRange(state) : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return isVertical() ? 0 : scrollRange(state);
    }

    private int scrollRange(RecyclerView.State state) {
        int end = contentEnd();
        if (mFrames.size() < state.getItemCount()) {
            end = Math.max(end, mScrollOffset + alongSpace() + 1);
        }
        return end;
    }
}
