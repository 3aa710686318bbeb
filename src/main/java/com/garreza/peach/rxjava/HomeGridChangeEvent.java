/*
 * Bus event carrying VideoPlayerDetails and an int position for a home grid change, both fixed at
 * construction.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.VideoPlayerDetails;

public class HomeGridChangeEvent extends BusEvent {

    private VideoPlayerDetails details;
    private int position;

    /**
     * This form leaves details null and position 0, so receivers must allow for a null details.
     */
    public HomeGridChangeEvent() {
    }

    public HomeGridChangeEvent(VideoPlayerDetails details, int position) {
        this.details = details;
        this.position = position;
    }

    public VideoPlayerDetails getDetails() {
        return details;
    }

    public int getPosition() {
        return position;
    }
}
