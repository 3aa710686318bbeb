/*
 * Holder for a celebrity card that shows an image, a name and a role taken from a Kv item.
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

public class CelebrityAdapter extends VodBaseHolder {
    @Bind(R.id.txtSlot1)
    TextView txtSlot1;
    @Bind(R.id.txtSlot2)
    TextView txtSlot2;
    @Bind(R.id.imgBackground)
    SimpleDraweeView imgBackground;

    public CelebrityAdapter(View itemView) {
        super(itemView);
        // Sizes are adjusted for the display before ButterKnife resolves the fields.
        DisplayManager.scaleViewGroup(((ViewGroup) itemView));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv kv) {
        // Reads the keys image, name and role, and loads the image string as a URI.
        imgBackground.setImageURI(kv.getStr("image"));
        txtSlot1.setText(kv.getStr("name"));
        txtSlot2.setText(kv.getStr("role"));
    }

    /**
     * Adds nothing to the base recycle behaviour.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void release() {
        super.release();
    }
}
