/*
 * Connects the detail-card holder to its layout: bind finds each of the nine views by id in the
 * source and casts it into the matching holder field. unbind sets the same fields back to null.
 * ButterKnife's required lookup fails when an id is missing from the inflated layout, so each
 * bound id must exist there.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodDetailSimpleButtonHolder$$ViewBinder<T extends VodDetailSimpleButtonHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup and cast are done once per field. The quoted field name is passed so that a failed
   * lookup or cast can name the field it was for. The cast goes to the field's declared type, such
   * as SimpleDraweeView or LinearLayout.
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
    view = finder.findRequiredView(source, R.id.btnDoPlay, "field 'btnDoPlay'");
    target.btnDoPlay = finder.castView(view, R.id.btnDoPlay, "field 'btnDoPlay'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.lloMenu, "field 'lloMenu'");
    target.lloMenu = finder.castView(view, R.id.lloMenu, "field 'lloMenu'");
  }

  /**
   * Clears all nine references bound above, so the holder stops pointing at the views of the
   * layout it was bound to.
   */
  @Override public void unbind(T target) {
    target.imgPoster = null;
    target.vodTitle = null;
    target.vodCards = null;
    target.vodDirectors = null;
    target.vodActors = null;
    target.vodIntro = null;
    target.btnDoPlay = null;
    target.btnDetail = null;
    target.lloMenu = null;
  }
}
