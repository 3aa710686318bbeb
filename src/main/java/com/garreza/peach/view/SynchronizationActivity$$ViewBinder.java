/*
 * Binds SynchronizationActivity's six view fields to their layout ids: bind finds each required
 * view in the source, casts it to the field's type and assigns it, and unbind sets the same six
 * fields back to null. No click listeners are installed. A missing id or a view of the wrong class
 * makes bind throw, naming the field from the description string, so the layout must contain every
 * id before bind runs.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class SynchronizationActivity$$ViewBinder<T extends SynchronizationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.txtWiFi, "field 'txtWiFi'");
        target.txtWiFi = finder.castView(view, R.id.txtWiFi, "field 'txtWiFi'");
        view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
        target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
        view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
        target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
        view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
        target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
        view = finder.findRequiredView(source, R.id.imageBackground, "field 'imageBackground'");
        target.imageBackground = finder.castView(view, R.id.imageBackground, "field 'imageBackground'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.txtWiFi = null;
        target.txtPhone = null;
        target.txtStatus = null;
        target.lloMain = null;
        target.imageBackground = null;
    }
}
