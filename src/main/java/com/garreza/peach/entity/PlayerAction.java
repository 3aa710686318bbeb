/*
 * Carries what a player needs for one video: a parse address, the media address, title, source
 * name and an ad URL, all given to the single constructor. A retry count and a type come with
 * defaults. Setters return void, so fields change one statement at a time.
 */
package com.garreza.peach.entity;

public class PlayerAction {
    //解析地址
    private String videoParseUrl;
    //媒体源地址
    private String videoUrl;
    //媒体标题
    private String videoTitle;
    //媒体来源
    private String videoSource;
    private String adUrl;
    /**
     * Starts at 3 for every instance. Nothing here decrements or checks it, so retry counting is
     * left to callers.
     */
    private int retryCount = 3;
    /**
     * Defaults to 0; this class gives its values no meaning.
     */
    private int videoType = 0;

    public PlayerAction(String videoParseUrl, String videoUrl, String videoTitle, String videoSource, String adUrl) {
        this.videoParseUrl = videoParseUrl;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoSource = videoSource;
        this.adUrl = adUrl;
    }

    public String getVideoParseUrl() {
        return videoParseUrl;
    }

    public void setVideoParseUrl(String videoParseUrl) {
        this.videoParseUrl = videoParseUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

}
