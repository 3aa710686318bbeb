/*
 * Binds the rounded frame, title text and border view of a CommonTextRadiusAdapter by resource id,
 * and clears them on unbind. castView checks the frame and text types, and the quoted field text
 * goes into the error when a view is missing or has the wrong type.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;

public class CommonTextRadiusAdapter$$ViewBinder<T extends CommonTextRadiusAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.roundView = (RoundFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'"), R.id.roundView, "field 'roundView'");
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.vBorder = (View) finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
  }

  @Override
  public void unbind(T target) {
    target.roundView = null;
    target.txtTitle = null;
    target.vBorder = null;
  }
}
