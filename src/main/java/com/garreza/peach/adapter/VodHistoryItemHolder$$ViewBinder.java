/*
 * Copies ten views from an item layout into the matching fields of a VodHistoryItemHolder and
 * clears them again. bind looks up each id in source through the ButterKnife finder and casts the
 * view to the field's declared type. unbind sets the same ten fields to null so the holder no
 * longer refers to the views.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodHistoryItemHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodHistoryItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, so every
    // listed id must exist in the history item layout. The single local view is reused for each
    // lookup.
    view = finder.findRequiredView(source, R.id.lloHistoryItem, "field 'lloHistoryItem'");
    target.lloHistoryItem = finder.castView(view, R.id.lloHistoryItem, "field 'lloHistoryItem'");
    view = finder.findRequiredView(source, R.id.lloMenu, "field 'lloMenu'");
    target.lloMenu = finder.castView(view, R.id.lloMenu, "field 'lloMenu'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'");
    target.btnContinue = finder.castView(view, R.id.btnContinue, "field 'btnContinue'");
    view = finder.findRequiredView(source, R.id.btnResetPlay, "field 'btnResetPlay'");
    target.btnResetPlay = finder.castView(view, R.id.btnResetPlay, "field 'btnResetPlay'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order bind filled them. After this the holder must be bound
    // again before its views are used.
    target.lloHistoryItem = null;
    target.lloMenu = null;
    target.lloMain = null;
    target.imgBackground = null;
    target.txtStatus = null;
    target.txtTitle = null;
    target.btnContinue = null;
    target.btnResetPlay = null;
    target.btnDetail = null;
    target.btnDelete = null;
  }
}
