/*
 * Holds a live channel's title and address, with setters that return this so both can be set in
 * one chained expression.
 */
package com.garreza.peach.entity;

import java.io.Serializable;

public class LiveVideo implements Serializable {

    //标题
    private String title;
    //地址
    private String url;

    public String getTitle() {
        return title;
    }

    public LiveVideo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public LiveVideo setUrl(String url) {
        this.url = url;
        return this;
    }
}
