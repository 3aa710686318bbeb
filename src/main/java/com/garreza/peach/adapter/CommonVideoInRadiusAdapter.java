/*
 * Binds one tile from a CommonLayoutModel's layout data: an image, a title, a description and two
 * optional coloured tip labels, with square or rounded corners chosen from a radius value. The
 * constructor scales the layout and binds the view fields, and bind fills them for one model.
 * onAttached and onDetached then toggle the description between hidden and shown.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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

public class CommonVideoInRadiusAdapter extends CommonBaseHolder {

    @Bind(R.id.vBorder)
    View vBorder;
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTopTips)
    TextView txtTopTips;
    @Bind(R.id.txtBottomTips)
    TextView txtBottomTips;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtDescribe)
    TextView txtDescribe;

    public CommonVideoInRadiusAdapter(View layout) {
        super(layout);
        DisplayManager.scaleViewGroup((ViewGroup) layout);
        ButterKnife.bind(this, layout);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        // Only zero versus non-zero matters. A radius of 0 gives the square border drawable and a
        // 0 px corner radius. Any other value, say 4 or 20, gives the rounded drawable and a fixed
        // 10 dp corner converted to pixels.
        int radius = layoutModel.getLayoutData().getIntValue("radius");
        vBorder.setBackgroundResource(radius == 0 ? R.drawable.selector_border_white : R.drawable.selector_border_white_radius);
        roundView.setRadius(CommonUtils.dip2px(MainApp.getContext(), radius == 0 ? 0f : 10f));
        imvTitle.setImageURI(layoutModel.getLayoutData().getString("image"));
        txtTitle.setText(layoutModel.getLayoutData().getString("title"));
        // The description starts hidden on every bind even though its text is set here; only
        // onDetached makes it visible.
        txtDescribe.setVisibility(View.GONE);
        txtDescribe.setText(layoutModel.getLayoutData().getString("describe"));
        String topTips = layoutModel.getLayoutData().getString("top_tips");
        String bottomTips = layoutModel.getLayoutData().getString("bottom_tips");
        // A tip label shows only when its text is non-empty, and its two colour keys are read only
        // in that case. Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse, so a shown tip needs both colour entries to be valid.
        if (TextUtils.isEmpty(topTips)) {
            txtTopTips.setVisibility(View.GONE);
        } else {
            txtTopTips.setText(topTips);
            txtTopTips.setBackgroundColor(Color.parseColor(layoutModel.getLayoutData().getString("top_tips_background_color")));
            txtTopTips.setTextColor(Color.parseColor(layoutModel.getLayoutData().getString("top_tips_color")));
            txtTopTips.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bottomTips)) {
            txtBottomTips.setVisibility(View.GONE);
        } else {
            txtBottomTips.setText(bottomTips);
            txtBottomTips.setBackgroundColor(Color.parseColor(layoutModel.getLayoutData().getString("bottom_tips_background_color")));
            txtBottomTips.setTextColor(Color.parseColor(layoutModel.getLayoutData().getString("bottom_tips_color")));
            txtBottomTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        txtDescribe.setVisibility(View.GONE);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        txtDescribe.setVisibility(View.VISIBLE);
    }
}
