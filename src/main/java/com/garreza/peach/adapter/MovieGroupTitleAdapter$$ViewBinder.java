/*
 * Copies the lloMain and txtTitle views found under a source into a MovieGroupTitleAdapter's
 * fields, each cast to the field's type; ButterKnife.bind reaches this class for that holder, and
 * unbind nulls both fields again.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieGroupTitleAdapter$$ViewBinder<T extends MovieGroupTitleAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
        target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    }

    @Override public void unbind(T target) {
        target.lloMain = null;
        target.txtTitle = null;
    }
}
