/*
 * Drives a list of page sections whose count, items and row types all come from an IDataPresenter
 * of Kv. Each item's type picks a swipe, image group, standard grid or placeholder holder, and the
 * three content holders get the focus border from getBorder. Binding passes the item to its
 * holder, then sets the row height from the item's height in dp, converted to pixels and scaled by
 * DisplayManager.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.IDataPresenter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.lang.ref.WeakReference;

public class PageSectionAdapter extends RecyclerView.Adapter {
    /**
     * Weak so this adapter does not keep the border alive; getBorder falls back to MainApp's
     * border when it is unset or cleared.
     */
    WeakReference<FocusBorder> borderRef;
    IDataPresenter<Kv> presenter;

    public PageSectionAdapter(IDataPresenter<Kv> presenter) {
        this.presenter = presenter;
    }

    public PageSectionAdapter(IDataPresenter<Kv> presenter, FocusBorder focusBorder) {
        this.presenter = presenter;
        if (focusBorder != null) {
            this.borderRef = new WeakReference<>(focusBorder);
        }
    }

    /**
     * presenter stays null here, so it must be assigned before the RecyclerView asks for the count
     * or an item.
     */
    public PageSectionAdapter() {

    }

    private FocusBorder getBorder() {
        if (ObjectUtils.isNotEmpty(borderRef) && ObjectUtils.isNotEmpty(borderRef.get())) {
            return borderRef.get();
        }
        return MainApp.getFocusBorder();
    }

    @Override
    public int getItemViewType(int position) {
        // A row without a type gets SECTION_TYPE_UNSUPPORT, and onCreateViewHolder sends every
        // type it does not list to the placeholder.
        return presenter.getItem(position).getToInt("type", Constants.SECTION_TYPE_UNSUPPORT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Constants.SECTION_TYPE_SWIP: {
                // Inflating into parent without attaching gives the row layout params, which
                // onBindViewHolder reads and resizes.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vod_swip, parent, false);
                return new VodSwipHolder(view, getBorder());
            }
            case Constants.SECTION_TYPE_SWIP_IMAGE_GROUP: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_vod_image_group, parent, false);
                return new VodImageGroupHolder(view, getBorder());
            }
            case Constants.SECTION_TYPE_STAND: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_page_section, parent, false);
                return new PageContentHolder(view, getBorder());
            }
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_placeholder, parent, false);
                return new PlaceholderAdapter(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        Kv item = this.presenter.getItem(position);
        Log.d("bind", item.toJson());
        // Example: 240 dp at density 2.0 is 480 px before DisplayManager scales it; other holders
        // keep this 240 dp default.
        int height = DisplayManager.scaleSize(ConvertUtils.dp2px(item.getToInt("height", 240)));

        if (holder instanceof PageContentHolder) {
            PageContentHolder vodInfoHolder = (PageContentHolder) holder;
            vodInfoHolder.bindData(item);
            // Standard grid sections use 260 dp as the default height instead, computed after
            // bindData.
            height = DisplayManager.scaleSize(ConvertUtils.dp2px(item.getToInt("height", 260)));
        } else if (holder instanceof VodSwipHolder) {
            VodSwipHolder vodSwipHolder = (VodSwipHolder) holder;
            vodSwipHolder.bindData(item);
        } else if (holder instanceof VodImageGroupHolder) {
            VodImageGroupHolder vodSwipHolder = (VodImageGroupHolder) holder;
            vodSwipHolder.bindData(item);
        }
        // Placeholder rows skip bindData but still get this height.
        layoutParams.height = height;
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }
}
