/*
 * Keeps a locally stored follow list. Entries with equal title and type count as one item, so
 * adding it again moves it to the front.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.StringUtils;

/**
 * 追更数据加载器
 */
public class FollowDataPresenter extends KvLocalDataPresenter {
    public FollowDataPresenter(String fileName) {
        super(fileName);
    }

    @Override
    boolean isSameItem(Kv item1, Kv item2) {
        return StringUtils.equals(item1.getStr("title"), item2.getStr("title"))&&
                StringUtils.equals(item1.getStr("type"), item2.getStr("type"));
    }
}
