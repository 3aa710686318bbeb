/*
 * Holder for an image-only tile. It scales and binds its item view once. On each bind it chooses a
 * square or rounded border and corner from the data's radius, then loads the image URI into the
 * drawee view.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonImageAdapter extends CommonBaseHolder {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;
    @Bind(R.id.vBorder)
    View vBorder;

    public CommonImageAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        // The rule matches the icon tile: 0 means the square border and a 0 dp corner. Any other
        // value means the rounded border and a fixed 10 dp corner, so radius 6 still yields 10.
        int radius = layoutModel.getLayoutData().getIntValue("radius");
        vBorder.setBackgroundResource(radius == 0 ? R.drawable.selector_border_white : R.drawable.selector_border_white_radius);
        roundView.setRadius(CommonUtils.dip2px(MainApp.getContext(), radius == 0 ? 0.0F : 10.0F));
        // This tile reads the image key, where the icon tile reads icon.
        imvTitle.setImageURI(layoutModel.getLayoutData().getString("image"));
    }
}
