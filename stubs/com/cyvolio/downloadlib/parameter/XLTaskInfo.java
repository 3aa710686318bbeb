// Stand-in for the Xunlei download engine (com.cyvolio.downloadlib, not served by any registry): the state
// of a task as XLTaskHelper.getTaskInfo reports it.
package com.cyvolio.downloadlib.parameter;

public class XLTaskInfo {
    /** 2 = finished, 3 = failed. */
    public static final int TASK_STATUS_FAILED = 3;

    public int mTaskStatus;
}
