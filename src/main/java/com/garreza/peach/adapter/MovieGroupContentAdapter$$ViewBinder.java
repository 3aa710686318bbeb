/*
 * Looks up imvTitle, txtTitle and txtTips by id for a MovieGroupContentAdapter holder, and sets
 * each field back to null on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieGroupContentAdapter$$ViewBinder<T extends MovieGroupContentAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        // A missing id fails with the quoted field name, and castView turns the View into the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
        target.imvTitle = finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txtTips, "field 'txtTips'");
        target.txtTips = finder.castView(view, R.id.txtTips, "field 'txtTips'");
    }

    @Override
    public void unbind(T target) {
        target.imvTitle = null;
        target.txtTitle = null;
        target.txtTips = null;
    }
}
