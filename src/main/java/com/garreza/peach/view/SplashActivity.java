package com.garreza.peach.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.ToastUtil;

/**
 * The launcher: shown while MainDataPresenter loads the config, the user and the lists. On success it opens the
 * home screen of the app's variant with the extras it was started with; failures are sent by the presenter to
 * DialogActivity, which replaces this screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MainDataPresenter.getInstance().loadData(new IPresenterCallback() {
            @Override
            public void onSuccess(Object callbackResult) {
                openHome();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    private void openHome() {
        Class<?> home = "200".equals(MainApp.getAppType()) ? MainActivityV200.class : MainActivity.class;
        Intent intent = new Intent(this, home);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
