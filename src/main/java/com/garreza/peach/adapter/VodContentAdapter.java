/*
 * Shows a content card with an image, a title, an optional speed badge and optional tips, all read
 * from a Kv record. The constructor scales the layout, binds the views and saves the image view's
 * starting scale type and layout params so bindContent can restore them. bindContent either shows
 * inline base64 PNG data centered at a fixed height when the format is qrcode, or loads a normal
 * image URL. Because holders are reused, both branches set the scale type and params.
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
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodContentAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtTips)
    TextView txtTips;
    @Bind(R.id.imvSuperscript)
    SimpleDraweeView imvSuperscript;
    /**
     * These defaults are captured after binding. The normal branch uses them to undo the QR-code
     * changes when a reused holder shows an ordinary image again.
     */
    private final ImageView.ScaleType mDefaultScaleType;
    private final ViewGroup.LayoutParams mDefaultParams;


    public VodContentAdapter(View v) {
        super(v);
        DisplayManager.scaleViewGroup((ViewGroup)v);
        ButterKnife.bind(this, v);
        mDefaultScaleType = imvTitle.getScaleType();
        mDefaultParams = imvTitle.getLayoutParams();
    }

    public void bindContent(Kv cateVideos) {
        // The comparison ignores case, so "QRCODE" also takes this branch.
        if (StringUtils.equalsIgnoreCase(cateVideos.getStr("imageFormat"),"qrcode")) {
            // the image is delivered as raw base64 PNG data
            String imheadInfo = "data:image/png;base64,";
            String imgQrcode = imheadInfo + cateVideos.getStr("image");
            imvTitle.setScaleType(ImageView.ScaleType.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imvTitle.getLayoutParams());
            // The new params copy the current ones and override only the height, which is set to
            // 256 pixels.
            layoutParams.height = 256;
            imvTitle.setLayoutParams(layoutParams);
            imvTitle.setImageURI(imgQrcode, null);
        } else {
            imvTitle.setScaleType(mDefaultScaleType);
            imvTitle.setLayoutParams(mDefaultParams);
            imvTitle.setImageURI(cateVideos.getStr("image"));
        }

        txtTitle.setText(cateVideos.getStr("title"));
        if (StringUtils.isEmpty(cateVideos.getStr("superScript"))) {
            imvSuperscript.setVisibility(View.GONE);
        } else {
            // Only "高速" sets the badge. Any other non-empty value hides the badge.
            if ("高速".equalsIgnoreCase(cateVideos.getStr("superScript"))) {
                imvSuperscript.setImageResource(R.drawable.jb_speed);
                imvSuperscript.setVisibility(View.VISIBLE);
            } else {
                imvSuperscript.setVisibility(View.GONE);
            }

        }
        // Tips are hidden when missing or empty, so a reused holder does not keep showing the
        // previous record's text.
        if (TextUtils.isEmpty(cateVideos.getStr("tips"))) {
            txtTips.setVisibility(View.GONE);
        } else {
            txtTips.setText(cateVideos.getStr("tips"));
            txtTips.setVisibility(View.VISIBLE);
        }
    }
}
