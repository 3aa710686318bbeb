package com.garreza.peach.rxjava;

import com.garreza.peach.entity.VideoPlayerDetails;

/**
 * Bundles a VideoPlayerDetails with a grid position for receivers.
 */
public class HomeGridChangeEvent extends BusEvent {

    private VideoPlayerDetails details;
    private int position;


    public VideoPlayerDetails getDetails() {
        return details;
    }

    public int getPosition() {
        return position;
    }
}
