/*
 * Bus event carrying a screen scale as a string, set once when the event is built.
 */
package com.garreza.peach.rxjava;

public class ChangeScreenScaleEvent extends BusEvent {

    private String scale;

    public ChangeScreenScaleEvent(String scale) {
        this.scale = scale;
    }

    public String getScale() {
        return scale;
    }

}
