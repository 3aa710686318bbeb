/*
 * Connects HomeBannerAdapter's focus container and banner fields to views in the item layout
 * through ButterKnife's Finder, and clears both references on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.to.aboomy.banner.Banner;

public class HomeBannerAdapter$$ViewBinder<T extends HomeBannerAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // layout lacking lloFocusView or banner cannot bind.
    view = finder.findRequiredView(source, R.id.lloFocusView, "field 'lloFocusView'");
    target.lloFocusView = (LinearLayout) finder.castView(view, R.id.lloFocusView, "field 'lloFocusView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.lloFocusView = null;
    target.banner = null;
  }
}
