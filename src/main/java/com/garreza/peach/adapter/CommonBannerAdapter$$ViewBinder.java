/*
 * Binds the single Banner field of a CommonBannerAdapter by id, as required and cast, and clears
 * it on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.youth.banner.Banner;

public class CommonBannerAdapter$$ViewBinder<T extends CommonBannerAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"),
        R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // Releases the holder's reference to the banner.
    target.banner = null;
  }
}
