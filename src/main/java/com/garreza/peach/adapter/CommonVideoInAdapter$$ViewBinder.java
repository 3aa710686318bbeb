/*
 * Binds the five views of a CommonVideoInAdapter from its item view when ButterKnife binds it: an
 * image, two tip labels, a title and a description. unbind nulls all five. Each lookup is required
 * and typed, with the image cast to SimpleDraweeView and the rest to TextView.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonVideoInAdapter$$ViewBinder<T extends CommonVideoInAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field text names this field in the error thrown if the id is missing or the view
    // has another type. That error stops the whole bind.
    target.imvTitle = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
    target.txtTopTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTopTips, "field 'txtTopTips'"), R.id.txtTopTips, "field 'txtTopTips'");
    target.txtBottomTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtBottomTips, "field 'txtBottomTips'"), R.id.txtBottomTips, "field 'txtBottomTips'");
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.txtDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtDescribe, "field 'txtDescribe'"), R.id.txtDescribe, "field 'txtDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.imvTitle = null;
    target.txtTopTips = null;
    target.txtBottomTips = null;
    target.txtTitle = null;
    target.txtDescribe = null;
  }
}
