/*
 * Looks up the fragment's type list and content list by their ids in the inflated view and stores
 * them in its fields; unbind nulls both fields, so the fragment holds no views after release.
 */
package com.garreza.peach.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MovieContentFragment$$ViewBinder<T extends MovieContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // that lacks either list stops binding here.
    view = finder.findRequiredView(source, R.id.vRTypeView, "field 'vRTypeView'");
    target.vRTypeView = finder.castView(view, R.id.vRTypeView, "field 'vRTypeView'");
    view = finder.findRequiredView(source, R.id.vRContentView, "field 'vRContentView'");
    target.vRContentView = finder.castView(view, R.id.vRContentView, "field 'vRContentView'");
  }

  @Override
  public void unbind(T target) {
    target.vRTypeView = null;
    target.vRContentView = null;
  }
}
