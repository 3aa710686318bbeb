/*
 * Binds the three layout views of VodDetailActivity into its fields by resource id and sets them
 * back to null on unbind. The lookups are required ones, so bind must run after the layout holding
 * these ids is set. The field name passed with each id is the text used when a view is missing or
 * of another type.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VodDetailActivity$$ViewBinder<T extends VodDetailActivity> implements ButterKnife.ViewBinder<T> {
    public VodDetailActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks that the found view really is a RelativeLayout before the cast. Each of
        // the three fields follows the same pattern.
        target.lloMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'"), R.id.lloMain, "field 'lloMain'");
        target.tvVodInfoView = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tvVodInfoView, "field 'tvVodInfoView'"), R.id.tvVodInfoView, "field 'tvVodInfoView'");
        target.lloFullVideo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lloFullVideo, "field 'lloFullVideo'"), R.id.lloFullVideo, "field 'lloFullVideo'");
    }

    @Override
    public void unbind(T target) {
        target.lloMain = null;
        target.tvVodInfoView = null;
        target.lloFullVideo = null;
    }
}
