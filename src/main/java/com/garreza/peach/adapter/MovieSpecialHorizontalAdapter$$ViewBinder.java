/*
 * Copies the imvTitle and txtTitle views found under a source into a
 * MovieSpecialHorizontalAdapter, cast to the field types; both ids must exist in the row layout or
 * findRequiredView fails, and unbind nulls the two fields.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieSpecialHorizontalAdapter$$ViewBinder<T extends MovieSpecialHorizontalAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
        target.imvTitle = finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    }

    @Override public void unbind(T target) {
        target.imvTitle = null;
        target.txtTitle = null;
    }
}
