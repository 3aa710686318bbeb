/*
 * Bus event carrying a full-screen on or off flag together with a Kv payload, both fixed at
 * construction and read through getters.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

public class FullScreenEvent extends BusEvent {

    private boolean fullScreen;
    private Kv data;

    public FullScreenEvent(boolean fullScreen, Kv data) {
        this.fullScreen = fullScreen;
        this.data = data;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public Kv getData() {
        return this.data;
    }

}
