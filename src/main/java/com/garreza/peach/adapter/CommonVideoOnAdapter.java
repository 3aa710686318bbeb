/*
 * Binds one video tile whose title appears in two places: txtTitle over the image, and txtTitleOn
 * inside the lloContent panel next to the description. bind fills both titles, the image and the
 * optional coloured tips, and leaves the tile with txtTitle shown and the panel hidden. onDetached
 * swaps to the panel, and onAttached swaps back.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonVideoOnAdapter extends CommonBaseHolder {

    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTopTips)
    TextView txtTopTips;
    @Bind(R.id.txtBottomTips)
    TextView txtBottomTips;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.lloContent)
    LinearLayout lloContent;
    @Bind(R.id.txtTitleOn)
    TextView txtTitleOn;
    @Bind(R.id.txtDescribe)
    TextView txtDescribe;

    public CommonVideoOnAdapter(View layout) {
        super(layout);
        DisplayManager.scaleViewGroup((ViewGroup) layout);
        ButterKnife.bind(this, layout);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        imvTitle.setImageURI(layoutModel.getLayoutData().getString("image"));
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(layoutModel.getLayoutData().getString("title"));
        // The same title goes into both views, so whichever one is showing after a swap already
        // has its text.
        txtTitleOn.setText(layoutModel.getLayoutData().getString("title"));
        txtDescribe.setText(layoutModel.getLayoutData().getString("describe"));
        String topTips = layoutModel.getLayoutData().getString("top_tips");
        String bottomTips = layoutModel.getLayoutData().getString("bottom_tips");
        // Tips follow the same rule as the rounded tile: hidden on empty text, otherwise coloured
        // via Color.parseColor, which throws on an unparseable colour string.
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
        // Set last so a reused holder starts in the attached layout, whatever state it was left
        // in.
        lloContent.setVisibility(View.GONE);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        txtTitle.setVisibility(View.VISIBLE);
        lloContent.setVisibility(View.GONE);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // INVISIBLE rather than GONE keeps the title's space in the layout while the panel is
        // shown.
        txtTitle.setVisibility(View.INVISIBLE);
        lloContent.setVisibility(View.VISIBLE);
    }


}
