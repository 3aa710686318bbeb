/*
 * Stand-in for com.owen.tvrecyclerview (not served by any registry): a support RecyclerView for a
 * TV remote. It reports focus moving between its items (onItemPreSelected for the item left,
 * onItemSelected for the item reached) and OK/ENTER/click on an item (onItemClick), selects an item
 * by focusing it, spaces items by an ItemDecoration, asks for more data when focus or scrolling
 * reaches the last item, and in menu mode keeps the chosen item activated while focus is elsewhere
 * and gives focus back to it. Asked for focus while an item holds it, it leaves the focus there.
 * From XML it reads tv_layoutManager (ListLayoutManager, SpannableGridLayoutManager,
 * StaggeredGridLayoutManager), android:orientation, tv_numColumns, tv_numRows and tv_isMenu.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.owen.tvrecyclerview.TwoWayLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

public class TvRecyclerView extends RecyclerView {

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnInBorderKeyEventListener {
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    private final ItemListener mItemListener = new ItemListener();
    private OnItemListener mOnItemListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mHasMore;
    private boolean mLoadingMore;
    private boolean mIsMenu;
    /** In menu mode: the selected item shows as activated while focus is outside the list. */
    private boolean mShowActivated;
    private int mSelectedPosition = 0;
    private int mPendingSelection = NO_POSITION;
    private SpacingDecoration mSpacingDecoration;
    private final Rect mPaddingShift = new Rect();

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
        // as the library does: no item animations, so a changed item is rebound in its own holder and keeps focus
        setItemAnimator(null);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        String[] names = {"tv_layoutManager", "tv_numColumns", "tv_numRows", "tv_isMenu"};
        ArrayList<int[]> found = new ArrayList<>();
        found.add(new int[]{android.R.attr.orientation, -1});
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id != 0) {
                found.add(new int[]{id, i});
            }
        }
        int[] ids = new int[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = found.get(i)[0];
        }
        Arrays.sort(ids);
        int[] index = new int[names.length + 1];
        Arrays.fill(index, -1);
        for (int[] f : found) {
            index[f[1] + 1] = Arrays.binarySearch(ids, f[0]);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            // android:orientation: 0 = horizontal, 1 = vertical (the default).
            TwoWayLayoutManager.Orientation orientation = a.getInt(index[0], 1) == 0
                    ? TwoWayLayoutManager.Orientation.HORIZONTAL : TwoWayLayoutManager.Orientation.VERTICAL;
            String manager = index[1] >= 0 ? a.getString(index[1]) : null;
            int numColumns = index[2] >= 0 ? a.getInt(index[2], 1) : 1;
            int numRows = index[3] >= 0 ? a.getInt(index[3], 1) : 1;
            mIsMenu = index[4] >= 0 && a.getBoolean(index[4], false);
            if (manager != null) {
                String name = manager.substring(manager.lastIndexOf('.') + 1);
                if ("ListLayoutManager".equals(name)) {
                    setLayoutManager(new ListLayoutManager(context, orientation));
                } else if ("SpannableGridLayoutManager".equals(name)) {
                    setLayoutManager(new SpannableGridLayoutManager(orientation, numColumns, numRows));
                } else if ("StaggeredGridLayoutManager".equals(name)) {
                    setLayoutManager(new StaggeredGridLayoutManager(orientation, numColumns, numRows));
                }
            }
        } finally {
            a.recycle();
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setHasMoreData(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void finishLoadMore() {
        mLoadingMore = false;
    }

    public void setMenu(boolean isMenu) {
        mIsMenu = isMenu;
    }

    /**
     * Sets the adapter; with reset true the list starts over: no load-more is taken as pending and
     * the first item is the selected one.
     */
    public void setAdapter(Adapter adapter, boolean reset) {
        if (reset) {
            mLoadingMore = false;
            mSelectedPosition = 0;
            mPendingSelection = NO_POSITION;
        }
        setAdapter(adapter);
    }

    /** Spaces the items: verticalSpacing between rows, horizontalSpacing between columns. */
    public void setSpacingWithMargins(int verticalSpacing, int horizontalSpacing) {
        int v = Math.max(0, verticalSpacing) / 2;
        int h = Math.max(0, horizontalSpacing) / 2;
        if (mSpacingDecoration == null) {
            mSpacingDecoration = new SpacingDecoration();
            addItemDecoration(mSpacingDecoration);
        }
        mSpacingDecoration.vertical = v;
        mSpacingDecoration.horizontal = h;
        // The list's own padding shrinks by the items' half spacing so the outer items stay where
        // the padding puts them (never below zero padding).
        int left = getPaddingLeft() + mPaddingShift.left;
        int top = getPaddingTop() + mPaddingShift.top;
        int right = getPaddingRight() + mPaddingShift.right;
        int bottom = getPaddingBottom() + mPaddingShift.bottom;
        mPaddingShift.set(Math.min(h, left), Math.min(v, top), Math.min(h, right), Math.min(v, bottom));
        setPadding(left - mPaddingShift.left, top - mPaddingShift.top, right - mPaddingShift.right,
                bottom - mPaddingShift.bottom);
        invalidateItemDecorations();
    }

    /** Focuses the item at position, scrolling it into view first when it is not laid out. */
    public void setSelection(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        mSelectedPosition = position;
        View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (view != null && !isLayoutRequested()) {
            mPendingSelection = NO_POSITION;
            view.requestFocus();
        } else {
            mPendingSelection = position;
            if (view == null) {
                scrollToPosition(position);
            }
        }
    }

    /** In menu mode, marks the item at position as the chosen one (activated). */
    public void setItemActivated(int position) {
        if (!mIsMenu) {
            return;
        }
        if (position != mSelectedPosition) {
            View old = findItemAt(mSelectedPosition);
            if (old != null) {
                old.setActivated(false);
            }
            mSelectedPosition = position;
        }
        mShowActivated = true;
        View view = findItemAt(position);
        if (view != null) {
            view.setActivated(true);
        }
    }

    public void scrollToPositionWithOffset(int position, int offset, boolean isRequestFocus) {
        LayoutManager layout = getLayoutManager();
        if (layout instanceof TwoWayLayoutManager) {
            ((TwoWayLayoutManager) layout).scrollToPositionWithOffset(position, offset);
        } else if (layout instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layout).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
        if (isRequestFocus && getAdapter() != null && position >= 0 && position < getAdapter().getItemCount()) {
            mSelectedPosition = position;
            mPendingSelection = position;
        }
    }

    private View findItemAt(int position) {
        return getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingSelection != NO_POSITION) {
            if (getAdapter() == null || mPendingSelection >= getAdapter().getItemCount()) {
                mPendingSelection = NO_POSITION;
                return;
            }
            View view = findItemAt(mPendingSelection);
            if (view != null) {
                mPendingSelection = NO_POSITION;
                view.requestFocus();
            }
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (!child.hasOnClickListeners()) {
            // a click listener makes a view focusable (API 26+): an item that is no focus target (a row holding
            // its own list) stays one
            boolean focusable = child.isFocusable();
            child.setOnClickListener(mItemListener);
            child.setFocusable(focusable);
        }
        if (mIsMenu && !child.hasFocus()) {
            child.setActivated(mShowActivated && getChildAdapterPosition(child) == mSelectedPosition);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (mIsMenu && !hasFocus()) {
            View selected = findItemAt(mSelectedPosition);
            if (selected != null && selected.getVisibility() == VISIBLE) {
                int before = views.size();
                selected.addFocusables(views, direction, focusableMode);
                if (views.size() > before) {
                    return;
                }
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (getFocusedChild() != null) {
            // asked again while an item holds the focus: the focus stays on that item
            return true;
        }
        if (mIsMenu) {
            View selected = findItemAt(mSelectedPosition);
            if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
                return true;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The focused item is drawn last so that it stays on top when it grows.
        View focused = getFocusedChild();
        int focusedIndex = focused == null ? -1 : indexOfChild(focused);
        if (focusedIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return focusedIndex;
        }
        return i < focusedIndex ? i : i + 1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mItemListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mItemListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** Asks for more data once the last item is laid out (on screen or about to be). */
    private void checkLoadMore() {
        if (!mHasMore || mLoadingMore || mOnLoadMoreListener == null || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 0 && findItemAt(count - 1) != null) {
            mLoadingMore = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /** The direct child (item view) holding view, or null when view is not inside this list. */
    private View itemViewOf(View view) {
        while (view != null) {
            ViewParent parent = view.getParent();
            if (parent == this) {
                return view;
            }
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private class ItemListener implements ViewTreeObserver.OnGlobalFocusChangeListener, OnClickListener {

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            View oldItem = itemViewOf(oldFocus);
            View newItem = itemViewOf(newFocus);
            if (oldItem == newItem) {
                return;
            }
            if (oldItem != null) {
                int position = getChildAdapterPosition(oldItem);
                if (newItem == null && mIsMenu) {
                    mShowActivated = true;
                    oldItem.setActivated(true);
                }
                if (mOnItemListener != null && position != NO_POSITION) {
                    mOnItemListener.onItemPreSelected(TvRecyclerView.this, oldItem, position);
                }
            }
            if (newItem != null) {
                int position = getChildAdapterPosition(newItem);
                if (position == NO_POSITION) {
                    return;
                }
                if (mIsMenu) {
                    View old = findItemAt(mSelectedPosition);
                    if (old != null && old != newItem) {
                        old.setActivated(false);
                    }
                    mShowActivated = false;
                    newItem.setActivated(false);
                }
                mSelectedPosition = position;
                if (mOnItemListener != null) {
                    mOnItemListener.onItemSelected(TvRecyclerView.this, newItem, position);
                }
                checkLoadMore();
            }
        }

        @Override
        public void onClick(View itemView) {
            int position = getChildAdapterPosition(itemView);
            if (mOnItemListener != null && position != NO_POSITION) {
                mOnItemListener.onItemClick(TvRecyclerView.this, itemView, position);
            }
        }
    }

    private static class SpacingDecoration extends ItemDecoration {
        int vertical;
        int horizontal;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(horizontal, vertical, horizontal, vertical);
        }
    }
}
