/*
 * Binds ImageAndSuperScriptAdapter's corner label and image fields to their layout views, and sets
 * both to null on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class ImageAndSuperScriptAdapter$$ViewBinder<T extends com.garreza.peach.adapter.ImageAndSuperScriptAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // cornerLabelView is found under the id imgSuperscript. A missing id fails with the quoted
        // field name.
        target.cornerLabelView = finder.castView((View) finder.findRequiredView(source, R.id.imgSuperscript, "field 'cornerLabelView'"), R.id.imgSuperscript, "field 'cornerLabelView'");
        target.imvTitle = finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.cornerLabelView = null;
        target.imvTitle = null;
    }
}
