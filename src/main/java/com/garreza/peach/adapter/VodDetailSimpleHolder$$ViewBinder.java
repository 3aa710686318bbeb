/*
 * Connects the simpler detail holder to its layout. bind looks up six views by id and casts each
 * into its field, and unbind clears those same fields.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodDetailSimpleHolder$$ViewBinder<T extends VodDetailSimpleHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is a required lookup, so the layout must contain all six ids. The quoted field name
   * goes with the lookup and cast so that a failure names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPoster, "field 'imgPoster'");
    target.imgPoster = finder.castView(view, R.id.imgPoster, "field 'imgPoster'");
    view = finder.findRequiredView(source, R.id.vodTitle, "field 'vodTitle'");
    target.vodTitle = finder.castView(view, R.id.vodTitle, "field 'vodTitle'");
    view = finder.findRequiredView(source, R.id.vodCards, "field 'vodCards'");
    target.vodCards = finder.castView(view, R.id.vodCards, "field 'vodCards'");
    view = finder.findRequiredView(source, R.id.vodDirectors, "field 'vodDirectors'");
    target.vodDirectors = finder.castView(view, R.id.vodDirectors, "field 'vodDirectors'");
    view = finder.findRequiredView(source, R.id.vodActors, "field 'vodActors'");
    target.vodActors = finder.castView(view, R.id.vodActors, "field 'vodActors'");
    view = finder.findRequiredView(source, R.id.vodIntro, "field 'vodIntro'");
    target.vodIntro = finder.castView(view, R.id.vodIntro, "field 'vodIntro'");
  }

  /**
   * Sets all six bound view references back to null.
   */
  @Override public void unbind(T target) {
    target.imgPoster = null;
    target.vodTitle = null;
    target.vodCards = null;
    target.vodDirectors = null;
    target.vodActors = null;
    target.vodIntro = null;
  }
}
