/*
 * Looks up HomeZhiboAdapter's cover image and title text by id in the item layout and assigns
 * them, clearing both references on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeZhiboAdapter$$ViewBinder<T extends HomeZhiboAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing imvTitle or txtTitle id, or a view of the wrong type, stops binding with an error
    // that names the field.
    view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
    target.imvTitle = (SimpleDraweeView) finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.imvTitle = null;
    target.txtTitle = null;
  }
}
