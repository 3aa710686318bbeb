/*
 * Describes one media grid cell: ids, title, image, superscript text, tips, a grid type and a
 * free-form data string. All are plain strings set through setters that return this. It does not
 * implement Serializable, unlike several sibling entities, so it cannot go into Serializable-only
 * containers as is.
 */
package com.garreza.peach.entity;

public class MediaGrid {
    /**
     * mediaId and mediaType are the same pair that HistoryVideo matches on, so a cell carries what
     * a history lookup needs.
     */
    private String mediaId;
    private String mediaType;
    private String title;
    private String superScript;
    private String image;
    /**
     * Opaque text; nothing in this class parses or validates it.
     */
    private String data;
    private String gridType;
    private String tips;

    public String getTitle() {
        return title;
    }

    public MediaGrid setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    public MediaGrid setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getMediaType() {
        return mediaType;
    }

    public MediaGrid setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getImage() {
        return image;
    }

    public MediaGrid setImage(String image) {
        this.image = image;
        return this;
    }

    public String getGridType() {
        return gridType;
    }

    public MediaGrid setGridType(String gridType) {
        this.gridType = gridType;
        return this;
    }

    public String getTips() {
        return tips;
    }

    public MediaGrid setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public String getSuperScript() {
        return superScript;
    }

    public MediaGrid setSuperScript(String superScript) {
        this.superScript = superScript;
        return this;
    }

    public String getData() {
        return data;
    }

    public MediaGrid setData(String data) {
        this.data = data;
        return this;
    }
}
