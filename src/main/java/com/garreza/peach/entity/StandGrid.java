/*
 * Describes one grid cell of a layout: its position and size in rows and columns, background
 * colour and image, title, a click action string, a page name and a free-form data string. Setters
 * return this so a cell can be built in one chained expression. The class implements Serializable.
 */
package com.garreza.peach.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM-computed one changes whenever fields change, and
 * cells serialized before such a change no longer read back.
 */
public class StandGrid implements Serializable {

    private int layoutId;
    /**
     * col and row are ints that default to 0 when unset, and nothing here checks them against the
     * layout's size.
     */
    private int col;
    private int colWidth;
    private int rowWidth;
    private String bgColor;
    private String imageUrl;
    /**
     * A string, not a listener, so whatever reads it has to interpret it.
     */
    private String onClick;
    private String pageName;
    private String data;
    private String title;
    private int id;
    /**
     * Kept as a string, as in MediaGrid, while SearchResultEntity uses an int.
     */
    private String gridType;
    private int row;

    public String getTitle() {
        return title;
    }

    public StandGrid setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public StandGrid setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public int getCol() {
        return col;
    }

    public StandGrid setCol(int col) {
        this.col = col;
        return this;
    }

    public int getRowWidth() {
        return rowWidth;
    }

    public StandGrid setRowWidth(int rowWidth) {
        this.rowWidth = rowWidth;
        return this;
    }

    public String getBgColor() {
        return bgColor;
    }

    public StandGrid setBgColor(String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public StandGrid setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getOnClick() {
        return onClick;
    }

    public StandGrid setOnClick(String onClick) {
        this.onClick = onClick;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public StandGrid setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public int getColWidth() {
        return colWidth;
    }

    public StandGrid setColWidth(int colWidth) {
        this.colWidth = colWidth;
        return this;
    }

    public String getData() {
        return data;
    }

    public StandGrid setData(String data) {
        this.data = data;
        return this;
    }

    public int getId() {
        return id;
    }

    public StandGrid setId(int id) {
        this.id = id;
        return this;
    }

    public String getGridType() {
        return gridType;
    }

    public StandGrid setGridType(String gridType) {
        this.gridType = gridType;
        return this;
    }

    public int getRow() {
        return row;
    }

    public StandGrid setRow(int row) {
        this.row = row;
        return this;
    }
}
