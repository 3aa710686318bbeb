/*
 * Holds a page split into sections: per-section column counts, section titles and a list of layout
 * models.
 */
package com.garreza.peach.entity;

import java.util.List;

public class MovieGroupPage {

    /**
     * Field names keep underscores, and the setters return void, so unlike most entities here they
     * cannot be chained. The getter hands out the array itself, not a copy.
     */
    private int[] section_col_count;
    private List<String> section_title;
    private List<CommonLayoutModel> data;

    public int[] getSection_col_count() {
        return section_col_count;
    }

    public void setSection_col_count(int[] section_col_count) {
        this.section_col_count = section_col_count;
    }

    public List<String> getSection_title() {
        return section_title;
    }

    public void setSection_title(List<String> section_title) {
        this.section_title = section_title;
    }

    public List<CommonLayoutModel> getData() {
        return data;
    }

    public void setData(List<CommonLayoutModel> data) {
        this.data = data;
    }
}
