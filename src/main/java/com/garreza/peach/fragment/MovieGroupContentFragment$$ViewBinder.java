/*
 * Finds the content list by its id in the inflated view and stores it in the fragment's field;
 * unbind clears that field again.
 */
package com.garreza.peach.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MovieGroupContentFragment$$ViewBinder<T extends MovieGroupContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes this lookup fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'");
    target.trvContentView = finder.castView(view, R.id.trvContentView, "field 'trvContentView'");
  }

  @Override
  public void unbind(T target) {
    target.trvContentView = null;
  }
}
