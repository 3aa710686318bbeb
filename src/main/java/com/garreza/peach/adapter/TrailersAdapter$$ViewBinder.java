/*
 * Connects TrailersAdapter's imgBackground, txtSlot1 and txtSlot2 fields to their views by id
 * during ButterKnife.bind. unbind sets all three back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TrailersAdapter$$ViewBinder<T extends com.garreza.peach.adapter.TrailersAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so construction fails at once on an incomplete
    // layout. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.txtSlot1, "field 'txtSlot1'");
    target.txtSlot1 = finder.castView(view, R.id.txtSlot1, "field 'txtSlot1'");
    view = finder.findRequiredView(source, R.id.txtSlot2, "field 'txtSlot2'");
    target.txtSlot2 = finder.castView(view, R.id.txtSlot2, "field 'txtSlot2'");
  }

  @Override
  public void unbind(T target) {
    target.imgBackground = null;
    target.txtSlot1 = null;
    target.txtSlot2 = null;
  }
}
