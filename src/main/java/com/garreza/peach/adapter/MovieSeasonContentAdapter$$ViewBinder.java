/*
 * Sets a MovieSeasonContentAdapter's single imvTitle field from the view with that id under a
 * source, cast to its field type; findRequiredView fails if the id is absent, and unbind clears
 * the field.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieSeasonContentAdapter$$ViewBinder<T extends MovieSeasonContentAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
        target.imvTitle = finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
    }

    @Override public void unbind(T target) {
        target.imvTitle = null;
    }
}
