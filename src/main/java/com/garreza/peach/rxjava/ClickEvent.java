/*
 * Bus event pairing an action string with a Kv payload; both are stored as given and exposed
 * through getters only.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

public class ClickEvent extends BusEvent {

    private String action;
    private Kv data;

    public ClickEvent(String action, Kv data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return this.action;
    }

    public Kv getData() {
        return this.data;
    }

}
