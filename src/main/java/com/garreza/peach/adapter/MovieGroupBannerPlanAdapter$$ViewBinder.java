/*
 * Finds the lloMain, txtTitle and vBorder views by id for a MovieGroupBannerPlanAdapter holder,
 * and sets those fields back to null on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieGroupBannerPlanAdapter$$ViewBinder<T extends MovieGroupBannerPlanAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
        // A missing id fails with the quoted field name, and castView narrows the View to the
        // field's declared type.
        target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
        // vBorder is declared as a plain View, so the found view is assigned with no cast.
        target.vBorder = view;
    }

    @Override
    public void unbind(T target) {
        target.lloMain = null;
        target.txtTitle = null;
        target.vBorder = null;
    }
}
