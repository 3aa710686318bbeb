/*
 * Abstract base that only passes the item view on to RecyclerView.ViewHolder, adding no state or
 * methods.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CommonKvHolder extends RecyclerView.ViewHolder {

    protected CommonKvHolder(View itemView) {
        super(itemView);
    }

}
