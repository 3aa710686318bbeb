// Stand-in for AppUpdater's dialog (com.king.app.dialog, not served by any registry): shows an
// AppDialogConfig as an android.app.AlertDialog (cancel closes it, ok calls the config's listener).
package com.king.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AppDialog {
    public static final AppDialog INSTANCE = new AppDialog();

    private AlertDialog mDialog;

    private AppDialog() {
    }

    public void showDialog(Context context, final AppDialogConfig config, boolean isCancel) {
        dismissDialog();
        // The dialog is a plain AlertDialog in this stub, whereas AppUpdater's AppDialog shows its
        // own layout, with the title, content, cancel and ok buttons inside it.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setMessage(config.content)
                .setNegativeButton(config.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .setPositiveButton(config.ok, null)
                .setCancelable(isCancel)
                .create();
        mDialog.show();
        final View okButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.onClickOk != null) {
                    config.onClickOk.onClick(v);
                } else {
                    dismissDialog();
                }
            }
        });
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
