/*
 * ButterKnife binder for CommonContentFragment: bind looks up the required tvContentView view in
 * the source and assigns it to the fragment's field, and unbind sets that field back to null.
 */
package com.garreza.peach.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class CommonContentFragment$$ViewBinder<T extends CommonContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvContentView = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentView,
        "field 'tvContentView'"), R.id.tvContentView, "field 'tvContentView'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's data callbacks check this field for null, so results that arrive after unbind
    // are dropped.
    target.tvContentView = null;
  }
}
