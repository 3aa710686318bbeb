/*
 * Lists text titles in a RecyclerView: each row is inflated from adapter_home_tab, scaled by
 * DisplayManager and wrapped in the inner holder, which finds txtTitle by id instead of through
 * ButterKnife. The overridden create and bind callbacks only forward to the public
 * createTitleHolder and bindTitleHolder.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;

/**
 * 标题列表的适配器
 */
public class MovieTitleAdapter extends RecyclerView.Adapter {

    /**
     * Its length is the item count, and bindTitleHolder indexes it by position.
     */
    private String[] titles = new String[0];

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitleHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleHolder(parent, viewType);
    }

    public ViewHolder createTitleHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.adapter_home_tab, null);
        DisplayManager.scaleViewGroup((ViewGroup) inflate);
        return new ViewHolder(inflate);
    }

    public void bindTitleHolder(ViewHolder holder, int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException.
        holder.txtTitle.setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }
}
