/*
 * Keeps the inside banner holder in step with its switch list. Selecting an item records its
 * position, moves the focus border, turns the carousel and rebinds every switch item. A click
 * reads the model at the clicked position.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.utils.CommonUtils;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * item 事件
 */
class MovieGroupBannerInsideItemListener extends SimpleOnItemListener {
    /**
     * Both fields must be set before the list sends its first selection event.
     */
    MovieGroupBannerInsideAdapter adapter;
    FocusBorder focusBorder;

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

    }

    /**
     * List position p shows carousel page p + 1, so item 0 shows page 1; afterwards every item
     * from 0 to layoutModels.size() is rebound against the new selectedPosition.
     */
    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        //更新选中的Position
        adapter.selectedPosition = position;
        //移动焦点边框
        CommonUtils.onMoveFocusBorder(focusBorder, itemView, 1f, 0f);
        //更新Banner位置
        adapter.bannerViewPager.setCurrentItem(position + 1);
        //更新TypeAdapter
        adapter.typeAdapter.notifyItemRangeChanged(0, adapter.layoutModels.size());
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        //获取当前点击的数据实体
        final CommonLayoutModel model = adapter.layoutModels.get(position);
    }
}
