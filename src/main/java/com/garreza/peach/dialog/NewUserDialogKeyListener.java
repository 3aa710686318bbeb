/*
 * Key handler that, on every key event, notifies its listener and then dismisses the dialog.
 */
package com.garreza.peach.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garreza.peach.listener.DialogListener;

/**
 * description: 任意按键时通知监听并关闭弹框 <br><br>
 */
final class NewUserDialogKeyListener implements DialogInterface.OnKeyListener {

    DialogListener listener;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        listener.onDialogAction();
        dialog.dismiss();
        // Returning true consumes the key, so the dialog's default handling, such as BACK, does
        // not also run.
        return true;
    }

}
