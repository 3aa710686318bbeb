/*
 * Holds a section title row: setTitle stores and shows the text, and setFocused marks the
 * background as selected while the row has focus. Unlike the other tiles it extends
 * RecyclerView.ViewHolder directly and has no bindData.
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
import com.ruffian.library.widget.RLinearLayout;

/**
 * 首页 定制做的头部标题
 * 里面有一个焦点
 */
public class HomeTitleAdapter extends RecyclerView.ViewHolder{

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.lloBackground)
    RLinearLayout lloBackground;
    private String title;
    public HomeTitleAdapter(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);

    }

    public void setTitle(String title) {
        this.title = title;
        txtTitle.setText(title);
    }

    public void setFocused(boolean has){
        if(has){
            lloBackground.setSelected(true);

        }else{
            lloBackground.setSelected(false);
            // Losing focus re-applies the stored title, so any text set while focused is replaced;
            // the title is null if setTitle never ran.
            txtTitle.setText(title);
        }
    }
}
