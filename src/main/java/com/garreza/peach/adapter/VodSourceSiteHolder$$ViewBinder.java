/*
 * Connects the ten annotated view fields of a VodSourceSiteHolder to the views in its layout, and
 * lets them go again. bind looks up each id in source through the Finder, which throws with the
 * quoted field name if the view is missing. It then casts the view to the field's declared type.
 * unbind sets the same ten fields back to null. The holder's constructor reaches bind through
 * ButterKnife.bind, so every field is filled before bindData reads any of them.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.othershe.cornerlabelview.CornerLabelView;
import com.ruffian.library.widget.RTextView;

public class VodSourceSiteHolder$$ViewBinder<T extends VodSourceSiteHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. castView checks the found view against the field's
    // type; for example, R.id.rloMain must be a RelativeLayout.
    View view;
    view = finder.findRequiredView(source, R.id.txtSlotCenter, "field 'txtSlotCenter'");
    target.txtSlotCenter = finder.<RTextView>castView(view, R.id.txtSlotCenter, "field 'txtSlotCenter'");
    view = finder.findRequiredView(source, R.id.txtSlotCenter2, "field 'txtSlotCenter2'");
    target.txtSlotCenter2 = finder.<RTextView>castView(view, R.id.txtSlotCenter2, "field 'txtSlotCenter2'");
    view = finder.findRequiredView(source, R.id.txtSlotCenter3, "field 'txtSlotCenter3'");
    target.txtSlotCenter3 = finder.<RTextView>castView(view, R.id.txtSlotCenter3, "field 'txtSlotCenter3'");
    view = finder.findRequiredView(source, R.id.txtSlotRight, "field 'txtSlotRight'");
    target.txtSlotRight = finder.<RTextView>castView(view, R.id.txtSlotRight, "field 'txtSlotRight'");
    view = finder.findRequiredView(source, R.id.txtSlotLeftBottom, "field 'txtSlotLeftBottom'");
    target.txtSlotLeftBottom = finder.<RTextView>castView(view, R.id.txtSlotLeftBottom, "field 'txtSlotLeftBottom'");
    view = finder.findRequiredView(source, R.id.imgCornerLeft, "field 'imgCornerLeft'");
    target.imgCornerLeft = finder.<CornerLabelView>castView(view, R.id.imgCornerLeft, "field 'imgCornerLeft'");
    view = finder.findRequiredView(source, R.id.imgCornerRight, "field 'imgCornerRight'");
    target.imgCornerRight = finder.<CornerLabelView>castView(view, R.id.imgCornerRight, "field 'imgCornerRight'");
    view = finder.findRequiredView(source, R.id.lloVodSourceSite, "field 'lloVodSourceSite'");
    target.lloVodSourceSite = finder.<LinearLayout>castView(view, R.id.lloVodSourceSite, "field 'lloVodSourceSite'");
    view = finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
    target.rloMain = finder.<RelativeLayout>castView(view, R.id.rloMain, "field 'rloMain'");
    // lloMask is the overlay that bindData shows over disabled entries, so a layout without it
    // fails here rather than at bind time.
    view = finder.findRequiredView(source, R.id.lloMask, "field 'lloMask'");
    target.lloMask = finder.<LinearLayout>castView(view, R.id.lloMask, "field 'lloMask'");
  }

  @Override
  public void unbind(T target) {
    target.txtSlotCenter = null;
    target.txtSlotCenter2 = null;
    target.txtSlotCenter3 = null;
    target.txtSlotRight = null;
    target.txtSlotLeftBottom = null;
    target.imgCornerLeft = null;
    target.imgCornerRight = null;
    target.lloVodSourceSite = null;
    target.rloMain = null;
    target.lloMask = null;
  }
}
