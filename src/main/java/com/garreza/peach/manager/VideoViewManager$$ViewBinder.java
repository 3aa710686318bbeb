/*
 * A ButterKnife binder that fills VideoViewManager's eight view fields from the container by
 * resource id, and clears them again. findRequiredView fails when a view is absent, so the
 * container's layout must hold all eight ids. Each castView call converts the found view to the
 * field's type. The quoted strings name the field in any failure message.
 */
package com.garreza.peach.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VideoViewManager$$ViewBinder<T extends VideoViewManager> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rloVideoMain, "field 'rloVideoMain'");
		target.rloVideoMain = finder.castView(view, R.id.rloVideoMain, "field 'rloVideoMain'");
		view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
		target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
		view = finder.findRequiredView(source, R.id.txtVideoTitle, "field 'txtVideoTitle'");
		target.txtVideoTitle = finder.castView(view, R.id.txtVideoTitle, "field 'txtVideoTitle'");
		view = finder.findRequiredView(source, R.id.txtCurrentTime, "field 'txtCurrentTime'");
		target.txtCurrentTime = finder.castView(view, R.id.txtCurrentTime, "field 'txtCurrentTime'");
		view = finder.findRequiredView(source, R.id.imvPlayStatus, "field 'imvPlayStatus'");
		target.imvPlayStatus = finder.castView(view, R.id.imvPlayStatus, "field 'imvPlayStatus'");
		view = finder.findRequiredView(source, R.id.txtCurrentDuration, "field 'txtCurrentDuration'");
		target.txtCurrentDuration = finder.castView(view, R.id.txtCurrentDuration, "field 'txtCurrentDuration'");
		view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
		target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
		view = finder.findRequiredView(source, R.id.txtDuration, "field 'txtDuration'");
		target.txtDuration = finder.castView(view, R.id.txtDuration, "field 'txtDuration'");
	}

	@Override
	public void unbind(T target) {
		// After unbind, the manager holds no view references, and bind must run again before any
		// method touches the views.
		target.rloVideoMain = null;
		target.videoView = null;
		target.txtVideoTitle = null;
		target.txtCurrentTime = null;
		target.imvPlayStatus = null;
		target.txtCurrentDuration = null;
		target.seekBar = null;
		target.txtDuration = null;
	}
}
