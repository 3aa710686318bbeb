/*
 * Connects the section holder's three fields (the section container, the label text and the inner
 * TvRecyclerView) to views looked up by id. bind looks up and casts each view, failing with the
 * quoted field name when an id is missing or has the wrong type. unbind clears the same three
 * fields.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VodDetailSectionAdapter$$ViewBinder<T extends com.garreza.peach.adapter.VodDetailSectionAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lloSection, "field 'lloSection'");
    target.lloSection = (LinearLayout) finder.castView(view, R.id.lloSection, "field 'lloSection'");
    view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
    target.txtLabel = (TextView) finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
    view = finder.findRequiredView(source, R.id.tvSection, "field 'tvSection'");
    target.tvSection = (TvRecyclerView) finder.castView(view, R.id.tvSection, "field 'tvSection'");
  }

  /**
   * Once unbind has run, the holder's constructor code would hit null fields if it ran again
   * without a new bind.
   */
  @Override
  public void unbind(T target) {
    target.lloSection = null;
    target.txtLabel = null;
    target.tvSection = null;
  }
}
