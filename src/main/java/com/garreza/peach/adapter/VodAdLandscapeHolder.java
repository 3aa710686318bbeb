/*
 * Shows a landscape advertisement cell in the VOD grid. The constructor scales the item layout and
 * binds the poster and container, and bindData loads the record's "image" string into the poster.
 * onShow and onHide only defer to VodBaseHolder.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodAdLandscapeHolder extends VodBaseHolder{
    @Bind(R.id.lloMain)
    RelativeLayout lloMain;
    @Bind(R.id.imgPoster)
    SimpleDraweeView imgPoster;

    public VodAdLandscapeHolder(View v) {
        super(v);
        DisplayManager.scaleViewGroup((ViewGroup)v);
        ButterKnife.bind(this,v);
    }

    @Override
    public void bindData(Kv item) {
        imgPoster.setImageURI(item.getString("image"));
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }
}
