/*
 * Adds no behaviour to TvRecyclerView. Its three constructors only pass their arguments up, so it
 * acts exactly like the library view under its own class name.
 */
package com.garreza.peach.commonControler;

import android.content.Context;
import android.util.AttributeSet;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * The TvRecyclerView of the staggered group rows (adapter_common_group_staggered).
 */
public class CustomTvRecyclerView extends TvRecyclerView {

    public CustomTvRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the form that layout inflation calls.
     */
    public CustomTvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
