/*
 * Callback contract whose single method hands a ThreadUtils.Task to the implementer.
 */
package com.garreza.peach.search;

import com.blankj.utilcode.util.ThreadUtils;

public interface IReleasedListener {

    void onReleased(ThreadUtils.Task task);

}
