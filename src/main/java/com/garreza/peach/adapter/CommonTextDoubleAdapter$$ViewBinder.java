/*
 * Fills the title, content and border fields of a CommonTextDoubleAdapter from its item view
 * during ButterKnife binding, and nulls the same three on unbind. The two text views are cast to
 * TextView, while the border stays a plain View.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class CommonTextDoubleAdapter$$ViewBinder<T extends CommonTextDoubleAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.txtContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'"), R.id.txtContent, "field 'txtContent'");
    target.vBorder = (View) finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.txtContent = null;
    target.vBorder = null;
  }
}
