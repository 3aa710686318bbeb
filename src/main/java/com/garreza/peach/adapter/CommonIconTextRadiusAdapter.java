/*
 * Holder that draws one layout item as a tile with a border, a rounded background, an icon and a
 * title, all read from the item's layout data. The constructor scales the inflated view tree and
 * binds the fields once. bind then applies one item's data and can run again with different data.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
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

public class CommonIconTextRadiusAdapter extends CommonBaseHolder {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;
    @Bind(R.id.vBorder)
    View vBorder;

    public CommonIconTextRadiusAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        // A nonzero radius only selects the rounded look. Radius 3 and radius 20 both pick the
        // rounded border and a 10 dp corner, while 0 gives the square border and no rounding.
        int radius = layoutModel.getLayoutData().getIntValue("radius");
        vBorder.setBackgroundResource(radius == 0 ? R.drawable.selector_border_white : R.drawable.selector_border_white_radius);
        roundView.setRadius(CommonUtils.dip2px(MainApp.getContext(), radius == 0 ? 0.0F : 10.0F));
        // background_color must be a string that Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB. Any other value makes it throw IllegalArgumentException.
        roundView.setBackgroundColor(Color.parseColor(layoutModel.getLayoutData().getString("background_color")));
        imvTitle.setImageURI(layoutModel.getLayoutData().getString("icon"));
        txtTitle.setText(layoutModel.getLayoutData().getString("title"));
    }
}
