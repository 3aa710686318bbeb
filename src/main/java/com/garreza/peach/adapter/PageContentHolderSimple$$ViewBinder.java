/*
 * Copies txtLabel, txtMore and tvSection found under a source into a PageContentHolderSimple; here
 * tvSection is cast to GridView, so the layout used with it must hold a GridView under that id.
 * Missing ids make findRequiredView fail, and unbind clears all three.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class PageContentHolderSimple$$ViewBinder<T extends PageContentHolderSimple> implements ButterKnife.ViewBinder<T> {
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
