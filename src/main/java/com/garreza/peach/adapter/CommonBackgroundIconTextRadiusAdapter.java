/*
 * Holder for a tile that draws a background image, an icon and a title from a layout model's data,
 * with square or rounded corners chosen by its radius value.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonBackgroundIconTextRadiusAdapter extends CommonBaseHolder {
    @Bind(R.id.vBorder)
    View vBorder;
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.imvIcon)
    SimpleDraweeView imvIcon;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    public CommonBackgroundIconTextRadiusAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup(((ViewGroup) itemView));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        // Only zero versus nonzero matters: radius 0 gives the square border and no rounding,
        // while any other value, such as 4, gives the rounded border and a fixed 10dp corner.
        int radius = layoutModel.getLayoutData().getIntValue("radius");
        vBorder.setBackgroundResource(radius == 0 ? R.drawable.selector_border_white : R.drawable.selector_border_white_radius);
        roundView.setRadius(CommonUtils.dip2px(MainApp.getContext(), radius == 0 ? 0f : 10f));
        // The keys background_image, icon and title are read as strings from the same data.
        imvTitle.setImageURI(layoutModel.getLayoutData().getString("background_image"));
        imvIcon.setImageURI(layoutModel.getLayoutData().getString("icon"));
        txtTitle.setText(layoutModel.getLayoutData().getString("title"));
    }
}
