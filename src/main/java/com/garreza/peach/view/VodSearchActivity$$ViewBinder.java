/*
 * Binds the five views of the search layout into the activity's fields and clears them again. bind
 * looks up each id as a required view and casts it to the field's declared type. unbind nulls the
 * same fields, which is why the activity's asynchronous callbacks check those fields for null.
 */
package com.garreza.peach.view;

import android.view.View;

import com.garreza.peach.R;

public class VodSearchActivity$$ViewBinder<T extends com.garreza.peach.view.VodSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only names the field in the error raised when the view is missing or
    // cannot be cast.
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.tvSearchSite, "field 'tvSearchSite'");
    target.tvSearchSite = finder.castView(view, R.id.tvSearchSite, "field 'tvSearchSite'");
    view = finder.findRequiredView(source, R.id.hrvContent, "field 'hrvContent'");
    target.hrvContent = finder.castView(view, R.id.hrvContent, "field 'hrvContent'");
    view = finder.findRequiredView(source, R.id.imgQrCode, "field 'imgQrCode'");
    target.imgQrCode = finder.castView(view, R.id.imgQrCode, "field 'imgQrCode'");
    view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.lloMain = null;
    target.tvSearchSite = null;
    target.hrvContent = null;
    target.imgQrCode = null;
    target.txtInfo = null;
  }
}
