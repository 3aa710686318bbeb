/*
 * Binds one search-result entry, filling the title, poster image URI and info text from the Kv's
 * "title", "image" and "info" keys. The layout is scaled by DisplayManager before ButterKnife
 * binds the three views.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodSearchResultQrcodeHolder extends VodBaseHolder {

    @Bind(R.id.imgPoster) SimpleDraweeView imgPoster;
    @Bind(R.id.txtTitle) TextView txtTitle;
    @Bind(R.id.txtInfo) TextView txtInfo;


    public VodSearchResultQrcodeHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv kv) {
        // Each call overwrites all three views, so nothing from a previous entry remains.
        txtTitle.setText(kv.getString("title"));
        imgPoster.setImageURI(kv.getString("image"));
        txtInfo.setText(kv.getString("info"));
    }

}
