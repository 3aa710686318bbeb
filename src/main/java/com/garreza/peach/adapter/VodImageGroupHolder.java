/*
 * Shows a horizontal strip of landscape image tiles inside one holder. bindData takes the Kv's
 * "data" list into items and hands it to a KvRecyclerViewItemListener and to the inner
 * ImageGroupAdapter, which makes a VodImageLandscapeHolder for each entry and sets its grid spans.
 * The items field is the state the holder and adapter share, so replacing it and then notifying
 * refreshes the strip.
 */
package com.garreza.peach.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class VodImageGroupHolder extends VodBaseHolder {

    private Kv kv;
    @Bind(R.id.tvSection) TvRecyclerView tvSection;
    private ImageGroupAdapter adapter;
    private FocusBorder focusBorder;
    /**
     * Row and column count of the grid and each tile's rowSpan, so one tile fills the strip's
     * whole height.
     */
    private final int gridSize = 10;

    private List<Kv> items = new ArrayList<>();
    private int focusPosition = 0;
    /**
     * Cleared by the first layout, so later layout changes leave the scroll position alone.
     */
    private boolean pendingScroll = true;

    /**
     * Non-static, so the item count and each bind always read the holder's current items list.
     */
    class ImageGroupAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public VodImageLandscapeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_vod_image_landscape, parent, false);
            return new VodImageLandscapeHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VodImageLandscapeHolder) holder, position);
        }

        public void bindHolder(VodImageLandscapeHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams params = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // With rowSpan equal to gridSize (10), each tile takes every row, so tiles line up in
            // a single run; colSpan 26 gives each tile 26 units along the strip.
            params.rowSpan = gridSize;
            params.colSpan = 26;
            holder.itemView.setLayoutParams(params);
            holder.bindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public VodImageGroupHolder(View itemView, FocusBorder focusBorder) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
        this.focusBorder = focusBorder;

        SpannableGridLayoutManager mLayoutManager = new SpannableGridLayoutManager(TwoWayLayoutManager.Orientation.HORIZONTAL, gridSize, gridSize);
        tvSection.setLayoutManager(mLayoutManager);
        tvSection.setSpacingWithMargins(0, 30);
        tvSection.setPadding(0, 4, 0, 3);
        tvSection.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Scroll to the remembered position once, after the first layout pass
        tvSection.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (pendingScroll) {
                    tvSection.scrollToPosition(focusPosition);
                    pendingScroll = false;
                }
            }
        });
    }

    @Override
    public void bindData(Kv kv) {
        this.kv = kv;
        // Without a "data" key the previous list stays: a bind with three entries followed by one
        // lacking "data" still shows three tiles.
        if (kv.containsKey("data")) {
            items = kv.getAsKvList("data");
        }
        // Built on each bind with the list current at this moment, so it matches whatever items
        // the adapter will show.
        tvSection.setOnItemListener(new KvRecyclerViewItemListener(items, focusBorder, gridSize));
        // The adapter is created once; later binds refresh it against the whole current list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ImageGroupAdapter();
            tvSection.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
