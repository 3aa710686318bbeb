/*
 * Fills a MovieImageRichtextAdapter's lloMain, imvTitle and txtTitle from views found under a
 * source, casting each to its field type. findRequiredView fails when an id is absent, so the row
 * layout must contain all three; unbind clears the fields in the same order.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieImageRichtextAdapter$$ViewBinder<T extends MovieImageRichtextAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
        target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
        view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
        target.imvTitle = finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    }

    @Override public void unbind(T target) {
        target.lloMain = null;
        target.imvTitle = null;
        target.txtTitle = null;
    }
}
