/*
 * Bus event carrying one set of filter choices (type, tag, area, year, special and sort), copied
 * out of a Kv into plain strings.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

import java.util.List;

public class CrossFilterEvent extends BusEvent {

    private String type;
    private String tag;
    private String area;
    private String year;
    private String special;
    private String sort;

    /**
     * Each key maps to a list, and only element 0 is kept: a Kv mapping "year" to ["2020", "2019"]
     * yields year "2020". An empty list throws IndexOutOfBoundsException, and a non-String first
     * element throws ClassCastException.
     */
    public CrossFilterEvent(Kv vodkv) {
        this.type = (String) ((List) vodkv.getAs("type")).get(0);
        this.tag = (String) ((List) vodkv.getAs("tag")).get(0);
        this.area = (String) ((List) vodkv.getAs("area")).get(0);
        this.year = (String) ((List) vodkv.getAs("year")).get(0);
        this.special = (String) ((List) vodkv.getAs("special")).get(0);
        this.sort = (String) ((List) vodkv.getAs("sort")).get(0);
    }

    public String getType() {
        return this.type;
    }

    public String getTag() {
        return this.tag;
    }

    public String getArea() {
        return this.area;
    }

    public String getYear() {
        return this.year;
    }

    public String getSpecial() {
        return this.special;
    }

    public String getSort() {
        return this.sort;
    }

}
