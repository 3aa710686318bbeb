/*
 * Bus event wrapping one message string, set at construction and read back through getMessage.
 */
package com.garreza.peach.rxjava;

public class MqttEvent extends BusEvent {

    private String message;

    public MqttEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

}
