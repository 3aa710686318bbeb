/*
 * Bus event carrying the Kv of an item to open, set once at construction.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

public class OpenDetailEvent extends BusEvent {

    private Kv data;

    public OpenDetailEvent(Kv data) {
        this.data = data;
    }

    public Kv getData() {
        return this.data;
    }

}
