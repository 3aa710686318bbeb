/*
 * Connects VodItemHolder's seven view fields to views in its layout: bind finds each id in the
 * source, casts the view to the field's declared type and stores it, and unbind nulls all seven so
 * the holder drops its view references. Every lookup is required, so a layout missing any of these
 * ids, or holding a view of the wrong type, makes bind fail with an error naming that field.
 */
package com.garreza.peach.adapter;

import android.view.View;

import com.garreza.peach.R;

public class VodItemHolder$$ViewBinder<T extends com.garreza.peach.adapter.VodItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text appears only in the error raised when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.lloVodItem, "field 'lloVodItem'");
        target.lloVodItem = finder.castView(view, R.id.lloVodItem, "field 'lloVodItem'");
        view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
        target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
        view = finder.findRequiredView(source, R.id.txtSlot1, "field 'txtSlot1'");
        target.txtSlot1 = finder.castView(view, R.id.txtSlot1, "field 'txtSlot1'");
        view = finder.findRequiredView(source, R.id.txtSlot2, "field 'txtSlot2'");
        target.txtSlot2 = finder.castView(view, R.id.txtSlot2, "field 'txtSlot2'");
        view = finder.findRequiredView(source, R.id.txtSlotLeft, "field 'txtSlotLeft'");
        target.txtSlotLeft = finder.castView(view, R.id.txtSlotLeft, "field 'txtSlotLeft'");
        view = finder.findRequiredView(source, R.id.txtSlotRight, "field 'txtSlotRight'");
        target.txtSlotRight = finder.castView(view, R.id.txtSlotRight, "field 'txtSlotRight'");
        view = finder.findRequiredView(source, R.id.imgCornerLabel, "field 'imgCornerLabel'");
        target.imgCornerLabel = finder.castView(view, R.id.imgCornerLabel, "field 'imgCornerLabel'");
    }

    @Override
    public void unbind(T target) {
        // Order mirrors bind; every field set there is cleared here.
        target.lloVodItem = null;
        target.imgBackground = null;
        target.txtSlot1 = null;
        target.txtSlot2 = null;
        target.txtSlotLeft = null;
        target.txtSlotRight = null;
        target.imgCornerLabel = null;
    }
}
