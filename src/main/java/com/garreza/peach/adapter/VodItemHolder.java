/*
 * Fills one VOD tile from a Kv: the background image from "image", the two main text slots from
 * "title" and "desc", and the right slot from "info". The constructor scales the layout through
 * DisplayManager and then binds seven views; bindData itself changes only four of them and does
 * not touch lloVodItem, txtSlotLeft or imgCornerLabel.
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
import com.othershe.cornerlabelview.CornerLabelView;
import com.ruffian.library.widget.RTextView;

import org.apache.commons.lang3.StringUtils;

public class VodItemHolder extends VodBaseHolder {

    @Bind(R.id.lloVodItem) RelativeLayout lloVodItem;
    @Bind(R.id.imgBackground) SimpleDraweeView imgBackground;
    @Bind(R.id.txtSlot1) RTextView txtSlot1;
    @Bind(R.id.txtSlot2) RTextView txtSlot2;
    @Bind(R.id.txtSlotLeft) RTextView txtSlotLeft;
    @Bind(R.id.txtSlotRight) RTextView txtSlotRight;
    @Bind(R.id.imgCornerLabel) CornerLabelView imgCornerLabel;

    public VodItemHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv kv) {
        // If bindData runs again on the same holder, these three views are simply overwritten.
        imgBackground.setImageURI(kv.getString("image"));
        txtSlot1.setText(kv.getString("title"));
        txtSlot2.setText(kv.getString("desc"));
        // txtSlotRight is shown only when "info" is non-empty. With empty info, it is hidden.
        if (StringUtils.isNotEmpty(kv.getString("info"))) {
            txtSlotRight.setVisibility(View.VISIBLE);
            txtSlotRight.setText(kv.getString("info"));
        } else {
            txtSlotRight.setVisibility(View.GONE);
        }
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
