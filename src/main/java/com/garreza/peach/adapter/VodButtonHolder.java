/*
 * Shows a button-style cell in the VOD grid with a background image and a title taken from a Kv
 * record. The constructor scales the layout before binding the views. bindData reads the "image"
 * and "title" strings, and onShow and onHide add nothing to VodBaseHolder.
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
import com.ruffian.library.widget.RTextView;

public class VodButtonHolder extends VodBaseHolder{
    @Bind(R.id.lloVodItem)
    RelativeLayout lloVodItem;
    @Bind(R.id.imgBackground)
    SimpleDraweeView imgBackground;
    @Bind(R.id.txtSlot1)
    RTextView txtSlot1;

    public VodButtonHolder(View v) {
        super(v);
        DisplayManager.scaleViewGroup((ViewGroup)v);
        ButterKnife.bind(this,v);
    }

    @Override
    public void bindData(Kv content) {
        imgBackground.setImageURI(content.getStr("image"));
        txtSlot1.setText(content.getStr("title"));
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
