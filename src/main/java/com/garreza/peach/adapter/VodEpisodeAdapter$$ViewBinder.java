/*
 * Connects the episode row holder to its layout. bind looks up and casts the episode and VIP text
 * views, and unbind nulls them.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodEpisodeAdapter$$ViewBinder<T extends VodEpisodeAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required lookups, so the row layout must contain txtEpisode and txtVip.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtEpisode, "field 'txtEpisode'");
    target.txtEpisode = finder.castView(view, R.id.txtEpisode, "field 'txtEpisode'");
    view = finder.findRequiredView(source, R.id.txtVip, "field 'txtVip'");
    target.txtVip = finder.castView(view, R.id.txtVip, "field 'txtVip'");
  }

  @Override public void unbind(T target) {
    target.txtEpisode = null;
    target.txtVip = null;
  }
}
