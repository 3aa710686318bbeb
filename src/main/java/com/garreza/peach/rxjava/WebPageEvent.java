/*
 * Bus event built with no arguments that exposes a url string through getUrl.
 */
package com.garreza.peach.rxjava;

public class WebPageEvent extends BusEvent {

    private String url;

    public WebPageEvent() {
        super();
    }

    public String getUrl() {
        return this.url;
    }

}
