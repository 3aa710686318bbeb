/*
 * Holds one page of search hits plus a total count that is kept apart from the list, so total need
 * not equal the list's size.
 */
package com.garreza.peach.entity;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {
    private int total;
    private List<SearchResultEntity> list;

    public int getTotal() {
        return total;
    }

    public SearchResult setTotal(int total) {
        this.total = total;
        return this;
    }

    public List<SearchResultEntity> getList() {
        return list;
    }

    public SearchResult setList(List<SearchResultEntity> list) {
        this.list = list;
        return this;
    }
}
