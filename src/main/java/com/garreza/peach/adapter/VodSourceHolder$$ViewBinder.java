/*
 * Finds rloMain, txtSource and txtEpisodes by id in the source view, casts each to its field's
 * type and assigns it to the holder; a missing or mistyped view stops bind with an error naming
 * that field.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.R;

public class VodSourceHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodSourceHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
        target.rloMain = finder.castView(view, R.id.rloMain, "field 'rloMain'");
        view = finder.findRequiredView(source, R.id.txtSource, "field 'txtSource'");
        target.txtSource = finder.castView(view, R.id.txtSource, "field 'txtSource'");
        view = finder.findRequiredView(source, R.id.txtEpisodes, "field 'txtEpisodes'");
        target.txtEpisodes = finder.castView(view, R.id.txtEpisodes, "field 'txtEpisodes'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields so the holder no longer references those views.
        target.rloMain = null;
        target.txtSource = null;
        target.txtEpisodes = null;
    }
}
