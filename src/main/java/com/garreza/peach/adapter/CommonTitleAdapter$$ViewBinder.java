/*
 * Sets the single title field of a CommonTitleAdapter from its item view when ButterKnife binds
 * the holder, and nulls it on unbind. The bind fails if the id is absent or the view is not a
 * TextView.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class CommonTitleAdapter$$ViewBinder<T extends CommonTitleAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
  }
}
