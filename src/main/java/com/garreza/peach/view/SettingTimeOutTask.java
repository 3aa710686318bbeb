/*
 * Timer task that hops to the main thread through MyOkHttp's handler and shows the timeout hint
 * only while the Weixin row still has focus; activity must be set before it runs.
 */
package com.garreza.peach.view;

import android.view.View;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.TimerTask;

class SettingTimeOutTask extends TimerTask {
    SettingActivity activity;

    @Override
    public void run() {
        MyOkHttp.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.lloWeixin != null && activity.lloWeixin.hasFocus()) {
                    activity.txtTimeOut.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
