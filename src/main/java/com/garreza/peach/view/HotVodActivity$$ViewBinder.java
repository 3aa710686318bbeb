/*
 * Links HotVodActivity's three annotated view fields to views in its inflated layout. bind looks
 * up each id as a required view, casts it to the field's type and stores it. unbind clears the
 * same three fields so the activity no longer holds those views.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class HotVodActivity$$ViewBinder<T extends com.garreza.peach.view.HotVodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type raises an error that quotes the field description
    // given here.
    view = finder.findRequiredView(source, R.id.trvSectionView, "field 'trvSectionView'");
    target.trvSectionView = finder.castView(view, R.id.trvSectionView, "field 'trvSectionView'");
    view = finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'");
    target.trvContentView = finder.castView(view, R.id.trvContentView, "field 'trvContentView'");
    view = finder.findRequiredView(source, R.id.aviLoading, "field 'aviLoading'");
    target.aviLoading = finder.castView(view, R.id.aviLoading, "field 'aviLoading'");
  }

  @Override
  public void unbind(T target) {
    target.trvSectionView = null;
    target.trvContentView = null;
    target.aviLoading = null;
  }
}
