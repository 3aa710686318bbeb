/*
 * Copies the activity's six layout views into its fields on bind and clears those same fields on
 * unbind. For each id, ButterKnife's Finder first looks the view up in the source as a required
 * view and then casts it to the field's type, passing the field name along for its error messages.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VodRankActivity$$ViewBinder<T extends VodRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each id is found before it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.txtMenuName, "field 'txtMenuName'");
    target.txtMenuName = (TextView) finder.castView(view, R.id.txtMenuName, "field 'txtMenuName'");
    view = finder.findRequiredView(source, R.id.txtVodTitle, "field 'txtVodTitle'");
    target.txtVodTitle = (TextView) finder.castView(view, R.id.txtVodTitle, "field 'txtVodTitle'");
    view = finder.findRequiredView(source, R.id.txtDataSize, "field 'txtDataSize'");
    target.txtDataSize = (TextView) finder.castView(view, R.id.txtDataSize, "field 'txtDataSize'");
    view = finder.findRequiredView(source, R.id.tvrSiteList, "field 'tvrSiteList'");
    target.tvrSiteList = (TvRecyclerView) finder.castView(view, R.id.tvrSiteList, "field 'tvrSiteList'");
    view = finder.findRequiredView(source, R.id.tvrContentView, "field 'tvrContentView'");
    target.tvrContentView = (TvRecyclerView) finder.castView(view, R.id.tvrContentView, "field 'tvrContentView'");
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = (LinearLayout) finder.castView(view, R.id.lloMain, "field 'lloMain'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, so the activity no longer holds its views after unbinding.
    target.txtMenuName = null;
    target.txtVodTitle = null;
    target.txtDataSize = null;
    target.tvrSiteList = null;
    target.tvrContentView = null;
    target.lloMain = null;
  }
}
