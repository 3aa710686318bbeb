/*
 * Holder for a content cell with a SimpleDraweeView and two TextViews, all bound by the base
 * constructor; it adds no behavior of its own.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 基础栏目适配器
 */
public class MovieGroupContentAdapter extends MovieGroupBaseHolder<CommonLayoutModel> {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtTips)
    TextView txtTips;

    public MovieGroupContentAdapter(View itemView) {
        super(itemView);
    }
}
