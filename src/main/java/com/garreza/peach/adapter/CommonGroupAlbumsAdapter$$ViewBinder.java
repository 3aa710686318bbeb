/*
 * Connects CommonGroupAlbumsAdapter's imvTitle and trvContentView fields to the views with those
 * ids in the source, casting each to its field type; bind fails if either view is missing. unbind
 * sets both fields back to null, so the holder must not use them afterwards.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class CommonGroupAlbumsAdapter$$ViewBinder<T extends com.garreza.peach.adapter.CommonGroupAlbumsAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
    target.imvTitle = (SimpleDraweeView) finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
    view = finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'");
    target.trvContentView = (TvRecyclerView) finder.castView(view, R.id.trvContentView, "field 'trvContentView'");
  }

  @Override public void unbind(T target) {
    target.imvTitle = null;
    target.trvContentView = null;
  }
}
