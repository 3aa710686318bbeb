/*
 * Binds and clears the banner field of a VodSwipHolder: bind finds R.id.banner in source and casts
 * it to Banner, and unbind sets the field back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.to.aboomy.banner.Banner;

public class VodSwipHolder$$ViewBinder<T extends VodSwipHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.<Banner>castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
  }
}
