/*
 * Copies the lloMain and txtTitle views found under a source into a MovieTypeAdapter, cast to
 * their field types; findRequiredView fails if either id is missing, and unbind sets both fields
 * back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieTypeAdapter$$ViewBinder<T extends MovieTypeAdapter> implements ButterKnife.ViewBinder<T> {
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
