/*
 * Plain RecyclerView holder exposing three bound views for its owner to fill; it has no bindData
 * and does not scale its layout.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodSourceHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rloMain) RelativeLayout rloMain;
    @Bind(R.id.txtSource) TextView txtSource;
    @Bind(R.id.txtEpisodes) TextView txtEpisodes;

    /**
     * Protected, so only this package or a subclass can construct it.
     */
    protected VodSourceHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
