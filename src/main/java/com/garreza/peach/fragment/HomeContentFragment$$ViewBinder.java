/*
 * Looks up the required view with id hRView in the source, casts it into the target fragment's
 * hRView field on bind, and sets that field back to null on unbind.
 */
package com.garreza.peach.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class HomeContentFragment$$ViewBinder<T extends HomeContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.hRView = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.hRView, "field 'hRView'"), R.id.hRView, "field 'hRView'");
    }

    @Override
    public void unbind(T target) {

        target.hRView = null;
    }
}
