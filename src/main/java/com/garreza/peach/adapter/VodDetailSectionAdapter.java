/*
 * Shows one section of the detail page: a label above a horizontal TvRecyclerView grid of Kv
 * items. bindSection reads label, labelExt and list from the section Kv, attaches a new item
 * listener, and either creates the inner VodInfoAdapter on the first bind or gives it the new list
 * afterwards. VodInfoAdapter reads each item from this holder's items field by position, sets the
 * item's grid spans from its row, col and gridType values, and then passes the item to
 * VodBaseHolder.bindData.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.listener.KvRecyclerViewItemListener;
import com.garreza.peach.manager.DisplayManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VodDetailSectionAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.tvSection)    TvRecyclerView tvSection;
    @Bind(R.id.txtLabel)     TextView       txtLabel;
    @Bind(R.id.lloSection)   LinearLayout   lloSection;

    /**
     * Shared with VodInfoAdapter, which indexes this list by position rather than using a list of
     * its own.
     */
    private List<Kv> items = new ArrayList<>();

    private VodBaseAdapter adapter;
    private FocusBorder border;
    private String label;

    public VodDetailSectionAdapter(View itemView, FocusBorder border) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup)itemView);
        ButterKnife.bind(this, itemView);
        this.border = border;

        // The grid scrolls horizontally. The spans set in onBindViewHolder are measured in the
        // units configured by these two numbers.
        SpannableGridLayoutManager gridLayoutManager = new SpannableGridLayoutManager(TwoWayLayoutManager.Orientation.HORIZONTAL, 20, 20);
        tvSection.setLayoutManager(gridLayoutManager);
        tvSection.setSpacingWithMargins(0, 20);

        tvSection.setPadding(0, 4, 0, 3);
    }

    /**
     * 绑定数据
     */
    public void bindSection(Kv item) {
        label = item.getStr("label");
        items = item.getAsKvList("list");

        // A new listener is created on every bind, so it always sees the current list and border.
        tvSection.setOnItemListener(new KvRecyclerViewItemListener(items, border));

        // An empty section cannot take focus, which means directional focus moves past it.
        if(ObjectUtils.isEmpty(items)) {
            tvSection.setFocusable(false);
        }

        // A missing labelExt adds nothing. For example, label "Cast" with labelExt " (12)" shows
        // "Cast (12)".
        txtLabel.setText(label+ObjectUtils.getOrDefault(item.getAsString("labelExt"), ""));

        // The adapter is created once per holder. Later binds hand it the new list and notify a
        // full data set change.
        if(adapter == null) {
            adapter = new VodInfoAdapter(items, border, null);
            tvSection.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    class VodInfoAdapter extends VodBaseAdapter {

        public VodInfoAdapter(List<Kv> items, FocusBorder border, EventProcess eventProcess) {
            super(items, border, eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            // Reads from the outer items field, which bindSection assigns and also passes to the
            // adapter, so both refer to the same list.
            Kv item = VodDetailSectionAdapter.this.items.get(position);

            // Items without row or col values default to 20 rows by 15 columns.
            lp.rowSpan = item.getToInt("row", 20);

            lp.colSpan = item.getToInt("col", 15);

            // Known grid types override any row or col values stored on the item. For example, a
            // trailers item with col 10 still ends up 35 columns wide. Unknown types keep the
            // values set above.
            switch (item.getInt("gridType")) {
                case Constants.VOD_GRID_TYPE_CELEBRITY:
                    lp.rowSpan = 20;
                    lp.colSpan = 15;
                    break;
                case Constants.VOD_GRID_TYPE_TRAILERS:
                case Constants.VOD_GRID_TYPE_PHOTOS:
                    lp.rowSpan = 20;
                    lp.colSpan = 35;
                    break;
                case Constants.VOD_GRID_TYPE_RECOMMENDATIONS:
                    lp.rowSpan = 20;
                    lp.colSpan = 12;
                    break;
                default:
                    break;
            }

            holder.itemView.setLayoutParams(lp);

            // Only holders of type VodBaseHolder receive the item; any other holder keeps just its
            // new span layout.
            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder)holder).bindData(item);
            }
        }
    }
}
