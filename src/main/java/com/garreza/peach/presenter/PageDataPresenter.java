/*
 * Shows the sections in data's sectionList three at a time for a list adapter, widening the
 * visible count each time nextPage succeeds. getItem, getCount and getSection all see only that
 * visible prefix.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.ObjectUtils;

import org.apache.commons.lang3.StringUtils;

public class PageDataPresenter implements IDataPresenter {
    public final int pageSize = 3;
    private int pageIndex = 0;
    public Kv data;

    @Override
    public Object getItem(int position) {
        return getSection(position);
    }

    public PageDataPresenter(Kv data) {
        this.data = data;
        pageIndex = 0;
    }

    private boolean hasSectionList() {
        return ObjectUtils.isNotEmpty(data) && data.containsKey("sectionList");
    }

    public Kv getSection(int position) {
        if (position < getCount()) {
            return data.getAsKvList("sectionList").get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        if (hasSectionList()) {
            int total = data.getAsKvList("sectionList").size();
            // The visible count is (pageIndex + 1) * 3, capped at the total. With 7 sections,
            // pageIndex 0, 1 and 2 give 3, 6 and 7. An empty list computes 2, caps it to -1, and
            // so returns 0.
            int index = (pageIndex + 1) * pageSize - 1;
            if (index >= total) {
                index = total - 1;
            }
            return index + 1;
        } else {
            return 0;
        }
    }

    public boolean hasMore() {
        if (hasSectionList()) {
            if (getCount() < data.getAsKvList("sectionList").size()) {
                return true;
            }
        }
        return false;
    }

    public void insertSection(int index, Kv section) {
        // Skips a section whose section value is already present. pageIndex does not change, so an
        // insert inside the visible range may push the last visible item out of view.
        if (hasSectionList() && indexOfSection(section) == -1) {
            data.getAsKvList("sectionList").add(index, section);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean nextPage() {
        if (hasSectionList()) {
            pageIndex++;
            int total = data.getAsKvList("sectionList").size();
            // Advances only if the new page would start inside the list. With 7 sections, moving
            // from 2 to 3 tests 9 < 7, so pageIndex returns to 2 and false is returned.
            if (pageIndex * pageSize < total) {
                return true;
            }
            pageIndex--;
        }
        return false;
    }

    public int indexOfSection(Kv section) {
        if (hasSectionList()) {
            int index = 0;
            for (Kv kv : data.getAsKvList("sectionList")) {
                if (StringUtils.equals(kv.getString("section"), section.getString("section"))) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }
}
