/*
 * Connects the four views of a VodContentAdapter holder to their fields: the title image, title
 * text, tips text and superscript badge. bind clears nothing, and unbind sets all four fields back
 * to null. Each id is looked up with findRequiredView, which fails if the view is missing, and
 * then cast to the field's type with castView. The quoted field name labels that failure.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodContentAdapter$$ViewBinder<T extends VodContentAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
    target.imvTitle = finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtTips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.txtTips, "field 'txtTips'");
    view = finder.findRequiredView(source, R.id.imvSuperscript, "field 'imvSuperscript'");
    target.imvSuperscript = finder.castView(view, R.id.imvSuperscript, "field 'imvSuperscript'");
  }

  @Override public void unbind(T target) {
    target.imvTitle = null;
    target.txtTitle = null;
    target.txtTips = null;
    target.imvSuperscript = null;
  }
}
