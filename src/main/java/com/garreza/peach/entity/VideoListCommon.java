/*
 * Holds the layout settings for a list of items: orientation, a grid count, vertical and
 * horizontal spacing, a list of content models and one title model. It is a plain bean with void
 * setters and no logic, so each value is stored as given.
 */
package com.garreza.peach.entity;

import java.util.List;

public class VideoListCommon {
    private int orientation;
    /**
     * The accessor names keep the field's underscore, e.g. getGrid_count and setGrid_count.
     */
    private int grid_count;
    private int vertical_spacing;
    private int horizontal_spacing;
    /**
     * The content list and the title share the same model type; both stay null until set.
     */
    private List<CommonLayoutModel> content;
    private CommonLayoutModel title;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getGrid_count() {
        return grid_count;
    }

    public void setGrid_count(int grid_count) {
        this.grid_count = grid_count;
    }

    public int getVertical_spacing() {
        return vertical_spacing;
    }

    public void setVertical_spacing(int vertical_spacing) {
        this.vertical_spacing = vertical_spacing;
    }

    public int getHorizontal_spacing() {
        return horizontal_spacing;
    }

    public void setHorizontal_spacing(int horizontal_spacing) {
        this.horizontal_spacing = horizontal_spacing;
    }

    public List<CommonLayoutModel> getContent() {
        return content;
    }

    public void setContent(List<CommonLayoutModel> content) {
        this.content = content;
    }

    public CommonLayoutModel getTitle() {
        return title;
    }

    public void setTitle(CommonLayoutModel title) {
        this.title = title;
    }
}
