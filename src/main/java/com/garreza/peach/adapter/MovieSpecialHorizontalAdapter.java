/*
 * Shows one SpecialHorizontalData entry as a poster image and title in a RecyclerView row. The
 * constructor scales the item view through DisplayManager before binding the two views, and
 * bindData then copies the entry's small poster and title into them.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.SpecialHorizontalPage;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class MovieSpecialHorizontalAdapter extends RecyclerView.ViewHolder {

    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public MovieSpecialHorizontalAdapter(View itemView) {
        super(itemView);
        // itemView must be a ViewGroup, or this cast throws.
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(SpecialHorizontalPage.SpecialHorizontalData specialHorizontal) {
        imvTitle.setImageURI(specialHorizontal.getSmall_poster());
        txtTitle.setText(specialHorizontal.getTitle());
    }

}
