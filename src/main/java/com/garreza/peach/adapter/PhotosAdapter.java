/*
 * Holds one photo tile in a list. The constructor binds imgBackground, and bindData loads into it
 * the picture named by the "image" entry of the Kv it receives.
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

public class PhotosAdapter extends VodBaseHolder {
    @Bind(R.id.imgBackground)
    SimpleDraweeView imgBackground;

    public PhotosAdapter(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        // ButterKnife finds PhotosAdapter$$ViewBinder and fills imgBackground here, so the field
        // stays null until this line has run.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(Kv keyValue) {
        // setImageURI takes the string as given and replaces whatever picture a previous item left
        // in this reused holder.
        imgBackground.setImageURI(keyValue.getStr("image"));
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
