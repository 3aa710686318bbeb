/*
 * Binds the settings screen's views into an AppSettingActivity and clears them again. bind looks
 * up each view by resource id in the source, casts it to the type of the matching field and
 * assigns it. unbind sets the same seventeen fields back to null. The fields are package-private,
 * so this binder must live in the activity's package. If a required view is absent, ButterKnife
 * raises an error whose message uses the quoted description to name the field.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.ruffian.library.widget.RRadioButton;

public class AppSettingActivity$$ViewBinder<T extends AppSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: find the view, then cast and assign it, reusing the
   * single local. For an activity, the source is the activity itself, as passed by
   * ButterKnife.bind(this). The work stops at the first missing view, and any fields bound before
   * it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioSwitch1, "field 'radioSwitch1'");
    target.radioSwitch1 = finder.castView(view, R.id.radioSwitch1, "field 'radioSwitch1'");
    view = finder.findRequiredView(source, R.id.radioSwitch2, "field 'radioSwitch2'");
    target.radioSwitch2 = finder.castView(view, R.id.radioSwitch2, "field 'radioSwitch2'");
    view = finder.findRequiredView(source, R.id.radioTimeOut1, "field 'radioTimeOut1'");
    target.radioTimeOut1 = finder.castView(view, R.id.radioTimeOut1, "field 'radioTimeOut1'");
    view = finder.findRequiredView(source, R.id.radioTimeOut2, "field 'radioTimeOut2'");
    target.radioTimeOut2 = finder.castView(view, R.id.radioTimeOut2, "field 'radioTimeOut2'");
    view = finder.findRequiredView(source, R.id.radioTimeOut3, "field 'radioTimeOut3'");
    target.radioTimeOut3 = finder.castView(view, R.id.radioTimeOut3, "field 'radioTimeOut3'");
    view = finder.findRequiredView(source, R.id.radioTimeOut4, "field 'radioTimeOut4'");
    target.radioTimeOut4 = finder.castView(view, R.id.radioTimeOut4, "field 'radioTimeOut4'");
    view = finder.findRequiredView(source, R.id.radioDecode1, "field 'radioDecode1'");
    target.radioDecode1 = finder.castView(view, R.id.radioDecode1, "field 'radioDecode1'");
    view = finder.findRequiredView(source, R.id.radioDecode2, "field 'radioDecode2'");
    target.radioDecode2 = finder.castView(view, R.id.radioDecode2, "field 'radioDecode2'");
    view = finder.findRequiredView(source, R.id.radioTexture1, "field 'radioTexture1'");
    target.radioTexture1 = finder.castView(view, R.id.radioTexture1, "field 'radioTexture1'");
    view = finder.findRequiredView(source, R.id.radioTexture2, "field 'radioTexture2'");
    target.radioTexture2 = finder.castView(view, R.id.radioTexture2, "field 'radioTexture2'");
    // lloMain is the root LinearLayout, not a radio button. castView returns whichever type the
    // assignment target needs.
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.radioCacheOpen, "field 'radioCacheOpen'");
    target.radioCacheOpen = finder.castView(view, R.id.radioCacheOpen, "field 'radioCacheOpen'");
    view = finder.findRequiredView(source, R.id.radioCacheClose, "field 'radioCacheClose'");
    target.radioCacheClose = finder.castView(view, R.id.radioCacheClose, "field 'radioCacheClose'");
    // radioCache and radioWebShow are the RadioGroups that hold the open/close buttons bound
    // beside them, not buttons themselves.
    view = finder.findRequiredView(source, R.id.radioCache, "field 'radioCache'");
    target.radioCache = finder.castView(view, R.id.radioCache, "field 'radioCache'");
    view = finder.findRequiredView(source, R.id.radioWebShowClose, "field 'radioWebShowClose'");
    target.radioWebShowClose = finder.castView(view, R.id.radioWebShowClose, "field 'radioWebShowClose'");
    view = finder.findRequiredView(source, R.id.radioWebShowOpen, "field 'radioWebShowOpen'");
    target.radioWebShowOpen = finder.castView(view, R.id.radioWebShowOpen, "field 'radioWebShowOpen'");
    view = finder.findRequiredView(source, R.id.radioWebShow, "field 'radioWebShow'");
    target.radioWebShow = finder.castView(view, R.id.radioWebShow, "field 'radioWebShow'");
  }

  /**
   * Clears exactly the fields that bind assigns, so the views are no longer held through the
   * target.
   */
  @Override public void unbind(T target) {
    target.radioSwitch1 = null;
    target.radioSwitch2 = null;
    target.radioTimeOut1 = null;
    target.radioTimeOut2 = null;
    target.radioTimeOut3 = null;
    target.radioTimeOut4 = null;
    target.radioDecode1 = null;
    target.radioDecode2 = null;
    target.radioTexture1 = null;
    target.radioTexture2 = null;
    target.lloMain = null;
    target.radioCacheOpen = null;
    target.radioCacheClose = null;
    target.radioCache = null;
    target.radioWebShowClose = null;
    target.radioWebShowOpen = null;
    target.radioWebShow = null;
  }
}
