/*
 * Holder for a plan cell with a title TextView and a border view, both bound through the
 * MovieGroupBaseHolder constructor.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;

/**
 * 计划
 */
public class MovieGroupPlanAdapter extends MovieGroupBaseHolder<CommonLayoutModel> {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.vBorder)
    View vBorder;

    public MovieGroupPlanAdapter(View itemView) {
        super(itemView);
    }
}
