/*
 * Finds imgPoster, txtTitle and txtInfo by id in the source view, casts each to its field's type
 * and stores it on the holder; a missing or mistyped view stops bind with an error naming that
 * field.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.R;

public class VodSearchResultQrcodeHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodSearchResultQrcodeHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgPoster, "field 'imgPoster'");
        target.imgPoster = finder.castView(view, R.id.imgPoster, "field 'imgPoster'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
        target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls exactly the fields bind set, in the same order.
        target.imgPoster = null;
        target.txtTitle = null;
        target.txtInfo = null;
    }
}
