/*
 * Connects the detail holder's twelve view fields to the views with matching ids under the source,
 * and clears them again. bind looks up each id with findRequiredView and then converts the result
 * to the field's declared type with castView. unbind sets the same twelve fields back to null. The
 * holder's constructor calls ButterKnife.bind, which is what runs bind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class VodDetailAdapter$$ViewBinder<T extends com.garreza.peach.adapter.VodDetailAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because every found view is cast and stored in its
    // field before the next lookup.
    View view;
    // findRequiredView fails when the id is missing under source. The quoted field name goes into
    // that error message, so a broken layout names the field it could not fill.
    view = finder.findRequiredView(source, R.id.imgPoster, "field 'imgPoster'");
    // castView fails with the same field description if the view under this id is not the field's
    // type, for example if imgPoster were a plain ImageView.
    target.imgPoster = (SimpleDraweeView) finder.castView(view, R.id.imgPoster, "field 'imgPoster'");
    view = finder.findRequiredView(source, R.id.txtScore, "field 'txtScore'");
    target.txtScore = (RTextView) finder.castView(view, R.id.txtScore, "field 'txtScore'");
    view = finder.findRequiredView(source, R.id.txtVodTitle, "field 'txtVodTitle'");
    target.txtVodTitle = (TextView) finder.castView(view, R.id.txtVodTitle, "field 'txtVodTitle'");
    view = finder.findRequiredView(source, R.id.txtVodInfo, "field 'txtVodInfo'");
    target.txtVodInfo = (TextView) finder.castView(view, R.id.txtVodInfo, "field 'txtVodInfo'");
    view = finder.findRequiredView(source, R.id.txtDirectors, "field 'txtDirectors'");
    target.txtDirectors = (TextView) finder.castView(view, R.id.txtDirectors, "field 'txtDirectors'");
    view = finder.findRequiredView(source, R.id.txtActors, "field 'txtActors'");
    target.txtActors = (TextView) finder.castView(view, R.id.txtActors, "field 'txtActors'");
    view = finder.findRequiredView(source, R.id.txtIntro, "field 'txtIntro'");
    target.txtIntro = (TextView) finder.castView(view, R.id.txtIntro, "field 'txtIntro'");
    view = finder.findRequiredView(source, R.id.lloTrailers, "field 'lloTrailers'");
    // The four action rows are cast to RLinearLayout. The holder calls getHelper() on them to
    // change their background colours, which a plain LinearLayout would not support.
    target.lloTrailers = (RLinearLayout) finder.castView(view, R.id.lloTrailers, "field 'lloTrailers'");
    view = finder.findRequiredView(source, R.id.lloPlay, "field 'lloPlay'");
    target.lloPlay = (RLinearLayout) finder.castView(view, R.id.lloPlay, "field 'lloPlay'");
    view = finder.findRequiredView(source, R.id.lloFavorite, "field 'lloFavorite'");
    target.lloFavorite = (RLinearLayout) finder.castView(view, R.id.lloFavorite, "field 'lloFavorite'");
    view = finder.findRequiredView(source, R.id.lloScore, "field 'lloScore'");
    target.lloScore = (RLinearLayout) finder.castView(view, R.id.lloScore, "field 'lloScore'");
    view = finder.findRequiredView(source, R.id.imgFavorite, "field 'imgFavorite'");
    target.imgFavorite = (ImageView) finder.castView(view, R.id.imgFavorite, "field 'imgFavorite'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order bind filled them. After unbind, the holder must not touch
    // these views until it is bound again.
    target.imgPoster = null;
    target.txtScore = null;
    target.txtVodTitle = null;
    target.txtVodInfo = null;
    target.txtDirectors = null;
    target.txtActors = null;
    target.txtIntro = null;
    target.lloTrailers = null;
    target.lloPlay = null;
    target.lloFavorite = null;
    target.lloScore = null;
    target.imgFavorite = null;
  }
}
