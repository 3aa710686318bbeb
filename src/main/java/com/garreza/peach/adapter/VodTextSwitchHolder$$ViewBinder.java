/*
 * Binds and clears the three fields of a VodTextSwitchHolder. The field roundView is bound to
 * R.id.lloMain, so the id and the field name differ, and error messages quote 'roundView'.
 * imgSwitch and txtTitle are bound to ids of the same name, and unbind sets all three back to
 * null.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodTextSwitchHolder$$ViewBinder<T extends VodTextSwitchHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lloMain, "field 'roundView'");
    target.roundView = finder.<RelativeLayout>castView(view, R.id.lloMain, "field 'roundView'");
    view = finder.findRequiredView(source, R.id.imgSwitch, "field 'imgSwitch'");
    target.imgSwitch = finder.<SimpleDraweeView>castView(view, R.id.imgSwitch, "field 'imgSwitch'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.<TextView>castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.roundView = null;
    target.imgSwitch = null;
    target.txtTitle = null;
  }
}
