/*
 * Links InteractActivity's four annotated fields to views in its layout. bind finds each id as a
 * required view, casts it to the field type and assigns it. unbind sets the same four fields back
 * to null.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InteractActivity$$ViewBinder<T extends com.garreza.peach.view.InteractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first missing id throws an error naming that field, so the fields after it stay
    // unassigned.
    view = finder.findRequiredView(source, R.id.txtVersion, "field 'txtVersion'");
    target.txtVersion = finder.castView(view, R.id.txtVersion, "field 'txtVersion'");
    view = finder.findRequiredView(source, R.id.lloEmail, "field 'lloEmail'");
    target.lloEmail = finder.castView(view, R.id.lloEmail, "field 'lloEmail'");
    view = finder.findRequiredView(source, R.id.imgQrCode, "field 'imgQrCode'");
    target.imgQrCode = finder.castView(view, R.id.imgQrCode, "field 'imgQrCode'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
  }

  @Override
  public void unbind(T target) {
    target.txtVersion = null;
    target.lloEmail = null;
    target.imgQrCode = null;
    target.lloMain = null;
  }
}
