/*
 * Base class for Kv lists stored as a JSON array in an internal-storage file; subclasses decide
 * only when two items count as the same. load must run before any other method, because items is
 * created only there. Adding, removing and clearing update the in-memory list at once and then
 * write the whole list on a new background thread. addFirst keeps at most 10 entries, newest
 * first, and replaces a matching entry instead of adding a second one.
 */
package com.garreza.peach.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.utils.FileSystem;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据加载器最终抽象类
 */
public abstract class KvLocalDataPresenter {
    private List<Kv> items;
    // Latest JSON of items, taken on the calling thread when a save is requested.
    private volatile String pendingJson = "";
    private String fileName;

    public KvLocalDataPresenter(String fileName) {
        this.fileName = fileName;
    }

    //解析文件
    private void parseItems(String recordString) {
        // A file that fails to parse leaves the list empty or partly filled, and no error is
        // reported.
        items = new ArrayList<>();
        if (!StringUtils.isEmpty(recordString)) {
            try {
                List<Kv> records = JSON.parseObject(recordString, new TypeReference<List<Kv>>() {});
                for (Kv kv : records) {
                    items.add(Kv.fromJson(kv.toJson()));
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            items = new ArrayList<>();
        }
    }

    // 存储数据成json
    @Override
    public String toString() {
        if (ObjectUtils.isNotEmpty(items)) {
            return JSON.toJSONString(items);
        }
        return "";
    }
    public String toJsonString() {
        // An empty list is saved as "" rather than "[]", and load reads that back as an empty
        // list.
        if (ObjectUtils.isNotEmpty(items)) {
            return JSON.toJSONString(items);
        }
        return "";
    }

    //读取内部文件
    public void load() {
        String recordString = FileIOUtils.readFile2String(FileSystem.getInternalStorageFileName(fileName));
        parseItems(recordString);
    }

    //保存到内部文件
    private void saveAsync(IAppCallback callback) {
        pendingJson = toJsonString();
        // 启动一个线程来存储文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each save writes on a new thread and stores the latest JSON taken when a save was
                // requested; one save at a time, so the last to write stores the latest list.
                synchronized (KvLocalDataPresenter.class) {
                // writeFileFromString reports failure as false. Only clear passes a callback; the
                // other changes write without reporting.
                boolean created = FileIOUtils.writeFileFromString(FileSystem.getInternalStorageFileName(fileName), pendingJson);
                if (callback!=null) {
                    if (created) {
                        callback.onSuccess(null);
                    } else {
                        callback.onError("文件写入失败...");
                    }
                }
                }
            }
        }).start();
    }

    //找到匹配记录
    public Kv findItem(Kv detail) {
        // A null or empty detail returns null without searching.
        if (ObjectUtils.isNotEmpty(detail)) {
            for (Kv kv : items) {
                if (isSameItem(kv, detail)) {
                    return kv;
                }
            }
        }
        return null;
    }

    abstract boolean isSameItem(Kv item1, Kv item2);

    //插入到队列第一条
    public void addFirst(Kv detail) {
        // 1. 查找是否有指定记录，如果有的话取出
        for (Kv kv : items) {
            // Removing inside the for-each is allowed only because the loop breaks right after, so
            // at most the first match is removed.
            if (isSameItem(kv, detail)) {
                items.remove(kv);
                break;
            }
        }
        // 2. 最多保留10条
        if (items.size()==10) {
            items.remove(9);
        }
        // 3. 将新记录加到首位
        items.add(0, detail);
        // 4. 存入文件
        saveAsync(null);
    }

    public void clear(IAppCallback callback) {
        items.clear();
        saveAsync(callback);
    }

    public List<Kv> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public Kv getItemAt(int pos) {
        // There is no bounds check, so a bad position throws IndexOutOfBoundsException.
        return items.get(pos);
    }

    public void removeAt(int pos) {
        items.remove(pos);
        saveAsync(null);
    }

    public void remove(Kv kv) {
        // Removes the first element equal to kv; FavoriteDataPresenter passes the instance it got
        // from findItem.
        items.remove(kv);
        saveAsync(null);
    }

    /**
     * Strips the key from every item in memory only. No save is triggered, so the file keeps the
     * key until a later change rewrites it.
     */
    public void removeKey(String key) {
        if(ObjectUtils.isNotEmpty(items)) {
            for(Kv item : items) {
                item.remove(key);
            }
        }
    }
}
