/*
 * Holds a grid cell that shows an image with a corner label. After the constructor scales the
 * layout and binds the views, bindData loads the StandGrid's image URL, uses its title as the
 * label text and uses its bgColor as the label fill.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.cornerlabelview.CornerLabelView;

public class ImageAndSuperScriptAdapter extends BaseHolder<StandGrid> {
    @Bind(R.id.imgSuperscript)
    CornerLabelView cornerLabelView;
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;

    public ImageAndSuperScriptAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StandGrid standGrid) {
        imvTitle.setImageURI(standGrid.getImageUrl());
        cornerLabelView.setText1(standGrid.getTitle());
        // bgColor must be one color string such as "#FF0000". The semicolon gradient format is not
        // read here.
        cornerLabelView.setFillColor(Color.parseColor(standGrid.getBgColor()));
    }
}
