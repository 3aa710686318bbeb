/*
 * Displays one selectable segment label in a RecyclerView row. Callers pass the selection state
 * and the label text together through setStage, after the constructor has bound txtStage.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;

public class PlaySourceSegmentHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.txtStage)
    TextView txtStage;

    public PlaySourceSegmentHolder(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
    }

    public void setStage(boolean selected, String source) {
        // Both branches set a colour, so a reused row keeps no highlight from its previous
        // position. Selected labels use #A99221, all others are white.
        txtStage.setTextColor(selected ? Color.parseColor("#A99221") : Color.WHITE);
        txtStage.setText(source);
    }

}
