/*
 * Connects the six view fields of VodCrossSearchActivity to the views in its layout by id when
 * ButterKnife binds the activity, and clears them again on unbind.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VodCrossSearchActivity$$ViewBinder<T extends VodCrossSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in source with findRequiredView, which fails with an error naming the
   * field if the id is absent, and is then cast to the field's type. A layout lacking any of the
   * six ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtMenuName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtMenuName, "field 'txtMenuName'"), R.id.txtMenuName, "field 'txtMenuName'");
    target.txtVodTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtVodTitle, "field 'txtVodTitle'"), R.id.txtVodTitle, "field 'txtVodTitle'");
    target.txtDataSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtDataSize, "field 'txtDataSize'"), R.id.txtDataSize, "field 'txtDataSize'");
    target.tvrSiteList = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tvrSiteList, "field 'tvrSiteList'"), R.id.tvrSiteList, "field 'tvrSiteList'");
    target.tvrContentView = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tvrContentView, "field 'tvrContentView'"), R.id.tvrContentView, "field 'tvrContentView'");
    target.lloMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'"), R.id.lloMain, "field 'lloMain'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; the activity reaches this
   * through ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.txtMenuName = null;
    target.txtVodTitle = null;
    target.txtDataSize = null;
    target.tvrSiteList = null;
    target.tvrContentView = null;
    target.lloMain = null;
  }
}
