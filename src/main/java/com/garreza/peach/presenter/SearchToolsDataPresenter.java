/*
 * Wraps a list of search tool entries for positional access through IDataPresenter, counting a
 * null or empty list as zero items.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public class SearchToolsDataPresenter implements IDataPresenter {
    public List<Kv> tools;

    @Override
    public Object getItem(int position) {
        return getTool(position);
    }

    public SearchToolsDataPresenter(List<Kv> tools) {
        this.tools = tools;
    }

    private boolean hasTools() {
        return ObjectUtils.isNotEmpty(tools);
    }

    public Kv getTool(int position) {
        // A position at or past the count returns null instead of throwing.
        if (position < getCount()) {
            return tools.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return hasTools() ? tools.size() : 0;
    }
}
