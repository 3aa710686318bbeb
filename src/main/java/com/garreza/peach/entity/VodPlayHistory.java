/*
 * Records where playback of one item stands: its title, media id and type, a video source, the
 * current source and episode, and two int positions. Setters return this, so a record can be
 * filled in one chained expression.
 */
package com.garreza.peach.entity;

import java.io.Serializable;

public class VodPlayHistory implements Serializable {
    private String title;
    private String mediaId;
    private String mediaType;
    private String videoSource;
    /**
     * The current source and episode start as empty strings rather than null, so a fresh record
     * can be compared or joined into text without a null check; the setters can still store null.
     */
    private String currentSource = "";
    private String currentEpisode = "";
    /**
     * Both positions start at 0, the same as Java's default for an int field, and no unit or range
     * is enforced here.
     */
    private int currentStagePosition = 0;
    private int currentDuration = 0;

    public String getTitle() {
        return title;
    }

    public VodPlayHistory setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Stores the id as given, with no check for null or empty, and returns this for chaining.
     */
    public VodPlayHistory setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getMediaType() {
        return mediaType;
    }

    public VodPlayHistory setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public VodPlayHistory setCurrentSource(String currentSource) {
        this.currentSource = currentSource;
        return this;
    }

    public String getCurrentEpisode() {
        return currentEpisode;
    }

    public VodPlayHistory setCurrentEpisode(String currentEpisode) {
        this.currentEpisode = currentEpisode;
        return this;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public VodPlayHistory setVideoSource(String videoSource) {
        this.videoSource = videoSource;
        return this;
    }

    public int getCurrentStagePosition() {
        return currentStagePosition;
    }

    public VodPlayHistory setCurrentStagePosition(int currentStagePosition) {
        this.currentStagePosition = currentStagePosition;
        return this;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public VodPlayHistory setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        return this;
    }

}
