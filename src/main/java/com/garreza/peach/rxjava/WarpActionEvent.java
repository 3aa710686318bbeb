/*
 * Bus event pairing an action string with a Kv payload; both are stored unchanged and exposed
 * through getters.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

public class WarpActionEvent extends BusEvent {

    String action;
    private Kv data;

    public WarpActionEvent(String action, Kv data) {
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
