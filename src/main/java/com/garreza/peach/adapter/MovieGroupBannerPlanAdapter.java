/*
 * Holder for one switch item in the banner list. It scales its layout when created and shows or
 * hides a border view depending on whether it is the last item.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;

/**
 * 计划适配器
 */
public class MovieGroupBannerPlanAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.vBorder)
    View vBorder;

    public MovieGroupBannerPlanAdapter(View itemView) {
        super(itemView);
        // itemView must be a ViewGroup or the cast throws; scaling happens before the fields are
        // bound.
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 更新边框显示
     */
    public void updateBorderVisibility(boolean focusPosition, boolean lastPosition, CommonLayoutModel model) {
        // Only lastPosition decides the result: in a 3-item list, positions 0 and 1 show vBorder
        // and position 2 sets it to GONE, which also frees its layout space.
        vBorder.setVisibility(lastPosition ? View.GONE : View.VISIBLE);
    }

}
