/*
 * Binds the poster image and the main container of a VodAdLandscapeHolder to views found under the
 * source, and nulls both on unbind. Each lookup fails if the id is missing, then casts the view to
 * the field's type.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodAdLandscapeHolder$$ViewBinder<T extends VodAdLandscapeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPoster, "field 'imgPoster'");
    target.imgPoster = finder.castView(view, R.id.imgPoster, "field 'imgPoster'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
  }

  @Override public void unbind(T target) {
    target.imgPoster = null;
    target.lloMain = null;
  }
}
