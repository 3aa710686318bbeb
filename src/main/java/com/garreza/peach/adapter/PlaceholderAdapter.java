/*
 * Shows a StandGrid item as a single line of text. The constructor binds txtTitle, and bindData
 * copies the grid's title into it.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;

public class PlaceholderAdapter extends BaseHolder<StandGrid> {

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public PlaceholderAdapter(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(StandGrid standGrid) {
        // The title overwrites any text left by an earlier item bound to this reused holder.
        txtTitle.setText(standGrid.getTitle());
    }
}
