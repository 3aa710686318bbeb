/*
 * Connects SourceSiteNameAdapter's txtTitle and imgIcon fields to their views by id during
 * ButterKnife.bind. unbind sets both fields back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruffian.library.widget.RTextView;

public class SourceSiteNameAdapter$$ViewBinder<T extends com.garreza.peach.adapter.SourceSiteNameAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two lookups run in order, and each one throws if its id is missing. A layout without
    // imgIcon therefore fails after txtTitle has already been assigned.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.imgIcon = null;
  }
}
