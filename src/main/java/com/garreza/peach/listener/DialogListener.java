/*
 * Callback with one no-argument method, run when a dialog action takes place.
 */
package com.garreza.peach.listener;

public interface DialogListener {
    void onDialogAction();
}
