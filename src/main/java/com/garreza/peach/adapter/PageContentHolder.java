/*
 * Shows one page section as an optional label above a horizontal TvRecyclerView grid of Kv items.
 * bindData reads the section name, items and column count, attaches a new item listener, and
 * rebuilds the inner VodInfoAdapter only when the first item's gridType changes. That adapter
 * sizes each row from the holder's columnCount, columnSpan and the grid's measured size.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PageContentHolder extends VodBaseHolder {
    @Bind(R.id.txtLabel)
    TextView txtLabel;
    @Bind(R.id.txtMore)
    TextView txtMore;
    @Bind(R.id.tvSection)
    TvRecyclerView tvSection;

    private FocusBorder focusBorder;
    private String section;
    private List<Kv> items = new ArrayList<>();
    /**
     * Number of columns to fit across the grid; 0 leaves each row at the default colSpan of 12.
     */
    private int columnCount = 0;
    /**
     * Row width in grid cells, reset to 0 by bindData and computed by the first row bind that
     * finds a laid-out grid.
     */
    private int columnSpan = 0;
    /**
     * Kept across bindData calls so a section with the same gridType only swaps its items.
     */
    private VodInfoAdapter infoAdapter;

    public PageContentHolder(View itemView, FocusBorder focusBorder) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
        this.focusBorder = focusBorder;

        SpannableGridLayoutManager layoutManager = new SpannableGridLayoutManager(TwoWayLayoutManager.Orientation.HORIZONTAL, 20, 20);
        tvSection.setLayoutManager(layoutManager);
        tvSection.setSpacingWithMargins(0, 20);
        // The 4 and 3 px paddings are subtracted from the height when columnSpan is worked out.
        tvSection.setPadding(0, 4, 0, 3);
    }

    @Override
    public void bindData(Kv data) {
        this.section = data.getStr("section");
        this.items = data.getAsKvList("data");
        this.columnCount = data.getToInt("numberOfColumn", 0);
        this.columnSpan = 0;

        tvSection.setOnItemListener(new KvRecyclerViewItemListener(items, focusBorder));

        // A null or empty section hides the label with GONE, so it takes no space.
        if (!StringUtils.isNotEmpty(section)) {
            txtLabel.setVisibility(View.GONE);
        } else {
            txtLabel.setVisibility(View.VISIBLE);
            txtLabel.setText(section);
        }
        // The first item's gridType (unknown for an empty section) is compared with the current
        // adapter's to choose between a new adapter and a refresh over the new item count.
        int gridType = items.isEmpty() ? Constants.VOD_GRID_TYPE_UNKNOWN : items.get(0).getToInt("gridType", Constants.VOD_GRID_TYPE_UNKNOWN);
        if (infoAdapter == null || infoAdapter.gridType != gridType) {
            infoAdapter = new VodInfoAdapter(items, focusBorder, null);
            infoAdapter.gridType = gridType;
            // setAdapter drops the rows built by the old adapter; the else branch keeps them and
            // only rebinds each visible row.
            tvSection.setAdapter(infoAdapter);
        } else {
            infoAdapter.setItems(items);
            infoAdapter.notifyDataSetChanged();
        }
    }

    class VodInfoAdapter extends VodBaseAdapter {

        private int gridType = -1;

        public VodInfoAdapter(List<Kv> list, FocusBorder focusBorder, EventProcess eventProcess) {
            super(list, focusBorder, eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Kv item = items.get(position);
            SpannableGridLayoutManager.LayoutParams lp =
                    (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Default size, 20 rows by 12 columns, kept when columnCount is 0 or no span could be
            // computed.
            lp.rowSpan = 20;
            lp.colSpan = 12;

            if (columnCount > 0) {
                if (columnSpan == 0) {
                    // 按可用高度推算每列所占的格数
                    int contentHeight = tvSection.getHeight() - tvSection.getPaddingTop() - tvSection.getPaddingBottom();
                    // Example: height 307 minus padding 7 gives 300, / 20 = 15 px per cell; width
                    // 1800 / 15 = 120 cells, / 4 columns = 30. Each step truncates, and the result
                    // is kept until this holder is bound to new data.
                    int cellSize = contentHeight / lp.rowSpan;
                    // Before layout the height is 0, so contentHeight is -7 and cellSize 0;
                    // columnSpan stays 0 and a later bind retries.
                    if (cellSize > 0) {
                        columnSpan = tvSection.getWidth() / cellSize / columnCount;
                    }
                }
                if (columnSpan > 0) {
                    lp.colSpan = columnSpan;
                }
            }
            holder.itemView.setLayoutParams(lp);

            // Rows whose holder is not a VodBaseHolder get only the layout params, not the item.
            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(item);
            }
        }
    }
}
