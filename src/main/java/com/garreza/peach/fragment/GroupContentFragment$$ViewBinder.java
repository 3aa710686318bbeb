/*
 * ButterKnife binder for GroupContentFragment: bind assigns the required lloMain layout from the
 * source, and unbind sets the field back to null.
 */
package com.garreza.peach.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class GroupContentFragment$$ViewBinder<T extends GroupContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // If lloMain is absent from the layout, findRequiredView fails and names this field in its
    // message.
    target.lloMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lloMain,
        "field 'lloMain'"), R.id.lloMain, "field 'lloMain'");
  }

  @Override
  public void unbind(T target) {
    target.lloMain = null;
  }
}
