/*
 * A plain holder for one page of StandGrid items with its column and row counts. The setters store
 * values as given, so nothing checks that the list size equals columns times rows.
 */
package com.garreza.peach.entity;

import java.util.List;

/**
 * A page of grids laid out in columns x rows.
 */
public class GridPage {

    private List<StandGrid> grids;
    private int columns;
    private int rows;

    public List<StandGrid> getGrids() {
        return grids;
    }

    public void setGrids(List<StandGrid> grids) {
        this.grids = grids;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
