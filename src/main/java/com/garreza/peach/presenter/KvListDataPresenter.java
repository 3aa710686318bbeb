/*
 * Wraps the "data" list of a source Kv for an indexed view and tracks one selected entry by name.
 * The "selected" flags are written into the item Kvs themselves, so anything else holding those
 * items sees them too.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用列表加载器
 */
public class KvListDataPresenter implements IDataPresenter {
    private List<Kv> items;
    private Kv source;
    private int selectedIndex = 0;

    @Override
    public Object getItem(int rowIndex) {
        return getItemAt(rowIndex);
    }

    public KvListDataPresenter(Kv kv) {
        source = kv;
        items = this.source.getAsKvList("data");
    }

    private boolean hasItems() {
        return ObjectUtils.isNotEmpty(items);
    }

    public Kv getItemAt(int pos) {
        // Returns null past the end; a missing list counts as 0 items.
        return pos<getCount() ? items.get(pos) : null;
    }

    @Override
    public int getCount() {
        return hasItems() ? items.size() : 0;
    }

    public Kv getSource() {
        return source;
    }

    /**
     * Every item whose name matches gets "selected" 1 and all others get 0. With duplicates,
     * selectedIndex ends on the last match; with no match, every flag is 0 and selectedIndex keeps
     * its old value. Returns this for chaining.
     */
    public KvListDataPresenter selectByName(String name) {
        if (hasItems()) {
            for (int i=0; i<items.size(); i++) {
                if (StringUtils.equals(items.get(i).getStr("name"), name)) {
                    items.get(i).set("selected", 1);
                    selectedIndex = i;
                } else {
                    items.get(i).set("selected", 0);
                }
            }
        }
        return this;
    }
}
