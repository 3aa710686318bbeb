/*
 * Bus event naming a site as a string, fixed at construction.
 */
package com.garreza.peach.rxjava;

public class DonateSiteEvent extends BusEvent {

    private String site;

    public DonateSiteEvent(String site) {
        this.site = site;
    }

    public String getSite() {
        return site;
    }

}
