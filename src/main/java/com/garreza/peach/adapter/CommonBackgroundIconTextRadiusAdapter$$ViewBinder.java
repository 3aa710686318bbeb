/*
 * Connects the five view fields of a CommonBackgroundIconTextRadiusAdapter to views found by id in
 * the source, and clears them again on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonBackgroundIconTextRadiusAdapter$$ViewBinder<T extends CommonBackgroundIconTextRadiusAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // vBorder is typed as a plain View, so only the required lookup is done, without castView.
    target.vBorder = (View) finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    // Each of the other fields is looked up as required and then cast to its declared type,
    // failing with the field name in the message.
    target.roundView = (RoundFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.roundView,
        "field 'roundView'"), R.id.roundView, "field 'roundView'");
    target.imvTitle = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.imvTitle,
        "field 'imvTitle'"), R.id.imvTitle, "field 'imvTitle'");
    target.imvIcon = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.imvIcon,
        "field 'imvIcon'"), R.id.imvIcon, "field 'imvIcon'");
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle,
        "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    // Setting all five to null keeps the holder from holding the views after unbind.
    target.vBorder = null;
    target.roundView = null;
    target.imvTitle = null;
    target.imvIcon = null;
    target.txtTitle = null;
  }
}
