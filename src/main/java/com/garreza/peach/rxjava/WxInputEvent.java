package com.garreza.peach.rxjava;

/**
 * Words typed on the phone for the search screen, with the video type to search.
 */
public class WxInputEvent extends BusEvent {

    private String title;
    private String vodType;

    public WxInputEvent(String title, String vodType) {
        this.title = title;
        this.vodType = vodType;
    }

    public String getTitle() {
        return title;
    }

    public String getVodType() {
        return vodType;
    }
}
