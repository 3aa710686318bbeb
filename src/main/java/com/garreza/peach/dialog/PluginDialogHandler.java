/*
 * Handler whose handleMessage reads the message code and takes no action on it.
 */
package com.garreza.peach.dialog;

import android.os.Handler;
import android.os.Message;

class PluginDialogHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
