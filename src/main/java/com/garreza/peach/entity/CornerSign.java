/*
 * Schedules corner images over a running duration. Builder expands an AppAd into one CornerSign
 * per image per repeat, each with a display window and with margins read from the ad. Checker then
 * picks the sign whose window contains a given duration.
 */
package com.garreza.peach.entity;

import java.util.ArrayList;
import java.util.List;

public class CornerSign {
    private int startDuration;
    private int endDuration;
    private int status = 0;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;
    private  int leftMargin;
    private int width;
    private  int height;
    private String imgUrl;

    public CornerSign(){}

    /**
     * Reads only margins and size from the ad, passing 30 as the second argument for the right and
     * bottom margins and 0 for the others; Builder sets the window and image afterwards.
     */
    public CornerSign(AppAd ad){
        this.topMargin = ad.getInt("topMargin",0);
        this.rightMargin = ad.getInt("rightMargin",30);
        this.bottomMargin = ad.getInt("bottomMargin",30);
        this.leftMargin = ad.getInt("leftMargin",0);
        this.width = ad.getInt("width",0);
        this.height = ad.getInt("height",0);
    }

    public int getStartDuration() {
        return startDuration;
    }

    public CornerSign setStartDuration(int startDuration) {
        this.startDuration = startDuration;
        return this;
    }

    public int getEndDuration() {
        return endDuration;
    }

    public CornerSign setEndDuration(int endDuration) {
        this.endDuration = endDuration;
        return this;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public CornerSign setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public CornerSign setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public CornerSign setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public CornerSign setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public CornerSign setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CornerSign setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public CornerSign setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CornerSign setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Both ends are inclusive: with start 10 and end 15, durations 10 through 15 all match.
     */
    public boolean check(int durtaion){
        return durtaion >= startDuration && durtaion <= endDuration;
    }

    public static List<CornerSign> Builder(AppAd ad){
        List<CornerSign> list = new ArrayList<>(64);
        int repeat = ad.getInt("repeat");
        int duration = ad.getInt("begin");
        int interval = ad.getInt("interval");
        int stay = ad.getInt("stay");
        // Windows follow one another across repeats: begin 10, interval 20, stay 5, repeat 2 and
        // images [a, b] give a 10 to 15, b 30 to 35, a 50 to 55, b 70 to 75. A repeat of 0 or less
        // gives an empty list.
        if(repeat > 0){
            for(int i = 0 ; i< repeat;i++){
                List<String> images = ad.getStringList("images");
                for(int j = 0;j<images.size();j++){
                    list.add(new CornerSign(ad).setStartDuration(duration).setEndDuration(duration+stay).setImgUrl(images.get(j)));
                    duration = duration+interval;
                }
            }
        }
        return list;
    }

    /**
     * Scans in list order and returns the first match, so when stay exceeds interval and windows
     * overlap, the earlier sign wins; null means no sign covers the duration.
     */
    public static CornerSign Checker(List<CornerSign> cornerSignList,int duration){
        for(CornerSign row : cornerSignList){
            if(row.check(duration)){
                return row;
            }
        }
        return null;
    }
}
