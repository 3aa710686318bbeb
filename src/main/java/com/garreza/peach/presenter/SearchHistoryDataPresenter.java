/*
 * Keeps search history in the named file and treats two entries as the same when both their title
 * and type strings match.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.StringUtils;

public class SearchHistoryDataPresenter extends KvLocalDataPresenter {
    public SearchHistoryDataPresenter(String fileName) {
        super(fileName);
    }

    @Override
    boolean isSameItem(Kv kv1, Kv kv2) {
        return StringUtils.equals(kv1.getString("title"), kv2.getString("title"))
            && StringUtils.equals(kv1.getString("type"), kv2.getString("type"));
    }
}
