/*
 * Binds the five views of a VodIconGradientHolder and nulls them on unbind: the rounded background
 * frame, the icon, the title, the top image and the corner badge.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodIconGradientHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodIconGradientHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup must succeed for the bind to complete. castView converts the found view to the
    // field type, such as RoundFrameLayout.
    view = finder.findRequiredView(source, R.id.roundView, "field 'roundView'");
    target.roundView = finder.castView(view, R.id.roundView, "field 'roundView'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.imgTop, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.lloCorner, "field 'lloCorner'");
    target.lloCorner = finder.castView(view, R.id.lloCorner, "field 'lloCorner'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order.
    target.roundView = null;
    target.imgIcon = null;
    target.txtTitle = null;
    target.imgTop = null;
    target.lloCorner = null;
  }
}
