/*
 * Connects the two-text row holder to its layout by looking up the container and both text views
 * by id. unbind releases the three references.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodDoubleTextHolder$$ViewBinder<T extends VodDoubleTextHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids are required lookups. Each view is cast to its field's type, and the quoted name
   * labels a failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
  }

  /**
   * Clears the three view references set by bind.
   */
  @Override public void unbind(T target) {
    target.lloMain = null;
    target.txtTitle = null;
    target.txtDescription = null;
  }
}
