/*
 * Holds a grid cell that shows a StandGrid's image and title. The constructor scales the item
 * layout and binds both views once, and bindData loads the image URL and sets the title on every
 * rebind.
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

public class ImageAndTextShowAdapter extends BaseHolder<StandGrid> {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public ImageAndTextShowAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup)itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StandGrid standGrid) {
        imvTitle.setImageURI(standGrid.getImageUrl());
        txtTitle.setText(standGrid.getTitle());
    }
}
