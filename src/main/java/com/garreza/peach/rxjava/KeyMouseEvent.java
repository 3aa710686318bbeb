/*
 * Bus event carrying a boolean key-mouse mode flag, fixed when the event is created.
 */
package com.garreza.peach.rxjava;

public class KeyMouseEvent extends BusEvent {

    private boolean keyMouseMode;

    public KeyMouseEvent(boolean keyMouseMode) {
        this.keyMouseMode = keyMouseMode;
    }

    public boolean isKeyMouseMode() {
        return this.keyMouseMode;
    }

}
