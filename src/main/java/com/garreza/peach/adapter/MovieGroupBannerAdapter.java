/*
 * Holds one banner row made of a Banner carousel, a TvRecyclerView of switch items and a focus
 * container, and keeps the state its listeners share. The item listener writes selectedPosition
 * and turns bannerViewPager. The page listener writes selectedPosition back only while the list
 * lacks focus. TypeBaseAdapter reads both layoutModels and selectedPosition when it draws each
 * item. Nothing in this class assigns layoutModels, typeAdapter or bannerViewPager, so they must
 * be set before the list or the listeners touch them.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;
import com.owen.tvrecyclerview.widget.StaggeredGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

/**
 * 视频列表Banner适配器
 * 移动焦点时更新轮播图，轮播图更新时更新焦点
 */
public class MovieGroupBannerAdapter extends MovieGroupBaseHolder<CommonLayoutModel> {

    /**
     * Banner上的切换项
     */
    @Bind(R.id.trvContentView)
    TvRecyclerView trvContentView;
    @Bind(R.id.lloFocusView)
    LinearLayout lloFocusView;
    @Bind(R.id.banner)
    Banner banner;
    /**
     * 选中的Position
     */
    int selectedPosition;
    /**
     * 切换项列表适配器
     */
    TypeBaseAdapter typeAdapter;
    /**
     * Banner控件
     */
    BannerViewPager bannerViewPager;
    /**
     * 数据模型
     */
    List<CommonLayoutModel> layoutModels;

    public MovieGroupBannerAdapter(View itemView) {
        super(itemView);
    }

    /**
     * 切换项列表适配器
     */
    class TypeBaseAdapter extends RecyclerView.Adapter {
        /**
         * The holder whose layoutModels and selectedPosition drive this adapter; it must be set
         * before the list asks for a count or a view type, because both are read through it.
         */
        MovieGroupBannerAdapter owner;

        @Override
        public int getItemCount() {
            return owner.layoutModels.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any grid type other than the banner plan one keeps -1; the grid type must not be
            // null, because a switch on a null String throws NullPointerException.
            int viewType = -1;
            final String gridType = owner.layoutModels.get(position).getGridType();
            switch (gridType) {
                case "icon_group_banner_plan":
                    viewType = 0;
                    break;
            }
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only type 0 gets the plan item; every other type, -1 included, is inflated as a
            // placeholder, so unknown grid types still take a cell.
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_movie_group_banner_plan, parent, false);
                return new MovieGroupBannerPlanAdapter(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_placeholder, parent, false);
                return new PlaceholderAdapter(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast requires the list to use the tvrecyclerview StaggeredGridLayoutManager,
            // otherwise the params are another class and a ClassCastException follows.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Span is set back to 1 on every bind, so a recycled view never keeps an earlier span
            // value.
            layoutParams.span = 1;
            holder.itemView.setLayoutParams(layoutParams);
            if (holder instanceof MovieGroupBannerPlanAdapter) {
                // Only plan items get their model; with 4 models, positions 0 to 2 show vBorder
                // and position 3 hides it, while the selected flag compares against
                // owner.selectedPosition.
                final CommonLayoutModel layoutModel = owner.layoutModels.get(position);
                ((MovieGroupBannerPlanAdapter) holder).updateBorderVisibility(owner.selectedPosition == position,
                        position == owner.layoutModels.size() - 1, layoutModel);
            }
        }
    }
}
