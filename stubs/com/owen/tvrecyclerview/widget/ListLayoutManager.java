/*
 * Stand-in for com.owen.tvrecyclerview (not served by any registry): a one-lane list, vertical or
 * horizontal, each item measured at its own size along the list.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.owen.tvrecyclerview.TwoWayLayoutManager;

public class ListLayoutManager extends TwoWayLayoutManager {

    public ListLayoutManager(Context context, Orientation orientation) {
        super(orientation);
    }

    @Override
    protected int getLaneCount() {
        return 1;
    }

    @Override
    protected int getLaneSpan(RecyclerView.LayoutParams lp) {
        return 1;
    }

    @Override
    protected boolean fillsLanes() {
        return false;
    }
}
