/*
 * A RecyclerView row holder with a title text view and its enclosing layout; the constructor runs
 * ButterKnife.bind on the item view, so both fields are set once it returns.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieGroupTitleAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    protected MovieGroupTitleAdapter(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
