/*
 * Binds the rounded frame and the text view of a CommonRichtextAdapter by resource id when
 * ButterKnife binds the holder, and sets both fields back to null on unbind. Neither view is
 * optional, so a missing id fails the bind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;

public class CommonRichtextAdapter$$ViewBinder<T extends CommonRichtextAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.roundView = (RoundFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'"), R.id.roundView, "field 'roundView'");
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.roundView = null;
    target.txtTitle = null;
  }
}
