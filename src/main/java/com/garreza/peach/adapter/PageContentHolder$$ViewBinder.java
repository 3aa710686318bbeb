/*
 * Copies the txtLabel, txtMore and tvSection views found under a source into a PageContentHolder,
 * casting each to its field type, so tvSection must be a TvRecyclerView in the layout. Missing ids
 * make findRequiredView fail; unbind nulls all three fields.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class PageContentHolder$$ViewBinder<T extends PageContentHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
        target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
        view = finder.findRequiredView(source, R.id.txtMore, "field 'txtMore'");
        target.txtMore = finder.castView(view, R.id.txtMore, "field 'txtMore'");
        view = finder.findRequiredView(source, R.id.tvSection, "field 'tvSection'");
        target.tvSection = finder.castView(view, R.id.tvSection, "field 'tvSection'");
    }

    @Override public void unbind(T target) {
        target.txtLabel = null;
        target.txtMore = null;
        target.tvSection = null;
    }
}
