/*
 * Shows one group row with an optional HTML title above a nested TvRecyclerView whose spannable
 * grid lays out the group's child models. A single children list, owned by the holder and refilled
 * in place on each bind, is shared with the item listener and the inner adapter. The first bind
 * builds the layout manager and inner adapter, and later binds reconfigure and refresh them. Focus
 * entering or leaving the nested list is sent to the bound model's layout block as "focus_op" or
 * "unfocus_op".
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
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.listener.CommonRecyclerViewItemListener;
import com.garreza.peach.manager.DisplayManager;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommonGroupSpannableAdapter extends CommonBaseHolder {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.trvContentView)
    TvRecyclerView trvContentView;

    private EventProcess eventProcess;
    /**
     * The same object for the holder's whole life: the item listener and the inner adapter hold
     * it, so bind refills it instead of replacing it.
     */
    private List<CommonLayoutModel> children = new ArrayList<>();
    private BaseAdapter innerAdapter;
    private CommonLayoutModel layoutModel;

    public CommonGroupSpannableAdapter(View itemView, FocusBorder focusBorder, EventProcess eventProcess) {
        super(itemView);
        this.eventProcess = eventProcess;
        DisplayManager.scaleViewGroup((ViewGroup)itemView);
        // Bound fields are null before this call, so it has to come before the listeners are set
        // on trvContentView.
        ButterKnife.bind(this, itemView);
        trvContentView.setOnItemListener(new CommonRecyclerViewItemListener(children, focusBorder, eventProcess));
        // Dereferences layoutModel, which only bind sets, so it relies on bind having run first.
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
        // A null or empty title hides the TextView so it takes no space; otherwise the title is
        // parsed as HTML and shown.
        if (TextUtils.isEmpty(title)){
            txtTitle.setVisibility(View.GONE);
        }else {
            txtTitle.setText(Html.fromHtml(title));
            txtTitle.setVisibility(View.VISIBLE);
        }
        trvContentView.setSpacingWithMargins(layoutModel.getVerticalSpacing(), layoutModel.getHorizontalSpacing());
        // Menu mode is on only when isMenu equals 1.
        trvContentView.setMenu(layoutModel.getIsMenu() == 1);

        if (innerAdapter == null) {
            // Built once: orientation 0 is vertical and anything else horizontal, and size gives
            // both the column and row counts, so size 3 makes a 3 by 3 grid.
            SpannableGridLayoutManager manager = new SpannableGridLayoutManager(
                    layoutModel.getOrientation() == 0 ? TwoWayLayoutManager.Orientation.VERTICAL : TwoWayLayoutManager.Orientation.HORIZONTAL,
                    layoutModel.getSize(), layoutModel.getSize()
            );
            trvContentView.setLayoutManager(manager);
            innerAdapter = new BaseAdapter();
            trvContentView.setAdapter(innerAdapter);
        }else {
            // The cast holds because the first bind set a SpannableGridLayoutManager here.
            SpannableGridLayoutManager layoutManager = (SpannableGridLayoutManager)trvContentView.getLayoutManager();
            layoutManager.setOrientation(layoutModel.getOrientation() == 0 ? TwoWayLayoutManager.Orientation.VERTICAL : TwoWayLayoutManager.Orientation.HORIZONTAL);
            layoutManager.setNumColumns(layoutModel.getSize());
            layoutManager.setNumRows(layoutModel.getSize());
            // Refreshes the whole grid, since the refilled children list may differ in size.
            innerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Non-static so that it reads this holder's children and eventProcess; the focus border comes
     * from MainApp.
     */
    class BaseAdapter extends CommonBaseAdapter {

        public BaseAdapter() {
            super(children, MainApp.getFocusBorder(), eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            CommonLayoutModel model = children.get(position);
            // Spans come straight from the child's row and col, so row 1 and col 2 fill one row
            // and two columns.
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rowSpan = model.getRow();
            layoutParams.colSpan = model.getCol();
            holder.itemView.setLayoutParams(layoutParams);
            // Only CommonBaseHolder subclasses get their content bound; other holders keep just
            // the id tag and the spans.
            if (holder instanceof CommonBaseHolder){
                ((CommonBaseHolder) holder).bind(model);
            }
        }
    }
}
