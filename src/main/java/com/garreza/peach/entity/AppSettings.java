package com.garreza.peach.entity;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through standard Java serialization; every field
 * is a String or a boolean, and both serialize as they are.
 */
public class AppSettings implements Serializable {
    /**
     * Every String field starts as null and stays null until its setter is called, so readers must
     * handle an unset value.
     */
    private  String language;
    private  String qq;
    private  String weixin;
    /**
     * As a primitive, appMarket cannot be unset: it reads false until setAppMarket(true) is
     * called.
     */
    private  boolean appMarket;
    private  String appName;
    private  String mqttHost;
    private  String mqttUser;
    private  String mqttPassword;
    private  String mqttSubscribe;
    private  String mqttResponse;
    private  String appSplash;
    private  String appCopyright;
    private  String appVersion;
    private  String appKey;
    private  String appIv;
    private String dbKey;

    public String getLanguage() {
        return language;
    }

    /**
     * Returns this rather than void so calls chain, e.g. new
     * AppSettings().setLanguage(a).setAppName(b) builds and fills one object in a single
     * expression.
     */
    public AppSettings setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getQq() {
        return qq;
    }

    public AppSettings setQq(String qq) {
        this.qq = qq;
        return this;
    }

    public String getWeixin() {
        return weixin;
    }

    public AppSettings setWeixin(String weixin) {
        this.weixin = weixin;
        return this;
    }

    /**
     * This accessor uses the is prefix, the bean naming form for a primitive boolean property.
     */
    public boolean isAppMarket() {
        return appMarket;
    }

    public AppSettings setAppMarket(boolean appMarket) {
        this.appMarket = appMarket;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public AppSettings setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getMqttHost() {
        return mqttHost;
    }

    public AppSettings setMqttHost(String mqttHost) {
        this.mqttHost = mqttHost;
        return this;
    }

    public String getMqttUser() {
        return mqttUser;
    }

    public AppSettings setMqttUser(String mqttUser) {
        this.mqttUser = mqttUser;
        return this;
    }

    public String getMqttPassword() {
        return mqttPassword;
    }

    public AppSettings setMqttPassword(String mqttPassword) {
        this.mqttPassword = mqttPassword;
        return this;
    }

    public String getMqttSubscribe() {
        return mqttSubscribe;
    }

    public AppSettings setMqttSubscribe(String mqttSubscribe) {
        this.mqttSubscribe = mqttSubscribe;
        return this;
    }

    public String getMqttResponse() {
        return mqttResponse;
    }

    public AppSettings setMqttResponse(String mqttResponse) {
        this.mqttResponse = mqttResponse;
        return this;
    }

    public String getAppSplash() {
        return appSplash;
    }

    public AppSettings setAppSplash(String appSplash) {
        this.appSplash = appSplash;
        return this;
    }

    public String getAppCopyright() {
        return appCopyright;
    }

    public AppSettings setAppCopyright(String appCopyright) {
        this.appCopyright = appCopyright;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public AppSettings setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public AppSettings setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppIv() {
        return appIv;
    }

    public AppSettings setAppIv(String appIv) {
        this.appIv = appIv;
        return this;
    }

    public String getDbKey() {
        return dbKey;
    }

    public AppSettings setDbKey(String dbKey) {
        this.dbKey = dbKey;
        return this;
    }
}
