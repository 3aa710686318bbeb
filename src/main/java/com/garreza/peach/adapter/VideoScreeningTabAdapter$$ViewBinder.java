/*
 * Binds and releases the label and tab-list views of a VideoScreeningTabAdapter holder. bind finds
 * each required id under the source and casts it to the field's type, and unbind nulls both
 * fields.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VideoScreeningTabAdapter$$ViewBinder<T extends VideoScreeningTabAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
    target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
    view = finder.findRequiredView(source, R.id.trvTabs, "field 'trvTabs'");
    target.trvTabs = finder.castView(view, R.id.trvTabs, "field 'trvTabs'");
  }

  @Override public void unbind(T target) {
    target.txtLabel = null;
    target.trvTabs = null;
  }
}
