/*
 * Holds a list row that shows only a title. The constructor scales and binds the view, and callers
 * set the text through setTitle, since this holder has no bindData method.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;

public class LiveVideoHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    public LiveVideoHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup)itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setTitle(String title){
        txtTitle.setText(title);
    }
}
