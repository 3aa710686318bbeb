/*
 * Keeps a locally stored history list, matched by title and type, so revisiting an entry moves it
 * to the front instead of duplicating it.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.StringUtils;

public class HistoryDataPresenter extends KvLocalDataPresenter {
    public HistoryDataPresenter(String fileName) {
        super(fileName);
    }

    @Override
    boolean isSameItem(Kv item1, Kv item2) {
        return StringUtils.equals(item1.getStr("title"), item2.getStr("title"))&&
                StringUtils.equals(item1.getStr("type"), item2.getStr("type"));
    }
}
