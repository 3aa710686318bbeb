/*
 * Fills the four view fields of a CommonIconTextRadiusAdapter from its item view when ButterKnife
 * binds it, and clears them on unbind. Each lookup is by resource id. bind and unbind touch the
 * same four fields, so any field added to the holder needs a line in both methods.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonIconTextRadiusAdapter$$ViewBinder<T extends CommonIconTextRadiusAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vBorder = (View) finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    // castView checks that the found view is a RoundFrameLayout. The quoted field text goes into
    // the error thrown when the id is missing or the view has another type.
    target.roundView = (RoundFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'"), R.id.roundView, "field 'roundView'");
    target.imvTitle = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.vBorder = null;
    target.roundView = null;
    target.imvTitle = null;
    target.txtTitle = null;
  }
}
