/*
 * Holds a grid cell that shows only a StandGrid's image. The constructor scales the item layout
 * and binds imvTitle, and bindData loads the image URL each time the holder shows an item.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 单图片显示布局
 */

public class ImageAdapter extends BaseHolder<StandGrid> {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;

    public ImageAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bindData(StandGrid standGrid) {
        // The URL replaces whatever image a recycled holder showed before.
        imvTitle.setImageURI(standGrid.getImageUrl());
    }
}
