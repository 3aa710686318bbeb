/*
 * Groups filter choices for one video type as a list of labelled sections, each holding its option
 * strings, with setters that return this for chaining. getFilterDataSubList shortens a section's
 * options for display and ends the shortened list with a "更多" entry.
 */
package com.garreza.peach.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterParameters implements Serializable {
    private String vodType;
    private List<FilterSection> filterDataList;

    public String getVodType() {
        return vodType;
    }

    public FilterParameters setVodType(String vodType) {
        this.vodType = vodType;
        return this;
    }

    public List<FilterSection> getFilterDataList() {
        return filterDataList;
    }

    public FilterParameters setFilterDataList(List<FilterSection> filterDataList) {
        this.filterDataList = filterDataList;
        return this;
    }

    public static class FilterSection implements Serializable {
        private String label;
        private List<String> filterDataList;

        public String getLabel() {
            return label;
        }

        public FilterSection setLabel(String label) {
            this.label = label;
            return this;
        }

        public List<String> getFilterDataList() {
            return filterDataList;
        }

        /**
         * When the list has more than count entries, this returns a new list of the first count -
         * 1 options plus "更多", so the result has exactly count items. For example, 10 options with
         * count 5 give 4 options and "更多". Otherwise it returns the stored list itself, not a
         * copy, so edits to the result change this section.
         */
        public List<String> getFilterDataSubList(int count) {
            if (filterDataList.size() > count) {
                List<String> fds = new ArrayList<>(filterDataList.subList(0, count - 1));
                fds.add("更多");
                return fds;
            } else {
                return filterDataList;
            }
        }

        public FilterSection setFilterDataList(List<String> filterDataList) {
            this.filterDataList = filterDataList;
            return this;
        }
    }
}
