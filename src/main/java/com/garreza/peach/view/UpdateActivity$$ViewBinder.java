/*
 * Binds each view field of UpdateActivity to the view with the matching resource id inside the
 * given source, and clears those fields again on unbind. Both methods touch the same nine fields,
 * so a field added to one must also be added to the other.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class UpdateActivity$$ViewBinder<T extends com.garreza.peach.view.UpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first looks up the view in source, failing with the quoted field name if it is
    // absent, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.txtWiFi, "field 'txtWiFi'");
    target.txtWiFi = finder.castView(view, R.id.txtWiFi, "field 'txtWiFi'");
    view = finder.findRequiredView(source, R.id.txtIpAddress, "field 'txtIpAddress'");
    target.txtIpAddress = finder.castView(view, R.id.txtIpAddress, "field 'txtIpAddress'");
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.txtVersion, "field 'txtVersion'");
    target.txtVersion = finder.castView(view, R.id.txtVersion, "field 'txtVersion'");
    view = finder.findRequiredView(source, R.id.txtDescribe, "field 'txtDescribe'");
    target.txtDescribe = finder.castView(view, R.id.txtDescribe, "field 'txtDescribe'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once the binding ends, so a
   * view is not used after unbind.
   */
  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.txtWiFi = null;
    target.txtIpAddress = null;
    target.txtPhone = null;
    target.txtStatus = null;
    target.lloMain = null;
    target.txtVersion = null;
    target.txtDescribe = null;
    target.progressBar = null;
  }
}
