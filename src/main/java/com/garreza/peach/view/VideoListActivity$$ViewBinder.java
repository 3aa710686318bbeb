/*
 * Wires the four views of the VideoListActivity layout into its fields by resource id, and clears
 * them again. bind finds each id under source and casts it to the field's type, so the layout must
 * hold all four ids with matching widget types; unbind sets the same four fields back to null.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = (LinearLayout) finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.vRTypeView, "field 'vRTypeView'");
    target.vRTypeView = (TvRecyclerView) finder.castView(view, R.id.vRTypeView, "field 'vRTypeView'");
    view = finder.findRequiredView(source, R.id.vRContentView, "field 'vRContentView'");
    target.vRContentView = (TvRecyclerView) finder.castView(view, R.id.vRContentView, "field 'vRContentView'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.lloMain = null;
    target.txtTitle = null;
    target.vRTypeView = null;
    target.vRContentView = null;
  }
}
