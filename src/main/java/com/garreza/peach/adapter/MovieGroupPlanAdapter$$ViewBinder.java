/*
 * Binds txtTitle and vBorder by id for a MovieGroupPlanAdapter holder and nulls both fields on
 * unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieGroupPlanAdapter$$ViewBinder<T extends MovieGroupPlanAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
        // vBorder is a plain View, so it is assigned without castView.
        target.vBorder = view;
    }

    @Override
    public void unbind(T target) {
        target.txtTitle = null;
        target.vBorder = null;
    }
}
