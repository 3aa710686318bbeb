/*
 * Binds and clears the two fields of a VodTextHolder: bind finds txtItem and lloMain in source and
 * casts them to TextView and LinearLayout, and unbind sets both back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodTextHolder$$ViewBinder<T extends VodTextHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtItem, "field 'txtItem'");
    target.txtItem = finder.<TextView>castView(view, R.id.txtItem, "field 'txtItem'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.<LinearLayout>castView(view, R.id.lloMain, "field 'lloMain'");
  }

  @Override
  public void unbind(T target) {
    target.txtItem = null;
    target.lloMain = null;
  }
}
