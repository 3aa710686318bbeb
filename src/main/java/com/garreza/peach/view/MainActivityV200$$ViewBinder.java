/*
 * Connects the eight view fields of MainActivityV200 to views in its layout and clears them again.
 * bind looks up each id in the source through the ButterKnife Finder and casts the result to the
 * field's type. The quoted field description is passed along for the Finder's error messages.
 * unbind sets every field back to null.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.CustomViewPager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * T is bounded by MainActivityV200, so any subclass of that activity can be bound with this
 * binder.
 */
public class MainActivityV200$$ViewBinder<T extends MainActivityV200> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is missing from the
        // inflated layout, so each field is non-null after bind returns.
        target.rloMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'"), R.id.rloMain, "field 'rloMain'");
        target.txtAppName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtAppName, "field 'txtAppName'"), R.id.txtAppName, "field 'txtAppName'");
        target.txtClock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtClock, "field 'txtClock'"), R.id.txtClock, "field 'txtClock'");
        target.txtDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'"), R.id.txtDate, "field 'txtDate'");
        target.txtWeek = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtWeek, "field 'txtWeek'"), R.id.txtWeek, "field 'txtWeek'");
        // The field is hrView, but the layout id it is bound to is spelled hRView.
        target.hrView = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.hRView, "field 'hrView'"), R.id.hRView, "field 'hrView'");
        target.viewPager = (CustomViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.lloFullVideo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lloFullVideo, "field 'lloFullVideo'"), R.id.lloFullVideo, "field 'lloFullVideo'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity no longer refers to the inflated views through these fields.
        target.rloMain = null;
        target.txtAppName = null;
        target.txtClock = null;
        target.txtDate = null;
        target.txtWeek = null;
        target.hrView = null;
        target.viewPager = null;
        target.lloFullVideo = null;
    }
}
