/*
 * Connects PlaySourceSegmentHolder's txtStage field to the view with id txtStage during
 * ButterKnife.bind, and clears it on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class PlaySourceSegmentHolder$$ViewBinder<T extends com.garreza.peach.adapter.PlaySourceSegmentHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming txtStage if the row layout lacks that id, so
    // the holder is never built half-bound.
    view = finder.findRequiredView(source, R.id.txtStage, "field 'txtStage'");
    target.txtStage = finder.castView(view, R.id.txtStage, "field 'txtStage'");
  }

  @Override
  public void unbind(T target) {
    target.txtStage = null;
  }
}
