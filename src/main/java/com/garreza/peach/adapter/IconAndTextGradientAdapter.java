/*
 * Holds one grid cell that shows a colored or gradient background, an icon and a title for a
 * StandGrid. The constructor scales the item layout and binds the views. bindData then builds the
 * background from the bgColor string, loads the image URL, resizes the icon from an optional
 * iconSize in the cell's JSON data, and sets the title text.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class IconAndTextGradientAdapter extends BaseHolder<StandGrid> {
    @Bind(R.id.imgIcon)
    SimpleDraweeView imgIcon;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;

    public IconAndTextGradientAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StandGrid standGrid) {

        // Format: color1;color2;orientation;cornerRadius;gradientType
        String[] bgColor = standGrid.getBgColor().split(";");
        // Five or more parts select the gradient. For example, "#FF0000;#0000FF;0;20;0" gives a
        // red-to-blue gradient with orientation index 0 of Orientation.values() (TOP_BOTTOM),
        // corner radius 20 and gradient type 0 (linear). Parts after the fifth are ignored.
        if (bgColor.length >= 5) {
            int[] colors = new int[2];
            // The two colors are parsed before the try block, so only a bad orientation index,
            // radius or type reaches the fallback below.
            colors[0] = Color.parseColor(bgColor[0]);
            colors[1] = Color.parseColor(bgColor[1]);
            GradientDrawable drawable = null;
            try {
                GradientDrawable.Orientation orientation
                        = GradientDrawable.Orientation.values()[Integer.parseInt(bgColor[2])];

                drawable = new GradientDrawable(orientation, colors);
                drawable.setCornerRadius(Integer.parseInt(bgColor[3]));
                drawable.setGradientType(Integer.parseInt(bgColor[4]));
                roundView.setBackground(drawable);
            } catch (Exception e) {
                // This fallback fills the cell with the first color alone when an orientation
                // index is out of range or a number does not parse.
                roundView.setBackgroundColor(Color.parseColor(bgColor[0]));
            }

        } else {
            // With fewer than five parts, the whole bgColor must be a single color string such as
            // "#FF8800".
            roundView.setBackgroundColor(Color.parseColor(standGrid.getBgColor()));
        }

        imgIcon.setImageURI(standGrid.getImageUrl());
        Kv keyValue = Kv.fromJson(standGrid.getData());
        // When there is no data, the icon keeps its layout size. When there is data, iconSize
        // defaults to 64 dp if the key is absent.
        if (ObjectUtils.isNotEmpty(keyValue)) {
            int size = keyValue.getToInt("iconSize", 64);
            // The cast assumes that imgIcon sits directly inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgIcon.getLayoutParams();
            // The size is converted from dp to pixels and then scaled like the rest of the layout.
            // For example, iconSize 48 on a 2x-density screen gives 96 px before scaling.
            layoutParams.width = DisplayManager.scaleSize(ConvertUtils.dp2px(size));
            layoutParams.height = DisplayManager.scaleSize(ConvertUtils.dp2px(size));
            imgIcon.setLayoutParams(layoutParams);
        }
        txtTitle.setText(standGrid.getTitle());
    }
}
