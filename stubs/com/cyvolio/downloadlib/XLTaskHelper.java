// Stand-in for the Xunlei download engine's helper (com.cyvolio.downloadlib, not served by any registry):
// the native engine is a device part that does not run here. Tasks get an id, but nothing is downloaded:
// getTaskInfo reports every task as failed, and torrents have no sub-files.
package com.cyvolio.downloadlib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadlib.parameter.TorrentInfo;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import java.io.File;

public class XLTaskHelper {
    private static volatile XLTaskHelper instance;

    private long seq = 0;

    private XLTaskHelper() {
    }

    public static XLTaskHelper instance() {
        if (instance == null) {
            synchronized (XLTaskHelper.class) {
                if (instance == null) {
                    instance = new XLTaskHelper();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context, String initParam) {
    }

    public synchronized String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "unknown" : name;
    }

    public synchronized long addThunderTask(String url, String savePath, String fileName) {
        return ++seq;
    }

    public synchronized long addMagentTask(String url, String savePath, String fileName) {
        return ++seq;
    }

    public synchronized long addTorrentTask(String torrentPath, String savePath, int[] indexs) {
        return ++seq;
    }

    public synchronized TorrentInfo getTorrentInfo(String torrentPath) {
        return new TorrentInfo();
    }

    public synchronized XLTaskInfo getTaskInfo(long taskId) {
        XLTaskInfo taskInfo = new XLTaskInfo();
        taskInfo.mTaskStatus = XLTaskInfo.TASK_STATUS_FAILED;
        return taskInfo;
    }

    public synchronized void stopTask(long taskId) {
    }

    /** The engine serves a file being downloaded over a local HTTP url; here the file path is given back. */
    public synchronized String getLoclUrl(String filePath) {
        return Uri.fromFile(new File(filePath)).toString();
    }
}
