/*
 * Binds the title text and the content list of the media filter screen into their target fields by
 * id, failing on a missing view, and sets both fields to null on unbind.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class SelectMediaActivity$$ViewBinder<T extends SelectMediaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'");
    target.trvContentView = finder.castView(view, R.id.trvContentView, "field 'trvContentView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the two fields that bind set.
    target.txtTitle = null;
    target.trvContentView = null;
  }
}
