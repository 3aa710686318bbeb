/*
 * Click handler that starts an install: it disables the button, shows a toast, waits half a second
 * on a new thread, then on the UI thread dismisses the dialog and calls
 * PluginInstallDialog.installPlugin with the three flags.
 */
package com.garreza.peach.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garreza.peach.utils.ToastUtil;

/**
 * description:安装插件点击事件 <br><br>
 */
final class PluginInstallClickListener implements View.OnClickListener {

    Dialog dialog;
    TextView textView;
    boolean isBarrage, isDiamond, isBulletMatch;

    @Override
    public void onClick(View v) {
        // Disabling textView blocks further clicks on it while the install is pending.
        textView.setEnabled(false);
        ToastUtil.showToastLong("正在安装,请稍候...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (textView != null) {
                    // post moves the dismiss and install calls onto the view's UI thread.
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null)
                                dialog.dismiss();
                            PluginInstallDialog.installPlugin(isBarrage, isDiamond, isBulletMatch);
                        }
                    });
                }
            }
        }).start();

    }

}
