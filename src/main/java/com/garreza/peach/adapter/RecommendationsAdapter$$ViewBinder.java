/*
 * Binds the nine views of a recommendation card to the matching fields of RecommendationsAdapter:
 * the background image, three text slots and five star images. ButterKnife runs bind from the
 * holder's constructor, and unbind sets every field back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruffian.library.widget.RTextView;

public class RecommendationsAdapter$$ViewBinder<T extends com.garreza.peach.adapter.RecommendationsAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these ids fails during
    // construction with an exception naming the field, instead of leaving a null field to fail
    // later in bindData.
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.txtSlot1, "field 'txtSlot1'");
    target.txtSlot1 = finder.castView(view, R.id.txtSlot1, "field 'txtSlot1'");
    // The five star ids are bound one by one. RecommendationsAdapter reads their drawables right
    // after binding, so all five must exist before its constructor continues.
    view = finder.findRequiredView(source, R.id.img_star_1, "field 'img_star_1'");
    target.img_star_1 = finder.castView(view, R.id.img_star_1, "field 'img_star_1'");
    view = finder.findRequiredView(source, R.id.img_star_2, "field 'img_star_2'");
    target.img_star_2 = finder.castView(view, R.id.img_star_2, "field 'img_star_2'");
    view = finder.findRequiredView(source, R.id.img_star_3, "field 'img_star_3'");
    target.img_star_3 = finder.castView(view, R.id.img_star_3, "field 'img_star_3'");
    view = finder.findRequiredView(source, R.id.img_star_4, "field 'img_star_4'");
    target.img_star_4 = finder.castView(view, R.id.img_star_4, "field 'img_star_4'");
    view = finder.findRequiredView(source, R.id.img_star_5, "field 'img_star_5'");
    target.img_star_5 = finder.castView(view, R.id.img_star_5, "field 'img_star_5'");
    view = finder.findRequiredView(source, R.id.txtSlot2, "field 'txtSlot2'");
    target.txtSlot2 = finder.castView(view, R.id.txtSlot2, "field 'txtSlot2'");
    view = finder.findRequiredView(source, R.id.txtSlotRight, "field 'txtSlotRight'");
    target.txtSlotRight = finder.castView(view, R.id.txtSlotRight, "field 'txtSlotRight'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the holder no longer refers to the card's views, and a later
    // bindData call would throw a NullPointerException.
    target.imgBackground = null;
    target.txtSlot1 = null;
    target.img_star_1 = null;
    target.img_star_2 = null;
    target.img_star_3 = null;
    target.img_star_4 = null;
    target.img_star_5 = null;
    target.txtSlot2 = null;
    target.txtSlotRight = null;
  }
}
