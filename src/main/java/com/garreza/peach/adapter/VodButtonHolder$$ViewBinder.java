/*
 * Fills the container, background image and text fields of a VodButtonHolder from views under the
 * source, and releases them on unbind. Each id goes through findRequiredView, which fails when the
 * view is missing, then through castView to the field's type. unbind sets the same three fields
 * back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodButtonHolder$$ViewBinder<T extends VodButtonHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lloVodItem, "field 'lloVodItem'");
    target.lloVodItem = finder.castView(view, R.id.lloVodItem, "field 'lloVodItem'");
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.txtSlot1, "field 'txtSlot1'");
    target.txtSlot1 = finder.castView(view, R.id.txtSlot1, "field 'txtSlot1'");
  }

  @Override public void unbind(T target) {
    target.lloVodItem = null;
    target.imgBackground = null;
    target.txtSlot1 = null;
  }
}
