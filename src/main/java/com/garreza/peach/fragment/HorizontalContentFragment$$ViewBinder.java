/*
 * Wires the fragment's hRView field to the required TvRecyclerView with id hRView when ButterKnife
 * binds, then nulls it on unbind so the fragment stops referencing that view.
 */
package com.garreza.peach.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class HorizontalContentFragment$$ViewBinder<T extends HorizontalContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.hRView = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.hRView, "field 'hRView'"), R.id.hRView, "field 'hRView'");
  }

  @Override
  public void unbind(T target) {
    target.hRView = null;
  }
}
