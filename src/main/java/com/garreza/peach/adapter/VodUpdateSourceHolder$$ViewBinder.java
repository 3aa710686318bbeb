/*
 * Wires the ten view fields of a VodUpdateSourceHolder to a layout source and clears them again.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it to the target. unbind sets the same ten fields to null. bind has to run before the
 * holder reads any of these fields. findRequiredView fails if an id is missing from the source,
 * and the quoted field name identifies which one.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodUpdateSourceHolder$$ViewBinder<T extends VodUpdateSourceHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups go in the same order as the fields are declared, and none depends on another. A
     * failed lookup stops the bind before the remaining fields are set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused to hold each found view before it is cast.
        View view;
        view = finder.findRequiredView(source, R.id.txtSlotCenter, "field 'txtSlotCenter'");
        target.txtSlotCenter = finder.castView(view, R.id.txtSlotCenter, "field 'txtSlotCenter'");
        view = finder.findRequiredView(source, R.id.txtSlotCenter2, "field 'txtSlotCenter2'");
        target.txtSlotCenter2 = finder.castView(view, R.id.txtSlotCenter2, "field 'txtSlotCenter2'");
        view = finder.findRequiredView(source, R.id.txtSlotCenter3, "field 'txtSlotCenter3'");
        target.txtSlotCenter3 = finder.castView(view, R.id.txtSlotCenter3, "field 'txtSlotCenter3'");
        view = finder.findRequiredView(source, R.id.txtSlotRight, "field 'txtSlotRight'");
        target.txtSlotRight = finder.castView(view, R.id.txtSlotRight, "field 'txtSlotRight'");
        view = finder.findRequiredView(source, R.id.txtSlotLeftBottom, "field 'txtSlotLeftBottom'");
        target.txtSlotLeftBottom = finder.castView(view, R.id.txtSlotLeftBottom, "field 'txtSlotLeftBottom'");
        view = finder.findRequiredView(source, R.id.imgCornerLeft, "field 'imgCornerLeft'");
        target.imgCornerLeft = finder.castView(view, R.id.imgCornerLeft, "field 'imgCornerLeft'");
        view = finder.findRequiredView(source, R.id.imgCornerRight, "field 'imgCornerRight'");
        target.imgCornerRight = finder.castView(view, R.id.imgCornerRight, "field 'imgCornerRight'");
        view = finder.findRequiredView(source, R.id.lloVodSourceSite, "field 'lloVodSourceSite'");
        target.lloVodSourceSite = finder.castView(view, R.id.lloVodSourceSite, "field 'lloVodSourceSite'");
        view = finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
        target.rloMain = finder.castView(view, R.id.rloMain, "field 'rloMain'");
        view = finder.findRequiredView(source, R.id.lloMask, "field 'lloMask'");
        target.lloMask = finder.castView(view, R.id.lloMask, "field 'lloMask'");
    }

    /**
     * After this, the target's view fields are null, so any holder method that touches them needs
     * another bind first.
     */
    @Override public void unbind(T target) {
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
