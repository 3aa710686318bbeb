/*
 * Copies views out of an inflated hierarchy into the annotated fields of AboutActivity, and clears
 * them again, acting as the ButterKnife binder for that activity. ButterKnife.bind on the activity
 * runs bind, which resolves each id through the Finder one after another. unbind nulls the same
 * seventeen fields. bind has to run after the layout holding these ids has been set, because every
 * lookup is required.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * The generic bound lets this binder accept AboutActivity or any subclass of it as the target
 * whose fields it fills.
 */
public class AboutActivity$$ViewBinder<T extends com.garreza.peach.view.AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws an error naming the quoted field if the id
   * is absent from source. castView throws if the found view is not of the field's type. So a
   * layout change that drops or retypes one of these ids fails at bind time instead of leaving a
   * null field. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtMenuName, "field 'txtMenuName'");
    target.txtMenuName = (TextView) finder.castView(view, R.id.txtMenuName, "field 'txtMenuName'");
    view = finder.findRequiredView(source, R.id.lloHeader, "field 'lloHeader'");
    target.lloHeader = (LinearLayout) finder.castView(view, R.id.lloHeader, "field 'lloHeader'");
    view = finder.findRequiredView(source, R.id.lloNetworkInfo, "field 'lloNetworkInfo'");
    target.lloNetworkInfo = (RLinearLayout) finder.castView(view, R.id.lloNetworkInfo, "field 'lloNetworkInfo'");
    view = finder.findRequiredView(source, R.id.lloDeviceInfo, "field 'lloDeviceInfo'");
    target.lloDeviceInfo = (RLinearLayout) finder.castView(view, R.id.lloDeviceInfo, "field 'lloDeviceInfo'");
    view = finder.findRequiredView(source, R.id.lloModel, "field 'lloModel'");
    target.lloModel = (RLinearLayout) finder.castView(view, R.id.lloModel, "field 'lloModel'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = (LinearLayout) finder.castView(view, R.id.lloMain, "field 'lloMain'");
    // vBorder is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    view = finder.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    target.vBorder = view;
    view = finder.findRequiredView(source, R.id.txtRouteName, "field 'txtRouteName'");
    target.txtRouteName = (TextView) finder.castView(view, R.id.txtRouteName, "field 'txtRouteName'");
    view = finder.findRequiredView(source, R.id.txtIp, "field 'txtIp'");
    target.txtIp = (TextView) finder.castView(view, R.id.txtIp, "field 'txtIp'");
    view = finder.findRequiredView(source, R.id.lloInfoNet, "field 'lloInfoNet'");
    target.lloInfoNet = (LinearLayout) finder.castView(view, R.id.lloInfoNet, "field 'lloInfoNet'");
    view = finder.findRequiredView(source, R.id.txtDevice, "field 'txtDevice'");
    target.txtDevice = (TextView) finder.castView(view, R.id.txtDevice, "field 'txtDevice'");
    view = finder.findRequiredView(source, R.id.lloInfoDevice, "field 'lloInfoDevice'");
    target.lloInfoDevice = (LinearLayout) finder.castView(view, R.id.lloInfoDevice, "field 'lloInfoDevice'");
    view = finder.findRequiredView(source, R.id.txtModel, "field 'txtModel'");
    target.txtModel = (TextView) finder.castView(view, R.id.txtModel, "field 'txtModel'");
    view = finder.findRequiredView(source, R.id.lloInfoModel, "field 'lloInfoModel'");
    target.lloInfoModel = (LinearLayout) finder.castView(view, R.id.lloInfoModel, "field 'lloInfoModel'");
    view = finder.findRequiredView(source, R.id.lloCast, "field 'lloCast'");
    target.lloCast = (RLinearLayout) finder.castView(view, R.id.lloCast, "field 'lloCast'");
    view = finder.findRequiredView(source, R.id.txtMqtt, "field 'txtMqtt'");
    target.txtMqtt = (TextView) finder.castView(view, R.id.txtMqtt, "field 'txtMqtt'");
    view = finder.findRequiredView(source, R.id.lloInfoMqtt, "field 'lloInfoMqtt'");
    target.lloInfoMqtt = (LinearLayout) finder.castView(view, R.id.lloInfoMqtt, "field 'lloInfoMqtt'");
  }

  /**
   * Drops every reference that bind set, so the activity no longer points at its views. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.txtMenuName = null;
    target.lloHeader = null;
    target.lloNetworkInfo = null;
    target.lloDeviceInfo = null;
    target.lloModel = null;
    target.lloMain = null;
    target.vBorder = null;
    target.txtRouteName = null;
    target.txtIp = null;
    target.lloInfoNet = null;
    target.txtDevice = null;
    target.lloInfoDevice = null;
    target.txtModel = null;
    target.lloInfoModel = null;
    target.lloCast = null;
    target.txtMqtt = null;
    target.lloInfoMqtt = null;
  }
}
