/*
 * Holds a grid cell that shows a StandGrid's image and title. The constructor scales the layout
 * and binds the views, bindData fills them, and setTitleVisible shows or removes the title.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 填充图片和文字的布局
 */

public class ImageAndTextAdapter extends BaseHolder<StandGrid> {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public ImageAndTextAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StandGrid standGrid) {
        imvTitle.setImageURI(standGrid.getImageUrl());
        txtTitle.setText(standGrid.getTitle());
    }

    /**
     * 是否显示标题
     *
     * @param visible 是否显示
     */
    public void setTitleVisible(boolean visible) {
        // The selected state follows the visibility flag, so any selected-state styling of the
        // title applies only while it is shown. GONE, unlike INVISIBLE, also frees the title's
        // space in the layout.
        txtTitle.setSelected(visible);
        txtTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
