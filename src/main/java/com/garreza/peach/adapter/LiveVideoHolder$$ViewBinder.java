/*
 * Binds LiveVideoHolder's single title field to its layout view and nulls it on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class LiveVideoHolder$$ViewBinder<T extends com.garreza.peach.adapter.LiveVideoHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // The lookup fails with the quoted field name when txtTitle is missing.
        target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    }

    @Override
    public void unbind(T target) {
        target.txtTitle = null;
    }
}
