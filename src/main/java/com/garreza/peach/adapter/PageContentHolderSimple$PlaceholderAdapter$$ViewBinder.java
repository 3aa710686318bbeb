/*
 * Sets the txtTitle field of a PageContentHolderSimple.PlaceholderAdapter from the view with that
 * id under a source, cast to TextView; findRequiredView fails if it is absent, and unbind nulls
 * the field.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class PageContentHolderSimple$PlaceholderAdapter$$ViewBinder<T extends PageContentHolderSimple.PlaceholderAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    }

    @Override public void unbind(T target) {
        target.txtTitle = null;
    }
}
