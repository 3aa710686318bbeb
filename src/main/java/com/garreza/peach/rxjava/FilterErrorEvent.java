/*
 * Bus event holding a filter error's title and message, both fixed at construction and returned
 * unchanged, null included.
 */
package com.garreza.peach.rxjava;

public class FilterErrorEvent extends BusEvent {

    private String title;
    private String message;

    public FilterErrorEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTitle() {
        return this.title;
    }

}
