/*
 * Shows an info screen. When the BaseActivity hook onDataLoaded runs, it inflates and binds the
 * layout and scales the root LinearLayout through DisplayManager. It then fills in the app version
 * and the email from the app settings. Unless MainDataPresenter reports auditing, it also shows an
 * image loaded from the settings' "interact" URI.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.facebook.drawee.view.SimpleDraweeView;

public class InteractActivity extends BaseActivity {


    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    @Bind(R.id.txtVersion)
    TextView txtVersion;
    @Bind(R.id.lloEmail)
    TextView lloEmail;
    @Bind(R.id.imgQrCode)
    SimpleDraweeView imgQrCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_interact);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        showInfo();
    }

    private void showInfo() {
        txtVersion.setText("版本:" + MainApp.getInstance().getVersionName());
        lloEmail.setText("邮箱:" + MainDataPresenter.getInstance().getAppSetting().getString("email"));
        // While auditing, the image view keeps whatever the layout gave it.
        if(!MainDataPresenter.getInstance().isAuditing()) {
            imgQrCode.setImageURI(MainDataPresenter.getInstance().getAppSetting().getString("interact"));
        }
    }

}
