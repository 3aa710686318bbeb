/*
 * On click, reads the model at the holder's selectedPosition, so the adapter must be assigned and
 * the index must be in range.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.entity.CommonLayoutModel;

/**
 * 点击监听
 */
class MovieGroupBannerClickListener implements View.OnClickListener {
    MovieGroupBannerAdapter adapter;

    @Override
    public void onClick(View view) {
        final CommonLayoutModel layoutModel = adapter.layoutModels.get(adapter.selectedPosition);
    }
}
