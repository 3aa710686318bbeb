/*
 * Renders one group of filter words: a label from the group's name and a row of tabs built from
 * its list of Kv entries. bindData records the group index and the title of the selected entry.
 * The inner FilterWordAdapter compares that title against each entry's title to mark tabs.
 * Clicking a tab updates the title, redraws all tabs and posts a FilterWordsEvent with the group
 * index and the clicked position on RxBus2, instead of calling an activity directly.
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
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.rxjava.FilterWordsEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FilterWordsHeaderAdapter extends RecyclerView.ViewHolder {

    @Bind(R.id.txtLabel)
    TextView txtLabel;
    @Bind(R.id.trvTabs)
    TvRecyclerView trvTabs;

    private List<Kv> items = new ArrayList<>();

    private String title;
    /**
     * Carried in every FilterWordsEvent so receivers can tell which group a click came from.
     */
    private int groupIndex;
    private String selectedTitle;

    private FilterWordAdapter tabAdapter;

    public FilterWordsHeaderAdapter(View layout, FocusBorder border) {
        super(layout);
        DisplayManager.scaleViewGroup((ViewGroup) layout);
        ButterKnife.bind(this, layout);
        trvTabs.setSpacingWithMargins(10, 5);
        trvTabs.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(border, itemView, 1f, CommonUtils.dip2px(MainApp.getContext(), 10f));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectedTitle = items.get(position).getStr("title");
                tabAdapter.notifyItemRangeChanged(0, items.size());
                // The event holds the position in this group's list, not the title, so a receiver
                // must index into the same list order.
                RxBus2.getInstance().post(new FilterWordsEvent(groupIndex, position));
            }
        });
    }

    public void bindData(Kv kv, int groupIndex, int selectedIndex) {
        title = kv.getStr("name");
        items = kv.getAsKvList("list");
        // selectedIndex must lie inside the new list, since items.get throws
        // IndexOutOfBoundsException otherwise. For an index of 2, the title of that entry is
        // stored, not the index itself.
        selectedTitle = items.get(selectedIndex).getStr("title");
        this.groupIndex = groupIndex;
        txtLabel.setText(title);
        // The first bind attaches the adapter. Later binds reuse it and reload all rows
        // from the new data.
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
            return new TextAdapter(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Selection is matched by title, so if two entries share the selected title, both tabs
            // show as selected.
            String title = items.get(position).getStr("title");
            ((TextAdapter) holder).setSelectedState(selectedTitle.equals(title), title);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
