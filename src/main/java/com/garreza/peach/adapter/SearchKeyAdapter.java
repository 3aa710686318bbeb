/*
 * Shows one search keyword in a RecyclerView row. The constructor binds txtTitle, and callers set
 * the text through setTitle each time the row is reused.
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

public class SearchKeyAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public SearchKeyAdapter(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
    }

    public void setTitle(String source) {
        // The new text replaces the previous row's keyword, and nothing else in the row changes.
        txtTitle.setText(source);
    }
}
