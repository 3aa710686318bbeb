/*
 * A dialog that reports a chosen list position through OnListItemClickListener. The inner click
 * handler first dismisses its dialog and then passes the clicked position to that dialog's
 * listener. Both the dialog field and the listener must therefore be set before the first click
 * arrives.
 */
package com.garreza.peach.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class SwitchVideoTypeDialog extends Dialog{

    private class OnItemClickListener implements AdapterView.OnItemClickListener {
        SwitchVideoTypeDialog dialog;
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.dismiss();
            dialog.listener.onItemSelected(position);
        }
    }

    private OnListItemClickListener listener;

    public interface OnListItemClickListener {
        public void onItemSelected(int item);
    }

    protected SwitchVideoTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
