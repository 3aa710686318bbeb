/*
 * Connects HistoryActivity's seven annotated fields to the views found through the Finder, and
 * clears them again. bind looks up each id with findRequiredView, which fails when the view is
 * absent, then casts it into the matching field. For the three tab views it also installs a
 * listener that forwards to target.onClick. unbind nulls the same seven fields, so the activity
 * keeps no view references afterwards.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garreza.peach.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only the description used in the error message when the id is missing
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.vrvContentView, "field 'vrvContentView'");
    target.vrvContentView = finder.castView(view, R.id.vrvContentView, "field 'vrvContentView'");
    view = finder.findRequiredView(source, R.id.txtMenuName, "field 'txtMenuName'");
    target.txtMenuName = finder.castView(view, R.id.txtMenuName, "field 'txtMenuName'");
    view = finder.findRequiredView(source, R.id.txtDataSize, "field 'txtDataSize'");
    target.txtDataSize = finder.castView(view, R.id.txtDataSize, "field 'txtDataSize'");
    view = finder.findRequiredView(source, R.id.txtHistory, "field 'txtHistory' and method 'onClick'");
    target.txtHistory = finder.castView(view, R.id.txtHistory, "field 'txtHistory'");
    // The debouncing listener drops rapid repeat clicks. setListeners in the activity later
    // replaces this listener on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txtFavorite, "field 'txtFavorite' and method 'onClick'");
    target.txtFavorite = finder.castView(view, R.id.txtFavorite, "field 'txtFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txtFollow, "field 'txtFollow' and method 'onClick'");
    target.txtFollow = finder.castView(view, R.id.txtFollow, "field 'txtFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lloMain = null;
    target.vrvContentView = null;
    target.txtMenuName = null;
    target.txtDataSize = null;
    target.txtHistory = null;
    target.txtFavorite = null;
    target.txtFollow = null;
  }
}
