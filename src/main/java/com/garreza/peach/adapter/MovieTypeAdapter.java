/*
 * A RecyclerView row holder for one category label that scales its item view through
 * DisplayManager before ButterKnife binds it. setSelectedState restyles and relabels the row in
 * one call, so callers pass the selection flag and label together.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;

/**
 * 分类的适配器
 */
public class MovieTypeAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    public MovieTypeAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setSelectedState(boolean selected, String str) {
        // Both branches set background and text color, so a recycled row keeps no earlier styling.
        if (selected) {
            lloMain.setBackgroundResource(R.drawable.border_backgroundd3d9f2_radiu20);
            txtTitle.setTextColor(Color.parseColor("#3A3F50"));
        } else {
            lloMain.setBackgroundResource(R.color.transparent);
            txtTitle.setTextColor(Color.parseColor("#787D89"));
        }
        txtTitle.setText(str);
    }

}
