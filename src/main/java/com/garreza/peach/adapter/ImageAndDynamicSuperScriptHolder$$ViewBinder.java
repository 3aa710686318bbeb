/*
 * Binds the corner label, image and description fields of ImageAndDynamicSuperScriptHolder to
 * their layout views, and nulls all three on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class ImageAndDynamicSuperScriptHolder$$ViewBinder<T extends com.garreza.peach.adapter.ImageAndDynamicSuperScriptHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // The field cornerLabelView is looked up by the id imgSuperscript. findRequiredView fails
        // with the quoted field name when that id is missing from the layout.
        target.cornerLabelView = finder.castView((View) finder.findRequiredView(source, R.id.imgSuperscript, "field 'cornerLabelView'"), R.id.imgSuperscript, "field 'cornerLabelView'");
        target.imvTitle = finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
        target.txtDescribe = finder.castView((View) finder.findRequiredView(source, R.id.txtDescribe, "field 'txtDescribe'"), R.id.txtDescribe, "field 'txtDescribe'");
    }

    @Override
    public void unbind(T target) {
        target.cornerLabelView = null;
        target.imvTitle = null;
        target.txtDescribe = null;
    }
}
