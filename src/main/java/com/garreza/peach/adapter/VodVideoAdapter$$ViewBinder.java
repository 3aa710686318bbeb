/*
 * Wires the nine view fields of a VodVideoAdapter to a layout source and clears them again. bind
 * finds each required id through the Finder, casts it to the field's type and stores it on the
 * target. unbind nulls the same fields. bind must run before the adapter's listeners or bindData
 * use any of these views.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodVideoAdapter$$ViewBinder<T extends VodVideoAdapter> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail, and the quoted field name identifies it. The
     * lookups are independent of one another.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
        target.rloMain = finder.castView(view, R.id.rloMain, "field 'rloMain'");
        view = finder.findRequiredView(source, R.id.lloFocusView, "field 'lloFocusView'");
        target.lloFocusView = finder.castView(view, R.id.lloFocusView, "field 'lloFocusView'");
        view = finder.findRequiredView(source, R.id.rloVideoView, "field 'rloVideoView'");
        target.rloVideoView = finder.castView(view, R.id.rloVideoView, "field 'rloVideoView'");
        view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
        target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
        view = finder.findRequiredView(source, R.id.imvTitle, "field 'imvTitle'");
        target.imvTitle = finder.castView(view, R.id.imvTitle, "field 'imvTitle'");
        // Here the field name and the id differ: the aviLoading field is filled from the avLoading
        // id.
        view = finder.findRequiredView(source, R.id.avLoading, "field 'aviLoading'");
        target.aviLoading = finder.castView(view, R.id.avLoading, "field 'aviLoading'");
        view = finder.findRequiredView(source, R.id.txtSlot1, "field 'txtSlot1'");
        target.txtSlot1 = finder.castView(view, R.id.txtSlot1, "field 'txtSlot1'");
        view = finder.findRequiredView(source, R.id.txtSlot2, "field 'txtSlot2'");
        target.txtSlot2 = finder.castView(view, R.id.txtSlot2, "field 'txtSlot2'");
        view = finder.findRequiredView(source, R.id.lloPlayIcon, "field 'lloPlayIcon'");
        target.lloPlayIcon = finder.castView(view, R.id.lloPlayIcon, "field 'lloPlayIcon'");
    }

    /**
     * After this, the target's listeners would find null views, so they must not fire until it is
     * bound again.
     */
    @Override public void unbind(T target) {
        target.rloMain = null;
        target.lloFocusView = null;
        target.rloVideoView = null;
        target.surfaceView = null;
        target.imvTitle = null;
        target.aviLoading = null;
        target.txtSlot1 = null;
        target.txtSlot2 = null;
        target.lloPlayIcon = null;
    }
}
