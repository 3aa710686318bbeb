/*
 * Binds the five views of VodFilterPageActivity's layout to its annotated fields and clears them
 * again. bind looks up each id with findRequiredView, passes a description naming the field for
 * its error message, and casts the view to the field's type. unbind sets the same fields back to
 * null, so activity code that runs after unbinding sees null views.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VodFilterPageActivity$$ViewBinder<T extends VodFilterPageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are looked up and assigned one at a time, so a missing id stops at findRequiredView
     * before the later fields are set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContentView, "field 'tvContentView'");
        target.tvContentView = finder.castView(view, R.id.tvContentView, "field 'tvContentView'");
        view = finder.findRequiredView(source, R.id.trvFilterSectionView, "field 'trvFilterSectionView'");
        target.trvFilterSectionView = finder.castView(view, R.id.trvFilterSectionView, "field 'trvFilterSectionView'");
        view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
        target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
        view = finder.findRequiredView(source, R.id.lloFilter, "field 'lloFilter'");
        target.lloFilter = finder.castView(view, R.id.lloFilter, "field 'lloFilter'");
        view = finder.findRequiredView(source, R.id.txtMenuName, "field 'txtMenuName'");
        target.txtMenuName = finder.castView(view, R.id.txtMenuName, "field 'txtMenuName'");
    }

    @Override public void unbind(T target) {
        target.tvContentView = null;
        target.trvFilterSectionView = null;
        target.lloMain = null;
        target.lloFilter = null;
        target.txtMenuName = null;
    }
}
