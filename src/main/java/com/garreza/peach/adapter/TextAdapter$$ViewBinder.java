/*
 * Connects TextAdapter's lloMain container and txtTitle label to their views by id during
 * ButterKnife.bind, and clears both fields on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class TextAdapter$$ViewBinder<T extends com.garreza.peach.adapter.TextAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lloMain is bound before txtTitle, and either lookup throws if its id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.lloMain = null;
    target.txtTitle = null;
  }
}
