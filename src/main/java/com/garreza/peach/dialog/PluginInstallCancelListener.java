/*
 * Click handler that only dismisses its dialog; the dialog field must be set first.
 */
package com.garreza.peach.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * description:插件安装取消 <br><br>
 */
final class PluginInstallCancelListener implements View.OnClickListener {

    Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
