/*
 * Holder for one landscape tile: it scales its view for the display, binds imgPoster, and on
 * bindData loads the Kv's "image" string as the poster's URI.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodImageLandscapeHolder extends VodBaseHolder {

    @Bind(R.id.imgPoster) SimpleDraweeView imgPoster;

    public VodImageLandscapeHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv kv) {
        // Called from ImageGroupAdapter.bindHolder with one entry of the group's data list.
        imgPoster.setImageURI(kv.getString("image"));
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
