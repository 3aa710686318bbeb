/*
 * Bus event carrying progress as a string rather than a number, set when it is built.
 */
package com.garreza.peach.rxjava;

public class UpdateProgressEvent extends BusEvent {

    private String progress;

    public UpdateProgressEvent(String progress) {
        this.progress = progress;
    }

    public String getProgress() {
        return progress;
    }

}
