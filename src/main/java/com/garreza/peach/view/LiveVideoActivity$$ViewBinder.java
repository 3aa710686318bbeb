/*
 * Links LiveVideoActivity's ten annotated fields to views in its layout: the root RelativeLayout,
 * the IjkVideoView, three LinearLayout rows, two TextViews, the AVLoadingIndicatorView and the
 * TvRecyclerView channel list. bind resolves each id as a required view, casts it to the field's
 * declared type and assigns it. unbind nulls the same ten fields so the activity stops referencing
 * its views.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.video.widget.media.IjkVideoView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class LiveVideoActivity$$ViewBinder<T extends com.garreza.peach.view.LiveVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows one pattern. The description string names the field in the error
    // raised when the id is absent from the layout or the view has another type.
    view = finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
    target.rloMain = finder.castView(view, R.id.rloMain, "field 'rloMain'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.lloVideoInfo, "field 'lloVideoInfo'");
    target.lloVideoInfo = finder.castView(view, R.id.lloVideoInfo, "field 'lloVideoInfo'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.lloSpeed, "field 'lloSpeed'");
    target.lloSpeed = finder.castView(view, R.id.lloSpeed, "field 'lloSpeed'");
    view = finder.findRequiredView(source, R.id.txtSpeed, "field 'txtSpeed'");
    target.txtSpeed = finder.castView(view, R.id.txtSpeed, "field 'txtSpeed'");
    view = finder.findRequiredView(source, R.id.txtStatusInfo, "field 'txtStatusInfo'");
    target.txtStatusInfo = finder.castView(view, R.id.txtStatusInfo, "field 'txtStatusInfo'");
    view = finder.findRequiredView(source, R.id.txtStatusInfoLoading, "field 'txtStatusInfoLoading'");
    // This view is cast to AVLoadingIndicatorView, the type its field declares.
    target.txtStatusInfoLoading = finder.castView(view, R.id.txtStatusInfoLoading, "field 'txtStatusInfoLoading'");
    view = finder.findRequiredView(source, R.id.lloHint, "field 'lloHint'");
    target.lloHint = finder.castView(view, R.id.lloHint, "field 'lloHint'");
    view = finder.findRequiredView(source, R.id.trvChannel, "field 'trvChannel'");
    target.trvChannel = finder.castView(view, R.id.trvChannel, "field 'trvChannel'");
  }

  @Override
  public void unbind(T target) {
    target.rloMain = null;
    target.videoView = null;
    target.lloVideoInfo = null;
    target.txtTitle = null;
    target.lloSpeed = null;
    target.txtSpeed = null;
    target.txtStatusInfo = null;
    target.txtStatusInfoLoading = null;
    target.lloHint = null;
    target.trvChannel = null;
  }
}
