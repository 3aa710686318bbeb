/*
 * Dialog that inflates layout_plugin when created and exposes a plugin list and a handler that
 * PluginListLoader fills and signals from its own thread.
 */
package com.garreza.peach.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.garreza.peach.R;
import com.garreza.peach.entity.PluginEntity;

import java.util.List;

public class PluginDialog extends Dialog {

    /**
     * Must be non-null before PluginListLoader runs, since the loader adds to it directly.
     */
    List<PluginEntity> entities;
    @SuppressLint("HandlerLeak")
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_plugin);
    }

    protected PluginDialog(Context context) {
        super(context);
    }
}
