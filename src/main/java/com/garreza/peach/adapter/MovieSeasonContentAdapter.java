/*
 * A RecyclerView row holder with one image view, which the constructor binds through ButterKnife
 * so it is set before any caller uses it.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MovieSeasonContentAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;

    protected MovieSeasonContentAdapter(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
