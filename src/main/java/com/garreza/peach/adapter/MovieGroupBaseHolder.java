/*
 * Base for the group holders: its constructor binds the annotated fields against the item view, so
 * subclasses only need to call super.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 基础适配器
 */
public abstract class MovieGroupBaseHolder<T> extends RecyclerView.ViewHolder {
    protected MovieGroupBaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
