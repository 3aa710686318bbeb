/*
 * Shows one group row with an optional HTML title above a nested list whose staggered grid lays
 * out the group's child models. One children list is refilled in place on each bind and shared
 * with the item listener and the inner adapter. The first bind builds the layout manager and
 * adapter, and later binds reconfigure and refresh them. Each child spans columns or rows
 * depending on the group orientation, and after every bind position 0 is passed to
 * setItemActivated.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.commonControler.CustomTvRecyclerView;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.listener.CommonRecyclerViewItemListener;
import com.garreza.peach.manager.DisplayManager;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommonGroupStaggeredAdapter extends CommonBaseHolder {


    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.trvContentView)
    CustomTvRecyclerView trvContentView;

    private EventProcess eventProcess;
    /**
     * Kept as one object; bind refills it so the listener and the inner adapter, which both hold
     * it, see the new children.
     */
    private List<CommonLayoutModel> children = new ArrayList<>();
    private BaseAdapter innerAdapter;
    private CommonLayoutModel layoutModel;

    public CommonGroupStaggeredAdapter(View itemView, FocusBorder focusBorder, EventProcess eventProcess) {
        super(itemView);
        this.eventProcess = eventProcess;
        DisplayManager.scaleViewGroup((ViewGroup)itemView);
        ButterKnife.bind(this, itemView);
        // trvContentView is assigned only by ButterKnife.bind above, so these listener calls must
        // come after it.
        trvContentView.setOnItemListener(new CommonRecyclerViewItemListener(children, focusBorder, eventProcess));
        // Reports focus on the nested list to the bound model's layout block; it depends on bind
        // having set layoutModel.
        trvContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    layoutModel.getCommonLayoutBlock().onEvent("focus_op", eventProcess);
                }else {
                    layoutModel.getCommonLayoutBlock().onEvent("unfocus_op", eventProcess);
                }
            }
        });
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        this.layoutModel = layoutModel;
        children.clear();
        children.addAll(layoutModel.getChild());

        String title = layoutModel.getLayoutData().getString("title");
        // A null or empty title hides the TextView; otherwise the title's HTML is rendered.
        if (TextUtils.isEmpty(title)){
            txtTitle.setVisibility(View.GONE);
        }else {
            txtTitle.setText(Html.fromHtml(title));
            txtTitle.setVisibility(View.VISIBLE);
        }
        trvContentView.setSpacingWithMargins(layoutModel.getVerticalSpacing(), layoutModel.getHorizontalSpacing());
        trvContentView.setMenu(layoutModel.getIsMenu() == 1);

        if (innerAdapter == null) {
            // Orientation 0 gives a vertical grid and any other value a horizontal one; size is
            // passed as both the column and the row count.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                    layoutModel.getOrientation() == 0 ? TwoWayLayoutManager.Orientation.VERTICAL : TwoWayLayoutManager.Orientation.HORIZONTAL,
                    layoutModel.getSize(), layoutModel.getSize()
            );
            trvContentView.setLayoutManager(manager);
            innerAdapter = new BaseAdapter();
            trvContentView.setAdapter(innerAdapter);
        }else {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)trvContentView.getLayoutManager();
            layoutManager.setOrientation(layoutModel.getOrientation() == 0 ? TwoWayLayoutManager.Orientation.VERTICAL : TwoWayLayoutManager.Orientation.HORIZONTAL);
            layoutManager.setNumColumns(layoutModel.getSize());
            layoutManager.setNumRows(layoutModel.getSize());
            // Refreshes every child, because the refilled list may hold a different number of
            // items.
            innerAdapter.notifyDataSetChanged();

        }
        // Runs on every bind, after the adapter and layout manager exist, always with position 0
        // of the new children.
        trvContentView.setItemActivated(0);
    }

    /**
     * Reads the holder's current layoutModel at bind time, so spans follow the orientation of the
     * most recently bound group.
     */
    class BaseAdapter extends CommonBaseAdapter {

        public BaseAdapter() {
            super(children, MainApp.getFocusBorder(), eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            CommonLayoutModel model = children.get(position);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // A staggered child spans along one axis only: with orientation 0 (vertical) a child
            // with col 2 spans 2 columns; otherwise its row value is used, so row 3 spans 3 rows.
            layoutParams.span = layoutModel.getOrientation() == 0 ? model.getCol() : model.getRow();
            holder.itemView.setLayoutParams(layoutParams);
            // Only CommonBaseHolder rows get content bound beyond the id tag and the span.
            if (holder instanceof CommonBaseHolder){
                ((CommonBaseHolder) holder).bind(model);
            }
        }
    }
}
