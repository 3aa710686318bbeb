/*
 * Shows one filter row on a media selection screen: a label plus a horizontal tab list. Clicking a
 * tab records its value as selectedValue, redraws the tabs, stores the choice in the activity's
 * filter under typeKey and asks the activity to reload. The inner adapter renders each string in
 * the holder's items list and marks the one equal to selectedValue. Selecting a tab moves the
 * shared focus border onto it.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.view.SelectMediaActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoScreeningTabAdapter extends RecyclerView.ViewHolder {
    /**
     * Holds the tab values read by the inner adapter. Positions reported by the tab list index
     * directly into this list.
     */
    List<String> items = new ArrayList<>();
    private String selectedValue;
    @Bind(R.id.txtLabel)
    TextView txtLabel;
    @Bind(R.id.trvTabs)
    TvRecyclerView trvTabs;
    private TypeBaseAdapter typeAdapter;
    private String typeKey;

    public VideoScreeningTabAdapter(View v, SelectMediaActivity activity, FocusBorder focusBorder) {
        super(v);
        DisplayManager.scaleViewGroup((ViewGroup)v);
        ButterKnife.bind(this, v);
        trvTabs.setSpacingWithMargins(5, 0);
        trvTabs.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moves the focus border onto the selected tab at scale 1.0, using 20dp converted
                // to pixels for the current display.
                CommonUtils.onMoveFocusBorder(focusBorder,itemView,1.0f, CommonUtils.dip2px(MainApp.getContext(),20.0f));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectedValue = items.get(position);
                // Redraws every tab so the old selection loses its mark and the new one gains it.
                // The filter is then stored before refreshData runs, so the reload sees the new
                // value.
                typeAdapter.notifyItemRangeChanged(0, items.size());
                activity.putFilter(typeKey, selectedValue);
                activity.refreshData();
            }
        });
    }

    class TypeBaseAdapter extends RecyclerView.Adapter {
        VideoScreeningTabAdapter parent;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_screening_tab_item, viewGroup,false);
            return new MovieTypeAdapter(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            String v = parent.items.get(i);
            MovieTypeAdapter holder = (MovieTypeAdapter) viewHolder;
            // A tab is shown as selected when its value equals selectedValue, so selectedValue
            // must be non-null by the time any tab is bound.
            holder.setSelectedState(parent.selectedValue.equals(v), v);
        }

        @Override
        public int getItemCount() {
            return parent.items.size();
        }
    }
}
