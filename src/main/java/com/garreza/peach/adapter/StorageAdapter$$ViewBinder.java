/*
 * Connects StorageAdapter's four fields to their views by id during ButterKnife.bind: the
 * selection mark imvSelected and the text views txtName, txtSize and txtPath. unbind sets all four
 * back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class StorageAdapter$$ViewBinder<T extends com.garreza.peach.adapter.StorageAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws if its id is absent, with a message naming the field.
    // castView casts the result to that field's type, ImageView or TextView.
    view = finder.findRequiredView(source, R.id.imvSelected, "field 'imvSelected'");
    target.imvSelected = finder.castView(view, R.id.imvSelected, "field 'imvSelected'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtSize, "field 'txtSize'");
    target.txtSize = finder.castView(view, R.id.txtSize, "field 'txtSize'");
    view = finder.findRequiredView(source, R.id.txtPath, "field 'txtPath'");
    target.txtPath = finder.castView(view, R.id.txtPath, "field 'txtPath'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the holder no longer refers to the row's views, and calling
    // bindData would throw a NullPointerException.
    target.imvSelected = null;
    target.txtName = null;
    target.txtSize = null;
    target.txtPath = null;
  }
}
