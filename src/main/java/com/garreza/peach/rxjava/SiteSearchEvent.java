package com.garreza.peach.rxjava;

/**
 * Words typed on the phone for the in-site search screen: keyword, video type and site.
 */
public class SiteSearchEvent extends BusEvent {

    private String keyword;
    private String vodType;
    private String dataFormat;

    public SiteSearchEvent(String keyword, String vodType, String dataFormat) {
        this.keyword = keyword;
        this.vodType = vodType;
        this.dataFormat = dataFormat;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getVodType() {
        return vodType;
    }

    public String getDataFormat() {
        return dataFormat;
    }
}
