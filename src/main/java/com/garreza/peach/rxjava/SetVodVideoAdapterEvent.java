/*
 * Bus event handing a VodVideoAdapter reference to its receiver; getAdapter returns the same
 * object that was passed in, not a copy.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.adapter.VodVideoAdapter;

public class SetVodVideoAdapterEvent extends BusEvent {

    private VodVideoAdapter adapter;

    public SetVodVideoAdapterEvent(VodVideoAdapter adapter) {
        this.adapter = adapter;
    }

    public VodVideoAdapter getAdapter() {
        return this.adapter;
    }

}
