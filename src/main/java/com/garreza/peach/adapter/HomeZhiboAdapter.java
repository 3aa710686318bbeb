/*
 * Shows a plain tile with a cover image and a title: the constructor scales and binds the item
 * view once, and bindData copies the grid's imageUrl and title onto it each time the holder is
 * reused.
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

public class HomeZhiboAdapter extends BaseHolder<StandGrid> {

    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public HomeZhiboAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindData(StandGrid grid) {
        imvTitle.setImageURI(grid.getImageUrl());
        txtTitle.setText(grid.getTitle());
    }
}
