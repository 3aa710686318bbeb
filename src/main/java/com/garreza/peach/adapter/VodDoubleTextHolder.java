/*
 * Shows a title and description in one row and colors the row's background according to its
 * selection state. bindWithState fills the text through bindData, then picks the background.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;

import org.apache.commons.lang3.StringUtils;

public class VodDoubleTextHolder extends VodBaseHolder {
  @Bind(R.id.lloMain) LinearLayout lloMain;
  @Bind(R.id.txtTitle) TextView txtTitle;
  @Bind(R.id.txtDescription) TextView txtDescription;

  /**
   * The item view is scaled before the views are bound into the annotated fields.
   */
  public VodDoubleTextHolder(View itemView) {
    super(itemView);
    DisplayManager.scaleViewGroup((ViewGroup) itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindData(Kv item) {
    // Empty values clear the previous text, so a recycled row does not show the last
    // item's title or description.
    if (StringUtils.isNotEmpty(item.getStr("title"))) {
      txtTitle.setText(item.getStr("title"));
    } else {
      txtTitle.setText("");
    }
    if (StringUtils.isNotEmpty(item.getStr("description"))) {
      txtDescription.setText(item.getStr("description"));
    } else {
      txtDescription.setText("");
    }
  }

  /**
   * Selection takes precedence over expansion. A row that is both selected and expanded gets the
   * selected background, and a row that is neither gets the transparent drawable.
   */
  public void bindWithState(Kv item, boolean isSelected, boolean isExpand) {
    bindData(item);
    if (isSelected) {
      lloMain.setBackgroundResource(R.color.selected_text_background);
    } else if (isExpand) {
      lloMain.setBackgroundResource(R.color.activated_text_background);
    } else {
      lloMain.setBackgroundResource(R.drawable.transparent);
    }
  }
}
