package com.garreza.peach.view;

import android.app.Activity;
import android.os.Bundle;

import com.garreza.peach.MainApp;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * Like BaseActivity, but it also registers through MainApp.attachFragmentActivity and leaves
 * focusBorder for subclasses to set.
 */
public abstract class BaseFragmentActivity extends RxFragmentActivity {
    abstract void onDataLoaded();

    abstract void setupViews();

    protected FocusBorder focusBorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.attachFragmentActivity(this);

        MainApp.addActivity((Activity) this);
        // onDataLoaded runs only from this success callback; an error only shows a toast.
        MainDataPresenter.getInstance().loadData(new IPresenterCallback() {
            @Override
            public void onSuccess(Object callbackResult) {
                onDataLoaded();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApp.removeActivity(this);
    }

    @Override
    protected void onStart() {
        // wait until the data has been loaded
        final boolean[] isInitFinnish = {false};
        MainDataPresenter.getInstance().loadData(new IPresenterCallback() {
            @Override
            public void onSuccess(Object callbackResult) {
                isInitFinnish[0] = true;
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
        // The loop polls every 100 ms, and only the success callback sets the flag. So
        // super.onStart runs only after the data has loaded.
        while (!isInitFinnish[0]) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        super.onStart();
    }

    public FocusBorder getFocusBorder() {
        return focusBorder;
    }
}
