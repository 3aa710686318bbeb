/*
 * Wires IconAndTextGradientAdapter's roundView, imgIcon and txtTitle fields to their views in the
 * item layout when the holder is bound, and sets all three back to null on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class IconAndTextGradientAdapter$$ViewBinder<T extends com.garreza.peach.adapter.IconAndTextGradientAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails with the quoted field description when the layout has no view
        // with that id, so a missing roundView, imgIcon or txtTitle shows up at bind time.
        target.roundView = finder.castView((View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'"), R.id.roundView, "field 'roundView'");
        target.imgIcon = finder.castView((View) finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'");
        target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so bindData must not run on this holder again until it
        // is rebound.
        target.roundView = null;
        target.imgIcon = null;
        target.txtTitle = null;
    }
}
