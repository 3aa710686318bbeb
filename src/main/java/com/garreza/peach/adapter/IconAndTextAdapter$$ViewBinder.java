/*
 * Wires IconAndTextAdapter's rounded background, icon and title fields to their ids in the item
 * layout, then nulls all three on unbind so a released holder keeps no view references.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class IconAndTextAdapter$$ViewBinder<T extends IconAndTextAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order; if an id is missing or its view has another type, binding stops
    // with an error naming that field and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.roundView, "field 'roundView'");
    target.roundView = (RoundFrameLayout) finder.castView(view, R.id.roundView, "field 'roundView'");
    view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
    target.imvTitle = (SimpleDraweeView) finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.roundView = null;
    target.imvTitle = null;
    target.txtTitle = null;
  }
}
