/*
 * Holder with two TextViews and a border view; unlike the MovieGroupBaseHolder subclasses, it
 * extends RecyclerView.ViewHolder directly and binds in its own constructor.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;

/**
 * 计划适配器
 */
public class MovieGroupDoublePlanAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtData)
    TextView txtData;
    @Bind(R.id.vBorder)
    View vBorder;

    /**
     * The protected constructor limits creation to this package and to subclasses.
     */
    protected MovieGroupDoublePlanAdapter(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
