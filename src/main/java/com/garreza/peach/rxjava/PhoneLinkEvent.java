package com.garreza.peach.rxjava;

/**
 * A phone called the device server: the phone's info and the action it asked for.
 */
public class PhoneLinkEvent extends BusEvent {

    private String phone;
    private String action;

    public PhoneLinkEvent(String phone, String action) {
        this.phone = phone;
        this.action = action;
    }

    public String getPhone() {
        return phone;
    }
}
