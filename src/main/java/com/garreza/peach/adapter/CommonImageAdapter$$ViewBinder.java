/*
 * Sets the border, rounded-frame and image fields of a CommonImageAdapter from its item view
 * during ButterKnife binding, and nulls the same three fields on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonImageAdapter$$ViewBinder<T extends CommonImageAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // vBorder is kept as a plain View, so it needs no cast. The other two views are cast to their
    // declared types and fail with the quoted field name if the id is absent or the type differs.
    target.vBorder = (View) finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    target.roundView = (RoundFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'"), R.id.roundView, "field 'roundView'");
    target.imvTitle = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.vBorder = null;
    target.roundView = null;
    target.imvTitle = null;
  }
}
