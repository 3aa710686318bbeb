/*
 * Keeps a locally stored favorites list in which title plus type identify an entry. save toggles
 * an entry in or out of the list.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.StringUtils;

/**
 * 收藏数据加载器
 */
public class FavoriteDataPresenter extends KvLocalDataPresenter {
    public FavoriteDataPresenter(String fileName) {
        super(fileName);
    }

    @Override
    boolean isSameItem(Kv item1, Kv item2) {
        // A match needs both title and type to be equal; a null on both sides counts as equal.
        return StringUtils.equals(item1.getStr("title"), item2.getStr("title"))&&
                StringUtils.equals(item1.getStr("type"), item2.getStr("type"));
    }

    /**
     * 收藏切换
     * @param item
     */
    public void save(Kv item) {
        // 查找相同记录
        Kv fi = findItem(item);
        // Either branch ends up writing the whole list to file.
        if (fi != null) {
            // 如果找到，则移出记录
            remove(fi);
        } else {
            // 否则加入记录
            addFirst(item);
        }
    }
}
