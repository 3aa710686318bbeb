package com.garreza.peach.entity;

/**
 * What HomeGridChangeEvent carries about the video of a home grid.
 */
public class VideoPlayerDetails {
}
