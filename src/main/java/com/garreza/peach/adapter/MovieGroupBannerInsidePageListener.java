/*
 * Copies carousel page changes into the inside switch list, but only while that list does not hold
 * focus.
 */
package com.garreza.peach.adapter;

import android.support.v4.view.ViewPager;

/**
 * 页面监听
 * 1.更新相关焦点
 */
class MovieGroupBannerInsidePageListener implements ViewPager.OnPageChangeListener {
    MovieGroupBannerInsideAdapter adapter;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //当轮播图的焦点改变时，同时改变items的焦点，并更新边框布局
        if (!adapter.trvContentView.hasFocus()) {
            // The page index is used as the list position with no offset. While the list has focus
            // this block is skipped, and the item listener, which maps items to page p + 1, owns
            // selectedPosition instead.
            adapter.trvContentView.scrollToPosition(position);
            adapter.selectedPosition = position;
            adapter.typeAdapter.notifyItemRangeChanged(0, adapter.layoutModels.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
