/*
 * Looks up tvSection by id in the source view, casts it to the field's type and stores it on the
 * holder, failing with an error naming the field if absent; unbind clears it.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.R;

public class VodImageGroupHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodImageGroupHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvSection, "field 'tvSection'");
        target.tvSection = finder.castView(view, R.id.tvSection, "field 'tvSection'");
    }

    @Override
    public void unbind(T target) {
        target.tvSection = null;
    }
}
