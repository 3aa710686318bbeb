/*
 * Renders one entry of a ranked hot list from a Kv map: a rank badge tinted by position, the rank
 * number counted from 1, the title, the info text and the poster image.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodHotRecommendationsHolder extends VodBaseHolder {
    @Bind(R.id.imgTop)
    ImageView imgTop;

    @Bind(R.id.txtPosition)
    TextView txtPosition;

    @Bind(R.id.imgPoster)
    SimpleDraweeView imgPoster;

    @Bind(R.id.vodTitle)
    TextView vodTitle;

    @Bind(R.id.vodCards)
    TextView vodCards;

    public VodHotRecommendationsHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv data) {
        // Zero-based rank; a missing value counts as 0, the top entry.
        int position = data.getToInt("position", 0);
        // Each of the first three ranks gets its own tint on the badge; position 3 and beyond
        // share a grey.
        switch (position) {
            case 0:
                imgTop.setColorFilter(Color.parseColor("#e3556d"));
                break;
            case 1:
                imgTop.setColorFilter(Color.parseColor("#14cc1c"));
                break;
            case 2:
                imgTop.setColorFilter(Color.parseColor("#2eb6e6"));
                break;
            default:
                imgTop.setColorFilter(Color.parseColor("#757575"));
                break;
        }

        // Shows the rank counted from 1, so position 0 shows 1. Concatenating with the empty
        // string turns the int into text.
        txtPosition.setText("" + (position + 1));
        vodTitle.setText(data.getStr("title"));
        vodCards.setText(data.getStr("info"));

        imgPoster.setImageURI(data.getStr("image"));
    }
}
