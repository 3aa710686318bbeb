/*
 * Declares manager-level video controls: display size, play, pause, release and reset.
 */
package com.garreza.peach.customInterface;

public interface IVideoPlayerManager {

    void setVideoSize(int videoWidth, int videoHeight);

    void play();

    void pause();

    void release();

    void reset();
}
