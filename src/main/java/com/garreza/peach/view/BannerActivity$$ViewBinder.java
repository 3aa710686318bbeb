/*
 * Assigns the Banner view found by R.id.banner to BannerActivity's field in bind and clears it in
 * unbind.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.youth.banner.Banner;

public class BannerActivity$$ViewBinder<T extends BannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
  }
}
