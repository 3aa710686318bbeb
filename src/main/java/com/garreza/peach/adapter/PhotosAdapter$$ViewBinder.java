/*
 * Connects PhotosAdapter's imgBackground field to the view with id imgBackground when
 * ButterKnife.bind runs on a holder, and sets the field back to null on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotosAdapter$$ViewBinder<T extends com.garreza.peach.adapter.PhotosAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no such id. castView then casts the view to the
    // field's SimpleDraweeView type.
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
  }

  @Override
  public void unbind(T target) {
    target.imgBackground = null;
  }
}
