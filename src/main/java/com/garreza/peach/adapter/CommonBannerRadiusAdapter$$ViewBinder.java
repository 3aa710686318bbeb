/*
 * Binds the vBorder, roundView and banner fields of a CommonBannerRadiusAdapter by id and clears
 * all three on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.youth.banner.Banner;

public class CommonBannerRadiusAdapter$$ViewBinder<T extends CommonBannerRadiusAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // vBorder is a plain View, so it skips the castView step that the other two fields get.
    target.vBorder = (View) finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    target.roundView = (RoundFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.roundView,
        "field 'roundView'"), R.id.roundView, "field 'roundView'");
    target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"),
        R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder keeps no view references.
    target.vBorder = null;
    target.roundView = null;
    target.banner = null;
  }
}
