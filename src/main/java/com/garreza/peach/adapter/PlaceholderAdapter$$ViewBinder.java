/*
 * Connects PlaceholderAdapter's txtTitle field to the view with id txtTitle during
 * ButterKnife.bind, and clears the field again on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class PlaceholderAdapter$$ViewBinder<T extends com.garreza.peach.adapter.PlaceholderAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing txtTitle id makes findRequiredView throw at construction time, with a message
    // naming the field, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
  }
}
