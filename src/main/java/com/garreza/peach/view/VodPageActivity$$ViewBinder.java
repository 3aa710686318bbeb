/*
 * Connects the three view fields of VodPageActivity to views in its inflated layout, looking each
 * up by resource id, and clears them again. bind needs the layout to be set first, since every
 * lookup is required; unbind drops the references once the activity is done with its views.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class VodPageActivity$$ViewBinder<T extends VodPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field name in its message if the id is absent, and
    // castView checks the view's type.
    target.tvContentView = (TvRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentView, "field 'tvContentView'"), R.id.tvContentView, "field 'tvContentView'");
    target.lloMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'"), R.id.lloMain, "field 'lloMain'");
    target.txtMenuName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtMenuName, "field 'txtMenuName'"), R.id.txtMenuName, "field 'txtMenuName'");
  }

  @Override
  public void unbind(T target) {
    // Afterwards these fields are null, so any code still running must check them before use.
    target.tvContentView = null;
    target.lloMain = null;
    target.txtMenuName = null;
  }
}
