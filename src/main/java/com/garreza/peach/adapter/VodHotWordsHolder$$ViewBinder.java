/*
 * Binds the txtWord and lloMain views of a VodHotWordsHolder from its layout and nulls both on
 * unbind. A missing id makes findRequiredView fail.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodHotWordsHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodHotWordsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtWord, "field 'txtWord'");
    target.txtWord = finder.castView(view, R.id.txtWord, "field 'txtWord'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
  }

  @Override
  public void unbind(T target) {
    // Releases both view references so the holder keeps no views after unbinding.
    target.txtWord = null;
    target.lloMain = null;
  }
}
