/*
 * Holds an image URL and an integer delay with void setters. delay defaults to 0, and its unit is
 * not fixed here.
 */
package com.garreza.peach.entity;

public class PlayBeforeAd {

    private String img_url;

    private int delay;

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
