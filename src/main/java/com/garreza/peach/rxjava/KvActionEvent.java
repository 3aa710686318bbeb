/*
 * Bus event storing an action string and a Kv payload, both assigned in the constructor.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

public class KvActionEvent extends BusEvent {

    String action;
    private Kv data;

    public KvActionEvent(String action, Kv data) {
        this.action = action;
        this.data = data;
    }


}
