package com.garreza.peach.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.UpdateInfo;
import com.garreza.peach.presenter.MainDataPresenter;

/**
 * The start's message screen: the `data` dialog that MainDataPresenter sends for a failed start or a discarded
 * version (title and content as HTML, an image, an action button titled actionTitle). The action "view://update"
 * opens the update screen with the config's new version, as the home screen's update notice does; any other action
 * closes the app. With `force` BACK does not leave the dialog.
 */
public class DialogActivity extends Activity {
    private Kv data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        data = Kv.fromJson(getIntent().getStringExtra("data"));
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(Html.fromHtml(String.valueOf(data.getStr("title"))));
        ((TextView) findViewById(R.id.tvDialogContent)).setText(Html.fromHtml(String.valueOf(data.getStr("content"))));
        String image = data.getStr("image");
        if (image != null) {
            ((SimpleDraweeView) findViewById(R.id.sdvDialogImage)).setImageURI(image);
        }
        Button action = findViewById(R.id.btnDialogAction);
        action.setText(data.getStr("actionTitle"));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("view://update".equals(data.getStr("action"))) {
                    UpdateInfo update = MainDataPresenter.getInstance().getAppVersion();
                    startActivity(new Intent(DialogActivity.this, UpdateActivity.class)
                            .putExtra("directInstall", update.getDirectInstall()).putExtra("url", update.getUrl()));
                }
                finish();
            }
        });
        action.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && data.getToInt("force", 0) > 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
