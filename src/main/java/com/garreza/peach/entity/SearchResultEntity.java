/*
 * Describes one search hit with display fields, metadata strings, director and actor lists and a
 * numeric Douban id, all set through chained setters. The director and actor setters also accept
 * one semicolon-separated string and split it into a list. toJson serializes the whole object with
 * fastjson, which reads it through its getters.
 */
package com.garreza.peach.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchResultEntity implements Serializable {
    private String title;
    private String image;
    /**
     * An int here, while MediaGrid and StandGrid keep gridType as a string, so values must be
     * converted when copying between them.
     */
    private int gridType;
    private String type;
    private String info;
    private int hot;
    private String updateTime;
    private String area;
    private String year;
    private List<String> directors;
    private List<String> actors;
    private int doubanId;
    private String language;
    private String tags;
    private String intro;
    /**
     * Text, like DoubanVodEntity's rate, so numeric comparisons need parsing.
     */
    private String score;

    public String getTitle() {
        return title;
    }

    public SearchResultEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImage() {
        return image;
    }

    public SearchResultEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public int getGridType() {
        return gridType;
    }

    public SearchResultEntity setGridType(int gridType) {
        this.gridType = gridType;
        return this;
    }

    public String getType() {
        return type;
    }

    public SearchResultEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getInfo() {
        return info;
    }

    public SearchResultEntity setInfo(String info) {
        this.info = info;
        return this;
    }

    public int getHot() {
        return hot;
    }

    public SearchResultEntity setHot(int hot) {
        this.hot = hot;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public SearchResultEntity setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }


    public List<String> getDirectors() {
        return directors;
    }

    public SearchResultEntity setDirectors(List<String> directors) {
        this.directors = directors;
        return this;
    }

    /**
     * Splits on ";" into a fixed-size list from Arrays.asList, so adding or removing later throws
     * UnsupportedOperationException. For example, "A;B" gives [A, B], and "A;B;" also gives [A, B]
     * because split drops trailing empty strings. Null or "" gives a new empty ArrayList, and
     * spaces around names are kept.
     */
    public SearchResultEntity setDirectors(String dom) {
        this.directors = StringUtils.isNotEmpty(dom) ? Arrays.asList(dom.split(";")) : new ArrayList<>();
        return this;
    }
    public List<String> getActors() {
        return actors;
    }

    public SearchResultEntity setActors(List<String> actors) {
        this.actors = actors;
        return this;
    }

    /**
     * Same splitting as the director overload: semicolons separate names, the result is
     * fixed-size, and null or empty input gives an empty, modifiable list.
     */
    public SearchResultEntity setActors(String doa) {
        this.actors = StringUtils.isNotEmpty(doa) ? Arrays.asList(doa.split(";")) : new ArrayList<>();
        return this;
    }

    public String getArea() {
        return area;
    }

    public SearchResultEntity setArea(String area) {
        this.area = area;
        return this;
    }

    public String getYear() {
        return year;
    }

    public SearchResultEntity setYear(String year) {
        this.year = year;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public SearchResultEntity setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getTags() {
        return tags;
    }

    public SearchResultEntity setTags(String tags) {
        this.tags = tags;
        return this;
    }

    public String getIntro() {
        return intro;
    }

    public SearchResultEntity setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    public String getScore() {
        return score;
    }

    public SearchResultEntity setScore(String score) {
        this.score = score;
        return this;
    }

    public int getDoubanId() {
        return doubanId;
    }

    public SearchResultEntity setDoubanId(int doubanId) {
        this.doubanId = doubanId;
        return this;
    }

    /**
     * Uses fastjson rather than the Gson used elsewhere, so Gson annotations such as
     * SerializedName do not shape this output.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }
}
