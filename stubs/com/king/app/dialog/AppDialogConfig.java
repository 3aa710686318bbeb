// Stand-in for AppUpdater's dialog (com.king.app.dialog, not served by any registry): what AppDialog shows
// (title, content, cancel and ok texts, the ok click listener).
package com.king.app.dialog;

import android.view.View;

public class AppDialogConfig {
    CharSequence title;
    CharSequence content;
    CharSequence cancel;
    CharSequence ok;
    View.OnClickListener onClickOk;

    public AppDialogConfig setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AppDialogConfig setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public AppDialogConfig setCancel(CharSequence cancel) {
        this.cancel = cancel;
        return this;
    }

    public AppDialogConfig setOk(CharSequence ok) {
        this.ok = ok;
        return this;
    }

    public AppDialogConfig setOnClickOk(View.OnClickListener onClickOk) {
        this.onClickOk = onClickOk;
        return this;
    }
}
