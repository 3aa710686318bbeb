/*
 * Links WebActivity's mainWeb field to the view with id main_web when bound, failing if it is
 * absent, and sets the field back to null on unbind.
 */
package com.garreza.peach.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_web, "field 'mainWeb'");
    target.mainWeb = (WebView) finder.castView(view, R.id.main_web, "field 'mainWeb'");
  }

  @Override
  public void unbind(T target) {
    target.mainWeb = null;
  }
}
