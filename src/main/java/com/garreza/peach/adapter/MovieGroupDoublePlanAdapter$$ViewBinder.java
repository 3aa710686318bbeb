/*
 * Finds txtTitle, txtData and vBorder by id for a MovieGroupDoublePlanAdapter holder, and clears
 * those three fields again on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieGroupDoublePlanAdapter$$ViewBinder<T extends MovieGroupDoublePlanAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txtData, "field 'txtData'");
        target.txtData = finder.castView(view, R.id.txtData, "field 'txtData'");
        view = finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
        // vBorder is a plain View field, so no cast is needed.
        target.vBorder = view;
    }

    @Override
    public void unbind(T target) {
        target.txtTitle = null;
        target.txtData = null;
        target.vBorder = null;
    }
}
