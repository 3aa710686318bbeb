/*
 * Wires MovieContentAdapter's image, title, tips and superscript fields to their layout views, and
 * sets all four to null on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieContentAdapter$$ViewBinder<T extends com.garreza.peach.adapter.MovieContentAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // Each lookup fails with the quoted field name when its id is absent from the layout.
        target.imvTitle = finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
        target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        target.txtTips = finder.castView((View) finder.findRequiredView(source, R.id.txtTips, "field 'txtTips'"), R.id.txtTips, "field 'txtTips'");
        // imvSuperscript is bound like the other fields, so the layout must contain it even for
        // cells that never show a badge.
        target.imvSuperscript = finder.castView((View) finder.findRequiredView(source, R.id.imvSuperscript, "field 'imvSuperscript'"), R.id.imvSuperscript, "field 'imvSuperscript'");
    }

    @Override
    public void unbind(T target) {
        target.imvTitle = null;
        target.txtTitle = null;
        target.txtTips = null;
        target.imvSuperscript = null;
    }
}
