/*
 * Bus event carrying a position index and a Kv payload, both set at construction; the position is
 * read through getPosition.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

public class OpenPlayEvent extends BusEvent {

    private int position;
    private Kv data;

    public OpenPlayEvent(int position, Kv data) {
        this.position = position;
        this.data = data;
    }

    public int getPosition() {
        return this.position;
    }

}
