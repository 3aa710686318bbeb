/*
 * Binds ImageAndTextAdapter's image and title fields to their layout views, and unbind sets both
 * back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class ImageAndTextAdapter$$ViewBinder<T extends com.garreza.peach.adapter.ImageAndTextAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // Each lookup fails with the quoted field name when the layout lacks that id.
        target.imvTitle = finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
        target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    }

    @Override
    public void unbind(T target) {
        target.imvTitle = null;
        target.txtTitle = null;
    }
}
