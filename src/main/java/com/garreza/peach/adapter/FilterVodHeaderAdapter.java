/*
 * Renders one filter row of a video filter screen: a label and a grid of word tabs, one of which
 * is marked selected. bindData stores the label, the word list, the column count and the current
 * selection in fields that the inner FilterWordAdapter reads when it binds each tab. Clicking a
 * tab replaces the selection, redraws every tab and passes the label and chosen word to the
 * VodFilterActivity. Focus moves the shared FocusBorder onto the focused tab.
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
import com.garreza.peach.view.VodFilterActivity;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FilterVodHeaderAdapter extends RecyclerView.ViewHolder {

    @Bind(R.id.txtLabel)
    TextView txtLabel;
    @Bind(R.id.trvTabs)
    TvRecyclerView trvTabs;

    /**
     * Starts empty so the tab list reports zero rows until bindData supplies a list. bindData then
     * stores the caller's list reference itself.
     */
    private List<String> items = new ArrayList<>();

    private String label;
    private int spanCount;
    private String selected;

    private FilterWordAdapter tabAdapter;

    public FilterVodHeaderAdapter(View layout, VodFilterActivity activity, FocusBorder border) {
        super(layout);
        DisplayManager.scaleViewGroup((ViewGroup) layout);
        ButterKnife.bind(this, layout);
        // A vertical grid of 60 columns by 60 rows; onBindViewHolder sizes each tab in these
        // units.
        SpannableGridLayoutManager manager = new SpannableGridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, 60, 60);
        trvTabs.setLayoutManager(manager);
        trvTabs.setSpacingWithMargins(0, 10);
        trvTabs.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(border, itemView, 1f, CommonUtils.dip2px(MainApp.getContext(), 20f));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The whole range is redrawn because both the previously selected tab and the
                // clicked one change their state.
                selected = items.get(position);
                tabAdapter.notifyItemRangeChanged(0, items.size());
                activity.onFilterSelected(label, selected);
            }
        });
    }

    /**
     * selected is compared with equals against each word, so it must be non-null whenever the tab
     * list has rows. spanCount must be positive because it divides the column count.
     */
    public void bindData(String label, List<String> items, int spanCount, String selected) {

        this.label = label;
        this.items = items;
        this.selected = selected;
        this.spanCount = spanCount;

        txtLabel.setText(this.label);

        // The first bind attaches the adapter. Later binds reuse it and refresh all rows
        // with the new data.
        if (tabAdapter == null) {
            tabAdapter = new FilterWordAdapter();
            trvTabs.setAdapter(tabAdapter);
        } else {
            tabAdapter.notifyDataSetChanged();
        }
    }

    class FilterWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public FilterWordAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_screening_tab_item, parent, false);
            return new MovieTypeAdapter(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams params = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Each tab spans 6 of the 60 rows. With spanCount 4, the colSpan below is 15, so four
            // tabs fill a row. With spanCount 7, integer division gives 8, leaving 4 of the 60
            // columns unused.
            params.rowSpan = 6;
            // The 60 grid columns are shared evenly by the tabs of one row
            params.colSpan = 60 / spanCount;
            holder.itemView.setLayoutParams(params);
            String item = items.get(position);
            ((MovieTypeAdapter) holder).setSelectedState(selected.equals(item), item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


}
