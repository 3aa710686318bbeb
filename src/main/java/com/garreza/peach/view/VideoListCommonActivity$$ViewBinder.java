/*
 * Wires the nine views of the VideoListCommonActivity layout into its fields by resource id, and
 * clears them again. bind looks up each id under source and casts the view to the field's type: a
 * SimpleDraweeView for the background and the three title images, a TextView for the three title
 * texts, a RelativeLayout for the title bar and a TvRecyclerView for the content. The layout must
 * contain every one of these ids with a matching widget type. unbind sets the same nine fields
 * back to null.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VideoListCommonActivity$$ViewBinder<T extends VideoListCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvBackground, "field 'imvBackground'");
    target.imvBackground = (SimpleDraweeView) finder.castView(view, R.id.imvBackground, "field 'imvBackground'");
    view = finder.findRequiredView(source, R.id.rloTitle, "field 'rloTitle'");
    target.rloTitle = (RelativeLayout) finder.castView(view, R.id.rloTitle, "field 'rloTitle'");
    view = finder.findRequiredView(source, R.id.imvTitle1, "field 'imvTitle1'");
    target.imvTitle1 = (SimpleDraweeView) finder.castView(view, R.id.imvTitle1, "field 'imvTitle1'");
    view = finder.findRequiredView(source, R.id.txtTitle1, "field 'txtTitle1'");
    target.txtTitle1 = (TextView) finder.castView(view, R.id.txtTitle1, "field 'txtTitle1'");
    view = finder.findRequiredView(source, R.id.imvTitle2, "field 'imvTitle2'");
    target.imvTitle2 = (SimpleDraweeView) finder.castView(view, R.id.imvTitle2, "field 'imvTitle2'");
    view = finder.findRequiredView(source, R.id.txtTitle2, "field 'txtTitle2'");
    target.txtTitle2 = (TextView) finder.castView(view, R.id.txtTitle2, "field 'txtTitle2'");
    view = finder.findRequiredView(source, R.id.imvTitle3, "field 'imvTitle3'");
    target.imvTitle3 = (SimpleDraweeView) finder.castView(view, R.id.imvTitle3, "field 'imvTitle3'");
    view = finder.findRequiredView(source, R.id.txtTitle3, "field 'txtTitle3'");
    target.txtTitle3 = (TextView) finder.castView(view, R.id.txtTitle3, "field 'txtTitle3'");
    // The content list is bound last, after the title views, and the activity builds its grid on
    // it.
    view = finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'");
    target.trvContentView = (TvRecyclerView) finder.castView(view, R.id.trvContentView, "field 'trvContentView'");
  }

  /**
   * Clears the same nine fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.imvBackground = null;
    target.rloTitle = null;
    target.imvTitle1 = null;
    target.txtTitle1 = null;
    target.imvTitle2 = null;
    target.txtTitle2 = null;
    target.imvTitle3 = null;
    target.txtTitle3 = null;
    target.trvContentView = null;
  }
}
