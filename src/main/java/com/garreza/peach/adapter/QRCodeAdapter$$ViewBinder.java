/*
 * Connects QRCodeAdapter's imvQRCode field to the view with id imvQRCode during ButterKnife.bind,
 * and clears it on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class QRCodeAdapter$$ViewBinder<T extends com.garreza.peach.adapter.QRCodeAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks imvQRCode, so binding fails in the constructor
    // rather than later in bindData.
    view = finder.findRequiredView(source, R.id.imvQRCode, "field 'imvQRCode'");
    target.imvQRCode = finder.castView(view, R.id.imvQRCode, "field 'imvQRCode'");
  }

  @Override
  public void unbind(T target) {
    target.imvQRCode = null;
  }
}
