/*
 * ButterKnife binder for SnackPopupWindow: bind finds the four @Bind views by id inside the source
 * view and stores them in the target's fields, and unbind clears them. findRequiredView throws if
 * an id is absent, so the layout must contain all four.
 */
package com.garreza.peach.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class SnackPopupWindow$$ViewBinder<T extends SnackPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtExit, "field 'txtExit'");
    target.txtExit = finder.castView(view, R.id.txtExit, "field 'txtExit'");
    view = finder.findRequiredView(source, R.id.txtOk, "field 'txtOk'");
    target.txtOk = finder.castView(view, R.id.txtOk, "field 'txtOk'");
  }

  /**
   * After unbind the fields are null, so SnackPopupWindow's null checks skip view updates.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.txtTitle = null;
    target.txtExit = null;
    target.txtOk = null;
  }
}
