/*
 * Connects SearchKeyAdapter's txtTitle field to the view with id txtTitle during ButterKnife.bind,
 * and clears the field on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class SearchKeyAdapter$$ViewBinder<T extends com.garreza.peach.adapter.SearchKeyAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with a message naming txtTitle if the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
  }
}
