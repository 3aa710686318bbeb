/*
 * Shows a trailer tile with a background image and text slots. bindData reads the image and
 * runtime from the Kv it receives, and the attach and detach hooks forward to VodBaseHolder.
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

public class TrailersAdapter extends VodBaseHolder {
    @Bind(R.id.imgBackground)
    SimpleDraweeView imgBackground;
    @Bind(R.id.txtSlot1)
    TextView txtSlot1;
    @Bind(R.id.txtSlot2)
    TextView txtSlot2;

    public TrailersAdapter(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(Kv keyValue) {
        imgBackground.setImageURI(keyValue.getStr("image"));
        // The runtime string goes into txtSlot2, and bindData does not touch txtSlot1.
        txtSlot2.setText(keyValue.getStr("runtime"));
    }

    @Override
    public void onAttach() {
        // Forwards to VodBaseHolder with no extra work, and onDetach below does the same.
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
