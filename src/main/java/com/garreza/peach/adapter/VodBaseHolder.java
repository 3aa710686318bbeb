package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garreza.peach.entity.Kv;

/**
 * Row holder filled from one Kv item. bindData is the one bind entry; the hooks below are empty
 * by default. KvRecyclerViewItemListener calls preSelect when focus leaves the item, select when
 * focus reaches it, onSelected when it is clicked and onDeselected when another item is clicked.
 */
public abstract class VodBaseHolder extends RecyclerView.ViewHolder {

    public VodBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(Kv item);

    public void onAttach() {

    }

    public void onDetach() {

    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void preSelect() {

    }

    public void select() {

    }

    public void onSelected() {

    }

    public void onDeselected() {

    }

    public void onRecycled() {

    }

    public void release() {

    }
}
