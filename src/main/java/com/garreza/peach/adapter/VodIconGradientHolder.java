/*
 * Draws one icon tile from a Kv map. An active tile gets a gradient background parsed from a
 * colour spec, and an inactive one gets plain grey. The tile also has an optional icon, a title
 * and a corner badge. The badge follows the selected flag on bind and is then switched by
 * onSelected and onDeselected.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

import org.apache.commons.lang3.StringUtils;

public class VodIconGradientHolder extends VodBaseHolder {
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;

    @Bind(R.id.imgIcon)
    SimpleDraweeView imgIcon;

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    @Bind(R.id.imgTop)
    ImageView imgTop;

    @Bind(R.id.lloCorner)
    RelativeLayout lloCorner;

    public VodIconGradientHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv data) {
        // status 0, which is also the default, means the tile uses the colour spec; any other
        // value greys it out.
        if (data.getToInt("status", 0) == 0) {
            // Format: startColor;endColor;orientationIndex;cornerRadius;gradientType
            String color = data.getStr("color");
            // For example, #ff0000;#0000ff;6;10;0 gives a red-to-blue LEFT_RIGHT linear gradient
            // with corner radius 10. A spec with fewer than five parts leaves the background as it
            // was.
            String[] colors = color.split(";");
            if (colors.length >= 5) {
                int[] generateColors = new int[2];

                generateColors[0] = Color.parseColor(colors[0]);
                generateColors[1] = Color.parseColor(colors[1]);

                try {
                    // Indexes the Orientation enum in declaration order, so 0 is TOP_BOTTOM and 6
                    // is LEFT_RIGHT. A bad index or number falls into the catch, which fills the
                    // tile with the start colour only.
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.values()[Integer.parseInt(colors[2])];
                    GradientDrawable background = new GradientDrawable(orientation, generateColors);
                    background.setCornerRadius(Integer.parseInt(colors[3]));
                    background.setGradientType(Integer.parseInt(colors[4]));
                    roundView.setBackground(background);
                } catch (Exception e) {
                    roundView.setBackgroundColor(Color.parseColor(colors[0]));
                }
            }
        } else {
            roundView.setBackgroundResource(R.color.grayText);
        }

        // The icon is hidden when the icon string is null or empty.
        if (StringUtils.isNotEmpty(data.getStr("icon"))) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageURI(data.getStr("icon"));
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        txtTitle.setText(data.getStr("title"));

        // On bind, the corner badge shows only when selected equals 1.
        if (data.getToInt("selected", 0) == 1) {
            lloCorner.setVisibility(View.VISIBLE);
        } else {
            lloCorner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeselected() {
        super.onDeselected();
        lloCorner.setVisibility(View.GONE);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        lloCorner.setVisibility(View.VISIBLE);
    }
}
