/*
 * Connects CommonGroupStaggeredAdapter's txtTitle and trvContentView fields to the views with
 * those ids in the source, casting the list to CustomTvRecyclerView; bind fails if either view is
 * missing. unbind nulls both fields, so the holder must not use them afterwards.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.CustomTvRecyclerView;

public class CommonGroupStaggeredAdapter$$ViewBinder<T extends com.garreza.peach.adapter.CommonGroupStaggeredAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'");
    target.trvContentView = (CustomTvRecyclerView) finder.castView(view, R.id.trvContentView, "field 'trvContentView'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.trvContentView = null;
  }
}
