/*
 * Holds a media cell that shows an image, a title, an optional speed badge and an optional tip for
 * a MediaGrid. The constructor records the image view's original scale type and layout params, so
 * bindGrid can restore them when a recycled holder moves from a QR code cell to a normal one.
 * bindGrid chooses between a base64 QR code image and a normal image URL, then sets the texts and
 * the badge and tip visibility.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.MediaGrid;
import com.garreza.peach.manager.DisplayManager;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class MovieContentAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtTips)
    TextView txtTips;
    @Bind(R.id.imvSuperscript)
    SimpleDraweeView imvSuperscript;

    /**
     * Captured once after binding. A holder that showed a QR code would otherwise keep the
     * centered scale type and the 256 px height.
     */
    private final ImageView.ScaleType defaultScaleType;
    private final ViewGroup.LayoutParams defaultParams;

    public MovieContentAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
        defaultScaleType = imvTitle.getScaleType();
        defaultParams = imvTitle.getLayoutParams();
    }

    public void bindGrid(MediaGrid grid) {
        // The match ignores case, so "QRCODE" also counts, and a null gridType simply falls to the
        // normal branch.
        if (StringUtils.equalsIgnoreCase(grid.getGridType(), "qrcode")) {
            //使用 base64 加载图片的方式
            String imageUrl = "data:image/png;base64," + grid.getImage();
            imvTitle.setScaleType(ImageView.ScaleType.CENTER);
            // The new params copy the current size, so setting the height to 256 px leaves
            // defaultParams unchanged.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imvTitle.getLayoutParams());
            params.height = 256;
            imvTitle.setLayoutParams(params);
            // For QR cells the image field holds base64 PNG data, which is prefixed to form a data
            // URI instead of being used as a URL.
            imvTitle.setImageURI(imageUrl, null);
        } else {
            imvTitle.setScaleType(defaultScaleType);
            imvTitle.setLayoutParams(defaultParams);
            imvTitle.setImageURI(grid.getImage());
        }
        txtTitle.setText(grid.getTitle());

        // Only the superscript value 高速 shows the speed drawable. An empty or any other value
        // hides the badge, so a recycled holder never keeps an old one.
        if (StringUtils.isEmpty(grid.getSuperScript())) {
            imvSuperscript.setVisibility(View.GONE);
        } else if ("高速".equalsIgnoreCase(grid.getSuperScript())) {
            imvSuperscript.setImageResource(R.drawable.jb_speed);
            imvSuperscript.setVisibility(View.VISIBLE);
        } else {
            imvSuperscript.setVisibility(View.GONE);
        }

        // Null and empty tips both hide the tip view, and a later item with tips shows it again.
        if (TextUtils.isEmpty(grid.getTips())) {
            txtTips.setVisibility(View.GONE);
        } else {
            txtTips.setText(grid.getTips());
            txtTips.setVisibility(View.VISIBLE);
        }
    }


}
