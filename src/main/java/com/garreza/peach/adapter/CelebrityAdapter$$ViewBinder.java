/*
 * Wires the three view fields of a CelebrityAdapter to views looked up by id in the source, and
 * sets them to null on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CelebrityAdapter$$ViewBinder<T extends CelebrityAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent, and castView checks the view against the
    // field's type.
    target.imgBackground = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.imgBackground,
        "field 'imgBackground'"), R.id.imgBackground, "field 'imgBackground'");
    target.txtSlot1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtSlot1,
        "field 'txtSlot1'"), R.id.txtSlot1, "field 'txtSlot1'");
    target.txtSlot2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtSlot2,
        "field 'txtSlot2'"), R.id.txtSlot2, "field 'txtSlot2'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the holder no longer keeps the views.
    target.imgBackground = null;
    target.txtSlot1 = null;
    target.txtSlot2 = null;
  }
}
