/*
 * Describes one video source with two matching groups of fields, one for an app and one for a tv
 * client: name, icon, package name, download url and protocol for each side, with an md5 and a
 * version for the tv side only, plus a numeric id and a corner mark. It is a plain bean with void
 * setters and no logic, so every value is stored exactly as given.
 */
package com.garreza.peach.entity;

public class VideoSourceInfo {

    private String name;
    /**
     * App-side fields start with app_ and tv-side fields with tv_; the accessor names keep these
     * underscores, e.g. getApp_package_name and setTv_package_name.
     */
    private String app_icon;
    private String app_package_name;
    private String app_download_url;
    private String app_protocol;
    private String tv_protocol;
    private String app_name;
    private String tv_download_url;
    /**
     * The only int field, so an unset id reads as 0, while every unset String field reads as null.
     */
    private int id;
    private String tv_name;
    private String corner_mark;
    private String tv_icon;
    private String tv_package_name;
    private String tv_version;

    public String getTv_icon() {
        return tv_icon;
    }

    public void setTv_icon(String tv_icon) {
        this.tv_icon = tv_icon;
    }

    public String getTv_package_name() {
        return tv_package_name;
    }

    public void setTv_package_name(String tv_package_name) {
        this.tv_package_name = tv_package_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getApp_protocol() {
        return app_protocol;
    }

    public void setApp_protocol(String app_protocol) {
        this.app_protocol = app_protocol;
    }

    public String getTv_protocol() {
        return tv_protocol;
    }

    public void setTv_protocol(String tv_protocol) {
        this.tv_protocol = tv_protocol;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getTv_download_url() {
        return tv_download_url;
    }

    public void setTv_download_url(String tv_download_url) {
        this.tv_download_url = tv_download_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTv_name() {
        return tv_name;
    }

    public void setTv_name(String tv_name) {
        this.tv_name = tv_name;
    }

    public String getCorner_mark() {
        return corner_mark;
    }

    public void setCorner_mark(String corner_mark) {
        this.corner_mark = corner_mark;
    }

    public String getTv_md5() {
        return tv_md5;
    }

    public void setTv_md5(String tv_md5) {
        this.tv_md5 = tv_md5;
    }

    /**
     * Declared after its accessors; field order inside a class has no effect on use, so getTv_md5
     * and setTv_md5 work on it like any other field.
     */
    private String tv_md5;

    public String getTv_version() {
        return tv_version;
    }

    public void setTv_version(String tv_version) {
        this.tv_version = tv_version;
    }
}
