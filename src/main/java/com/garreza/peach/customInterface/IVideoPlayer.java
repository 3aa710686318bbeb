/*
 * Declares a video player's controls: source URL, display size, playback and teardown.
 */
package com.garreza.peach.customInterface;

public interface IVideoPlayer {

    public void setVideoUrl(String url);

    void setVideoSize(int videoWidth, int videoHeight);

    void play();

    void pause();

    void release();

    void stop();
}
