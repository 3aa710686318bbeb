/*
 * Groups six string lists, one per media category, as a bean with void setters. Each getter
 * returns the stored list itself, so changes made through it alter this object's state.
 */
package com.garreza.peach.entity;

import java.util.List;

public class VideoMedia {

    /**
     * None of the lists is initialized here, so any category never set reads as null and callers
     * must check before iterating.
     */
    private List<String> tv;   //	电视剧
    private List<String> movie;   //	电影
    private List<String> dm;   //	动漫
    private List<String> zongyi;   //	综艺
    private List<String> meiju;   //	美剧
    private List<String> hanju;   //	韩剧

    public List<String> getTv() {
        return tv;
    }

    public void setTv(List<String> tv) {
        this.tv = tv;
    }

    public List<String> getMovie() {
        return movie;
    }

    public void setMovie(List<String> movie) {
        this.movie = movie;
    }

    public List<String> getDm() {
        return dm;
    }

    public void setDm(List<String> dm) {
        this.dm = dm;
    }

    public List<String> getZongyi() {
        return zongyi;
    }

    public void setZongyi(List<String> zongyi) {
        this.zongyi = zongyi;
    }

    public List<String> getMeiju() {
        return meiju;
    }

    public void setMeiju(List<String> meiju) {
        this.meiju = meiju;
    }

    public List<String> getHanju() {
        return hanju;
    }

    public void setHanju(List<String> hanju) {
        this.hanju = hanju;
    }
}
