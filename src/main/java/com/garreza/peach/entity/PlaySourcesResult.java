/*
 * Wraps a result: a total count, a list of VodSource entries and a Kv value, all set through
 * chained setters.
 */
package com.garreza.peach.entity;

import java.io.Serializable;
import java.util.List;

public class PlaySourcesResult implements Serializable {
    /**
     * Stored separately from list, so it need not equal list.size(). Paging code should read it
     * rather than count the list.
     */
    private int total;
    private List<VodSource> list;
    private Kv data;

    public int getTotal() {
        return total;
    }

    public PlaySourcesResult setTotal(int total) {
        this.total = total;
        return this;
    }


    public List<VodSource> getList() {
        return list;
    }

    public PlaySourcesResult setList(List<VodSource> list) {
        this.list = list;
        return this;
    }

    public Kv getData() {
        return data;
    }

    public PlaySourcesResult setData(Kv data) {
        this.data = data;
        return this;
    }
}
