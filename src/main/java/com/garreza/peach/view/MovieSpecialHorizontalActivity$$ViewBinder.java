/*
 * Looks up the four views the movie special screen needs by resource id, casts each into the
 * matching field of the target, and sets those fields back to null on unbind so the activity no
 * longer holds the views.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MovieSpecialHorizontalActivity$$ViewBinder<T extends MovieSpecialHorizontalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
    target.rloMain = finder.castView(view, R.id.rloMain, "field 'rloMain'");
    view = finder.findRequiredView(source, R.id.imvBackground, "field 'imvBackground'");
    target.imvBackground = finder.castView(view, R.id.imvBackground, "field 'imvBackground'");
    view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.rvhContent, "field 'rvhContent'");
    target.rvhContent = finder.castView(view, R.id.rvhContent, "field 'rvhContent'");
  }

  @Override
  public void unbind(T target) {
    target.rloMain = null;
    target.imvBackground = null;
    target.txtInfo = null;
    target.rvhContent = null;
  }
}
