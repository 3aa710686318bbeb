/*
 * Carries a media item's id, type, name, poster and tips text as a bean whose setters store the
 * value as given and return the instance for chaining.
 */
package com.garreza.peach.entity;

public class UserLocalData {
    private String episodeTitle;
    private String mediaId;
    private String mediaType;
    private String mediaName;
    private String poster;
    private String tips;

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Returning this lets several fields be set in one expression, e.g. new
     * UserLocalData().setMediaId(id).setMediaName(name).
     */
    public UserLocalData setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getMediaType() {
        return mediaType;
    }

    public UserLocalData setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getMediaName() {
        return mediaName;
    }

    public UserLocalData setMediaName(String mediaName) {
        this.mediaName = mediaName;
        return this;
    }

    public String getPoster() {
        return poster;
    }

    public UserLocalData setPoster(String poster) {
        this.poster = poster;
        return this;
    }

    public String getTips() {
        return tips;
    }

    public UserLocalData setTips(String tips) {
        this.tips = tips;
        return this;
    }
}
