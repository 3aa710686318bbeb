/*
 * Fills a tile with a coloured rounded background, an icon and a title: the constructor scales and
 * binds the given item view, and bindData copies the grid's colour, image URL and title onto it.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class IconAndTextCenterAdapter  extends BaseHolder<StandGrid>{

    @Bind(R.id.roundView)
    RoundFrameLayout roundView;
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    public IconAndTextCenterAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindData(StandGrid grid) {
        // Color.parseColor accepts forms like "#RRGGBB", "#AARRGGBB" or a colour name; a null or
        // malformed bgColor throws, so the image and title lines after it do not run.
        roundView.setBackgroundColor(Color.parseColor(grid.getBgColor()));
        imvTitle.setImageURI(grid.getImageUrl());
        txtTitle.setText(grid.getTitle());
    }
}
