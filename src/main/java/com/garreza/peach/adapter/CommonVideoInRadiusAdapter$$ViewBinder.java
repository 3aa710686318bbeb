/*
 * Fills the seven view fields of a CommonVideoInRadiusAdapter from its layout and clears them
 * again. bind looks up each id with findRequiredView, whose quoted description names the field in
 * the error raised when that view is absent. castView then converts the view to the field's
 * declared type. unbind sets every field back to null so the holder no longer references those
 * views.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class CommonVideoInRadiusAdapter$$ViewBinder<T extends com.garreza.peach.adapter.CommonVideoInRadiusAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // vBorder skips castView because its field is declared as a plain View, so no conversion is
    // needed.
    target.vBorder = finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    target.roundView = finder.castView((View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'"), R.id.roundView, "field 'roundView'");
    target.imvTitle = finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
    target.txtTopTips = finder.castView((View) finder.findRequiredView(source, R.id.txtTopTips, "field 'txtTopTips'"), R.id.txtTopTips, "field 'txtTopTips'");
    target.txtBottomTips = finder.castView((View) finder.findRequiredView(source, R.id.txtBottomTips, "field 'txtBottomTips'"), R.id.txtBottomTips, "field 'txtBottomTips'");
    target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.txtDescribe = finder.castView((View) finder.findRequiredView(source, R.id.txtDescribe, "field 'txtDescribe'"), R.id.txtDescribe, "field 'txtDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.vBorder = null;
    target.roundView = null;
    target.imvTitle = null;
    target.txtTopTips = null;
    target.txtBottomTips = null;
    target.txtTitle = null;
    target.txtDescribe = null;
  }
}
