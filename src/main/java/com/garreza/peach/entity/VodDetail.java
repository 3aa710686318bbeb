package com.garreza.peach.entity;

import java.util.List;

/**
 * A video's detail: its id, type and play sources.
 */
public class VodDetail {

    private String mediaId;
    private String mediaType;
    private List<VodSource> sources;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public List<VodSource> getSources() {
        return sources;
    }
}
