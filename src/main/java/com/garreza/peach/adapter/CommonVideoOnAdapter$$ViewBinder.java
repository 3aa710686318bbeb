/*
 * Fills the seven view fields of a CommonVideoOnAdapter from its layout and clears them again.
 * Every field, including the LinearLayout lloContent, is found with findRequiredView, which
 * reports the quoted field name when its id is absent. castView then converts each one to the
 * field's declared type.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class CommonVideoOnAdapter$$ViewBinder<T extends com.garreza.peach.adapter.CommonVideoOnAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imvTitle = finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
    target.txtTopTips = finder.castView((View) finder.findRequiredView(source, R.id.txtTopTips, "field 'txtTopTips'"), R.id.txtTopTips, "field 'txtTopTips'");
    target.txtBottomTips = finder.castView((View) finder.findRequiredView(source, R.id.txtBottomTips, "field 'txtBottomTips'"), R.id.txtBottomTips, "field 'txtBottomTips'");
    target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.lloContent = finder.castView((View) finder.findRequiredView(source, R.id.lloContent, "field 'lloContent'"), R.id.lloContent, "field 'lloContent'");
    target.txtTitleOn = finder.castView((View) finder.findRequiredView(source, R.id.txtTitleOn, "field 'txtTitleOn'"), R.id.txtTitleOn, "field 'txtTitleOn'");
    target.txtDescribe = finder.castView((View) finder.findRequiredView(source, R.id.txtDescribe, "field 'txtDescribe'"), R.id.txtDescribe, "field 'txtDescribe'");
  }

  /**
   * Nulls each field set in bind, in the same order, so the holder drops its references to the
   * views. The fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.imvTitle = null;
    target.txtTopTips = null;
    target.txtBottomTips = null;
    target.txtTitle = null;
    target.lloContent = null;
    target.txtTitleOn = null;
    target.txtDescribe = null;
  }
}
