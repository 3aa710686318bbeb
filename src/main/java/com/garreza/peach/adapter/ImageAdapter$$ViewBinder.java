/*
 * Binds ImageAdapter's only view field, imvTitle, to its layout view and clears it again on
 * unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class ImageAdapter$$ViewBinder<T extends com.garreza.peach.adapter.ImageAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // The lookup fails with the quoted field name when the layout has no imvTitle view.
        target.imvTitle = finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.imvTitle = null;
    }
}
