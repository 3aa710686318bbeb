/*
 * Binds HomeVideoAdapter's six view fields, from the outer layout and focus container to the
 * surface, cover image and loading indicator, to their ids in the item layout, and clears them on
 * unbind.
 */
package com.garreza.peach.adapter;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeVideoAdapter$$ViewBinder<T extends HomeVideoAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
    target.rloMain = (RelativeLayout) finder.castView(view, R.id.rloMain, "field 'rloMain'");
    view = finder.findRequiredView(source, R.id.lloFocusView, "field 'lloFocusView'");
    target.lloFocusView = (LinearLayout) finder.castView(view, R.id.lloFocusView, "field 'lloFocusView'");
    view = finder.findRequiredView(source, R.id.rloVideoView, "field 'rloVideoView'");
    target.rloVideoView = (RelativeLayout) finder.castView(view, R.id.rloVideoView, "field 'rloVideoView'");
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    // The view found is cast to SurfaceView, and a view of another type under that id makes
    // castView fail with the field named.
    target.surfaceView = (SurfaceView) finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
    target.imvTitle = (SimpleDraweeView) finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
    // The avLoading id fills the avLoding field, and the field name, not the id, is what appears
    // in the message when the view is missing.
    view = finder.findRequiredView(source, R.id.avLoading, "field 'avLoding'");
    target.avLoding = (AVLoadingIndicatorView) finder.castView(view, R.id.avLoading, "field 'avLoding'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only drops references and leaves the adapter's player and timer as they are.
    target.rloMain = null;
    target.lloFocusView = null;
    target.rloVideoView = null;
    target.surfaceView = null;
    target.imvTitle = null;
    target.avLoding = null;
  }
}
