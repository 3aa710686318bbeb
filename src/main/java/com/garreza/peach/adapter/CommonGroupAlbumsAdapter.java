/*
 * Shows one group row: a background image plus a nested TvRecyclerView whose spannable grid lays
 * out the group's child models. The holder owns a children list that is filled in place on each
 * bind and shared by reference with the item listener and the inner adapter, so all three see the
 * current group. The first bind creates the grid layout manager and inner adapter, while later
 * binds reuse them, reconfigure orientation and size, and refresh. Focus moving into or out of the
 * nested list is reported to the bound model's layout block as "focus_op" or "unfocus_op".
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.listener.CommonRecyclerViewItemListener;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommonGroupAlbumsAdapter extends CommonBaseHolder {


    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.trvContentView)
    TvRecyclerView trvContentView;

    private EventProcess eventProcess;
    /**
     * Never replaced, only cleared and refilled, because the item listener and the inner adapter
     * keep this same list object.
     */
    private List<CommonLayoutModel> children = new ArrayList<>();
    /**
     * Null until the first bind; whether it is null decides if bind builds the grid or
     * reconfigures it.
     */
    private BaseAdapter innerAdapter;
    private CommonLayoutModel layoutModel;

    public CommonGroupAlbumsAdapter(View itemView, FocusBorder focusBorder, EventProcess eventProcess) {
        super(itemView);
        this.eventProcess = eventProcess;
        DisplayManager.scaleViewGroup((ViewGroup)itemView);
        // Must run before trvContentView is used below, since that field stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
        trvContentView.setOnItemListener(new CommonRecyclerViewItemListener(children, focusBorder, eventProcess));
        // Reads layoutModel when focus changes, so it relies on bind having run for this holder
        // first.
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
        // Clearing before addAll replaces the previous group's children instead of appending to
        // them.
        children.clear();
        children.addAll(layoutModel.getChild());
        String backgroundImage = layoutModel.getLayoutData().getString("background_image");
        imvTitle.setImageURI(backgroundImage);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Each of the four margins in the layout data is given in dip and converted to pixels,
        // then set around the nested list, which otherwise fills the row.
        params.setMargins(CommonUtils.dip2px(MainApp.getContext(), layoutModel.getLayoutData().getInteger("margin_left")),
                CommonUtils.dip2px(MainApp.getContext(), layoutModel.getLayoutData().getInteger("margin_top")),
                CommonUtils.dip2px(MainApp.getContext(), layoutModel.getLayoutData().getInteger("margin_right")),
                CommonUtils.dip2px(MainApp.getContext(), layoutModel.getLayoutData().getInteger("margin_bottom")));
        trvContentView.setLayoutParams(params);

        trvContentView.setSpacingWithMargins(layoutModel.getVerticalSpacing(), layoutModel.getHorizontalSpacing());
        // Menu mode is on only when isMenu equals exactly 1; any other value turns it off.
        trvContentView.setMenu(layoutModel.getIsMenu() == 1);

        if (innerAdapter == null) {
            // Orientation 0 means vertical and any other value horizontal; size sets both columns
            // and rows, so a size of 4 gives a 4 by 4 grid.
            SpannableGridLayoutManager manager = new SpannableGridLayoutManager(
                    layoutModel.getOrientation() == 0 ? TwoWayLayoutManager.Orientation.VERTICAL : TwoWayLayoutManager.Orientation.HORIZONTAL,
                    layoutModel.getSize(), layoutModel.getSize()
            );
            trvContentView.setLayoutManager(manager);
            innerAdapter = new BaseAdapter();
            trvContentView.setAdapter(innerAdapter);
        }else {
            // The cast holds because the first bind installed a SpannableGridLayoutManager on this
            // list.
            SpannableGridLayoutManager layoutManager = (SpannableGridLayoutManager)trvContentView.getLayoutManager();
            layoutManager.setOrientation(layoutModel.getOrientation() == 0 ? TwoWayLayoutManager.Orientation.VERTICAL : TwoWayLayoutManager.Orientation.HORIZONTAL);
            layoutManager.setNumColumns(layoutModel.getSize());
            layoutManager.setNumRows(layoutModel.getSize());
            // Rebinds the whole refilled list, whose child count may differ from the previous
            // model's.
            innerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Inner class so that it reads the holder's children list and eventProcess; it takes the focus
     * border from MainApp, not the one passed to the holder.
     */
    class BaseAdapter extends CommonBaseAdapter {

        public BaseAdapter() {
            super(children, MainApp.getFocusBorder(), eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            CommonLayoutModel model = children.get(position);
            // The cast assumes the nested list uses a SpannableGridLayoutManager. A child with row
            // 2 and col 3 covers 2 rows and 3 columns of the grid.
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rowSpan = model.getRow();
            layoutParams.colSpan = model.getCol();
            holder.itemView.setLayoutParams(layoutParams);
            // Holders that are not CommonBaseHolder keep only the id tag and the spans.
            if (holder instanceof CommonBaseHolder){
                ((CommonBaseHolder) holder).bind(model);
            }
        }
    }
}
