/*
 * Holds display settings for one piece of on-screen text, filled either through setters or in one
 * step from an AppAd. Unlike the chained entity setters elsewhere, these setters return void.
 */
package com.garreza.peach.entity;

import java.io.Serializable;

public class Danmu implements Serializable {
    private int location;
    private int textSize;
    private int textColor;
    private int textShadowColor;
    private int textBorderColor;
    private String textContent;
    private int textTimes;
    private int textDelay;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public void setTextShadowColor(int textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public int getTextBorderColor() {
        return textBorderColor;
    }

    public void setTextBorderColor(int textBorderColor) {
        this.textBorderColor = textBorderColor;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getTextTimes() {
        return textTimes;
    }

    public void setTextTimes(int textTimes) {
        this.textTimes = textTimes;
    }

    public int getTextDelay() {
        return textDelay;
    }

    public void setTextDelay(int textDelay) {
        this.textDelay = textDelay;
    }

    /**
     * Leaves every int at 0 and textContent null. It is needed next to the AppAd constructor,
     * because declaring that constructor removes the implicit default one.
     */
    public Danmu(){

    }

    /**
     * Reads each field from ad under a key equal to the field's name, passing the second argument
     * of getInt as the fallback value. textContent is read with getStr and has no fallback. ad
     * must not be null, because its methods are called directly.
     */
    public Danmu(AppAd ad){
        this.location = ad.getInt("location",1);
        this.textSize = ad.getInt("textSize",50);
        this.textColor = ad.getInt("textColor",0xff00ff);
        this.textShadowColor = ad.getInt("textShadowColor",0x6FA8DC);
        this.textBorderColor = ad.getInt("textBorderColor",0x000000);
        this.textContent = ad.getStr("textContent");
        this.textTimes=ad.getInt("textTimes",20);
        this.textDelay=ad.getInt("textDelay",300000);
    }
}
