package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class CommonKvHolder extends RecyclerView.ViewHolder {

    /**
     * Built without any item view: null goes to RecyclerView.ViewHolder.
     */
    protected CommonKvHolder() {
        super(null);
    }

}
