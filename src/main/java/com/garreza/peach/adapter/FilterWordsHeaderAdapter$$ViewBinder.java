/*
 * Assigns FilterWordsHeaderAdapter's label text view and tab list from the layout through
 * required, type-cast lookups. unbind sets both fields back to null so the holder stops holding
 * the views.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class FilterWordsHeaderAdapter$$ViewBinder<T extends com.garreza.peach.adapter.FilterWordsHeaderAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtLabel = finder.castView((View) finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'"), R.id.txtLabel, "field 'txtLabel'");
    target.trvTabs = finder.castView((View) finder.findRequiredView(source, R.id.trvTabs, "field 'trvTabs'"), R.id.trvTabs, "field 'trvTabs'");
  }

  @Override
  public void unbind(T target) {
    target.txtLabel = null;
    target.trvTabs = null;
  }
}
