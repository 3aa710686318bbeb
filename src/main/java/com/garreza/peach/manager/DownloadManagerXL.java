/*
 * A singleton that runs one XLTaskHelper download at a time into its own folder under the
 * videoCacheXL cache directory, then gives back a local URL for the file. The taskId, taskDir and
 * fileName fields are shared by every method, and a taskId of 0 means no task. startDownload first
 * cancels the previous task. Magnet and torrent links are polled every 100 ms until the torrent
 * file is ready, then replaced by a torrent task for its first sub-file. getLocalUrl reads the
 * current taskDir and fileName. cancelTask deletes the task folder, and clearCache deletes the
 * whole cache directory.
 */
package com.garreza.peach.manager;

import android.content.Context;

import com.garreza.peach.MainApp;
import com.garreza.peach.utils.CommonUtils;
import com.cyvolio.downloadlib.XLTaskHelper;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import java.io.File;

public class DownloadManagerXL {

    private long taskId = 0;
    private String cacheDir;
    private String fileName;
    private String taskDir;
    private static DownloadManagerXL instance;

    public static DownloadManagerXL getInstance() {
        if(instance == null) {
            instance = new DownloadManagerXL();
        }
        return instance;
    }

    public DownloadManagerXL() {
        cacheDir = CommonUtils.getFileDirPath("videoCacheXL");
    }

    /**
     * Passes the app's XL init parameters from MainApp to XLTaskHelper.
     */
    public void init2(Context content) {
        XLTaskHelper.instance().init(content, MainApp.getInstance().getXLInitParam());
    }

    public boolean startDownload(String downloadUrl) {
        boolean result = false;
        cancelTask();

        fileName = XLTaskHelper.instance().getFileName(downloadUrl);
        // Each download gets a folder named after its file name with the extension removed, so a
        // new task with the same name reuses that folder.
        taskDir = cacheDir + File.separator + CommonUtils.getFileNameWithoutExt(fileName);
        File currentFile = new File(taskDir);
        if (!currentFile.exists()) {
            currentFile.mkdirs();
        }

        // The check runs on a lower-cased copy, so "MAGNET:?" or ".TORRENT" also match. A torrent
        // URL goes to addThunderTask to fetch the .torrent file, and a magnet link goes to
        // addMagentTask.
        if (downloadUrl.toLowerCase().startsWith("magnet:?") || downloadUrl.toLowerCase().endsWith(".torrent")) {
            //磁力建立
            if (downloadUrl.toLowerCase().endsWith(".torrent")) {
                taskId = XLTaskHelper.instance().addThunderTask(downloadUrl, taskDir, fileName);
            } else {
                taskId = XLTaskHelper.instance().addMagentTask(downloadUrl, taskDir, fileName);
            }

            //检测状态
            XLTaskInfo liXLTaskInfo;
            // The loop blocks the calling thread. It returns false if the task info is null or the
            // status is 3. It leaves the loop only on status 2, and keeps polling on any other
            // status.
            while (true) {
                liXLTaskInfo = XLTaskHelper.instance().getTaskInfo(taskId);
                if (liXLTaskInfo == null) {
                    return result;
                }

                if (liXLTaskInfo.mTaskStatus == 3) {
                    //失败返回
                    return result;
                }

                if (liXLTaskInfo.mTaskStatus == 2) {
                    //取消任务
                    XLTaskHelper.instance().stopTask(taskId);
                    //建立种子任务
                    String torrentFile = taskDir + File.separator + fileName;
                    // The fetched torrent sits at taskDir/fileName. fileName is then switched to
                    // the first sub-file, so getLocalUrl points at that sub-file, which is also
                    // the only index (0) that addTorrentTask selects.
                    fileName = XLTaskHelper.instance().getTorrentInfo(torrentFile).mSubFileInfo[0].mFileName;
                    try {
                        taskId = XLTaskHelper.instance().addTorrentTask(torrentFile, taskDir, new int[]{0});
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed torrent task leaves taskId at 0, so startDownload returns
                        // false.
                        taskId = 0;
                    }
                    break;
                }
                try {
                    // An interrupt is only printed, and polling goes on.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }else{
            taskId = XLTaskHelper.instance().addThunderTask(downloadUrl, taskDir, fileName);
        }

        // Both paths end here. The result is true only when the last add call returned a nonzero
        // id.
        if (taskId != 0) {
            result = true;
        }
        return result;
    }

    public void cancelTask() {
        if (taskId != 0) {
            XLTaskHelper.instance().stopTask(taskId);
            // Stopping also removes the task folder, so partial files from a replaced download do
            // not remain.
            CommonUtils.deleteFile(taskDir);
            taskId = 0;
        }
    }

    public void clearCache() {
        if (taskId != 0) {
            XLTaskHelper.instance().stopTask(taskId);
            taskId = 0;
        }
        // The task folder is not deleted on its own because it lies inside cacheDir, which is
        // removed whole, even when no task is running.
        CommonUtils.deleteFile(cacheDir);
    }

    /**
     * Returns an empty string while no task is active.
     */
    public String getLocalUrl() {
        String localUrl = "";
        if (taskId != 0) {
            localUrl = XLTaskHelper.instance().getLoclUrl(taskDir + File.separator + fileName);
        }
        return localUrl;
    }

    public void release() {
    }
}
