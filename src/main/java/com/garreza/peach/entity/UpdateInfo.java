/*
 * Holds one update record as a plain serializable bean: version code and name, download url,
 * description, package name, source path, md5, app name, an image and two further int fields. Each
 * setter stores its argument as given, with no check or conversion, and returns the same instance,
 * so a whole record can be built in one chained expression.
 */
package com.garreza.peach.entity;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization can write the whole object without
 * custom handling.
 */
public class UpdateInfo implements Serializable {
    private int versionCode;
    private String versionName;
    private String url;
    private String description;
    private String packageName;
    private String sourcePath;
    private String md5;
    private String appName;
    /**
     * Kept as an int rather than a boolean; nothing here limits its range, so callers decide which
     * values mean what.
     */
    private int forceUpdate;
    private String image;
    private int directInstall;

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns this instead of void so calls chain, e.g. new
     * UpdateInfo().setVersionCode(3).setVersionName(name).
     */
    public UpdateInfo setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public UpdateInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public UpdateInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public UpdateInfo setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public UpdateInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public UpdateInfo setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public UpdateInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public UpdateInfo setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public String getImage() {
        return image;
    }

    public UpdateInfo setImage(String image) {
        this.image = image;
        return this;
    }

    public int getDirectInstall() {
        return directInstall;
    }

    public UpdateInfo setDirectInstall(int directInstall) {
        this.directInstall = directInstall;
        return this;
    }

    @Override
    public String toString() {
        // Prints only versionName, url and description, leaving out the other eight fields, so a
        // logged record does not show the version code or md5; a null field prints as the text
        // null inside quotes, e.g. versionName='null'.
        return "UpdateInfo{" + "versionName='" + versionName + '\'' + ", url='" + url + '\'' + ", description='" + description + '\'' + '}';
    }
}
