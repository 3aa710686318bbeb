/*
 * Holder for a video tile with an image, a title, a hidden description and up to two coloured tip
 * labels. bind fills all of them from the layout data. onAttached and onDetached then toggle only
 * the description, so it is visible only after onDetached and until the next onAttached or bind.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonVideoInAdapter extends CommonBaseHolder {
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

    public CommonVideoInAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        imvTitle.setImageURI(layoutModel.getLayoutData().getString("image"));
        txtTitle.setText(layoutModel.getLayoutData().getString("title"));
        // The description text is set but hidden on every bind, and only onDetached shows it.
        txtDescribe.setVisibility(View.GONE);
        txtDescribe.setText(layoutModel.getLayoutData().getString("describe"));

        String topTips = layoutModel.getLayoutData().getString("top_tips");
        String bottomTips = layoutModel.getLayoutData().getString("bottom_tips");
        // A null or empty top_tips hides the label and skips the colour keys, so those keys need
        // to be present only when a tip is given.
        if (TextUtils.isEmpty(topTips))
            txtTopTips.setVisibility(View.GONE);
        else {
            txtTopTips.setText(topTips);
            // Both colour strings must parse with Color.parseColor, or it throws
            // IllegalArgumentException.
            txtTopTips.setBackgroundColor(Color.parseColor(layoutModel.getLayoutData().getString("top_tips_background_color")));
            txtTopTips.setTextColor(Color.parseColor(layoutModel.getLayoutData().getString("top_tips_color")));
            // VISIBLE is set explicitly because a previous bind may have left the label GONE.
            txtTopTips.setVisibility(View.VISIBLE);
        }
        // The bottom tip follows the same rule with its own keys. An empty value hides it;
        // otherwise its text, background and text colour are set and it is shown.
        if (TextUtils.isEmpty(bottomTips))
            txtBottomTips.setVisibility(View.GONE);
        else {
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
