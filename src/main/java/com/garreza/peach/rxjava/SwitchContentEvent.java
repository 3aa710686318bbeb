/*
 * Bus event carrying a Kv that describes content to switch to, fixed at construction.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

public class SwitchContentEvent extends BusEvent {

    private Kv data;

    public SwitchContentEvent(Kv data) {
        this.data = data;
    }

    public Kv getData() {
        return this.data;
    }
}
