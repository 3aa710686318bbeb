/*
 * Bus event naming an app as a string, fixed when the event is built.
 */
package com.garreza.peach.rxjava;

public class CheckAppEvent extends BusEvent {

    private String app;

    public CheckAppEvent(String app) {
        this.app = app;
    }

    public String getApp() {
        return app;
    }

}
