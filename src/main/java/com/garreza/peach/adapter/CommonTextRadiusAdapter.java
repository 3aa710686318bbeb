/*
 * Holder for a text row in a rounded frame. It combines the rich-text tile's radius handling with
 * the text row's border flag, and parses the title as HTML.
 */
package com.garreza.peach.adapter;

import android.text.Html;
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

public class CommonTextRadiusAdapter extends CommonBaseHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;
    @Bind(R.id.vBorder)
    View vBorder;

    public CommonTextRadiusAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        int radius = layoutModel.getLayoutData().getIntValue("radius");
        // The radius number is used directly as the corner size in dp. Radius 12 passes 12 to
        // dip2px, unlike the image tiles' fixed 10.
        roundView.setRadius(CommonUtils.dip2px(MainApp.getContext(), radius == 0 ? 0.0F : radius));
        txtTitle.setText(Html.fromHtml(layoutModel.getLayoutData().getString("title")));
        // A border value of 0 hides the border with GONE and any other value shows it. Both
        // branches run on each bind.
        vBorder.setVisibility(layoutModel.getLayoutData().getInteger("border") == 0 ? View.GONE : View.VISIBLE);
    }
}
