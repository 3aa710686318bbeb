/*
 * Click handler that dismisses its dialog and then notifies its listener; both fields must be set
 * before the first click.
 */
package com.garreza.peach.dialog;

import android.app.Dialog;
import android.view.View;

import com.garreza.peach.listener.DialogListener;

/**
 * description: 点击时关闭弹框并通知监听 <br><br>
 */
final class ImageDialogClickListener implements View.OnClickListener {

    Dialog dialog;
    DialogListener listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onDialogAction();
    }

}
