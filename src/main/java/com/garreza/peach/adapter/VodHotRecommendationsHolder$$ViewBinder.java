/*
 * Fills the five view fields of a VodHotRecommendationsHolder from its item layout by id and type,
 * and clears them again on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodHotRecommendationsHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodHotRecommendationsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id must be present in the layout, or findRequiredView fails with a message naming the
    // field. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.imgTop, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.txtPosition, "field 'txtPosition'");
    target.txtPosition = finder.castView(view, R.id.txtPosition, "field 'txtPosition'");
    view = finder.findRequiredView(source, R.id.imgPoster, "field 'imgPoster'");
    target.imgPoster = finder.castView(view, R.id.imgPoster, "field 'imgPoster'");
    view = finder.findRequiredView(source, R.id.vodTitle, "field 'vodTitle'");
    target.vodTitle = finder.castView(view, R.id.vodTitle, "field 'vodTitle'");
    view = finder.findRequiredView(source, R.id.vodCards, "field 'vodCards'");
    target.vodCards = finder.castView(view, R.id.vodCards, "field 'vodCards'");
  }

  @Override
  public void unbind(T target) {
    // Drops all five view references set in bind.
    target.imgTop = null;
    target.txtPosition = null;
    target.imgPoster = null;
    target.vodTitle = null;
    target.vodCards = null;
  }
}
