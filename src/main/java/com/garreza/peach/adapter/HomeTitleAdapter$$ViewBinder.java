/*
 * Assigns HomeTitleAdapter's title text and background layout from the item layout by id, and
 * nulls both on unbind so the holder keeps no views.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.ruffian.library.widget.RLinearLayout;

public class HomeTitleAdapter$$ViewBinder<T extends HomeTitleAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing txtTitle or lloBackground id stops binding with an error
    // naming the field.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.lloBackground, "field 'lloBackground'");
    target.lloBackground = (RLinearLayout) finder.castView(view, R.id.lloBackground, "field 'lloBackground'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.lloBackground = null;
  }
}
