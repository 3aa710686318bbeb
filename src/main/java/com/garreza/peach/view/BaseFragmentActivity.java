/*
 * The base for fragment activities. It follows the same flow as BaseActivity: register with
 * MainApp, load the presenter's data, then call onDataLoaded unless already destroyed. It does not
 * set up DisplayManager or disposables. setupViews is left for subclasses, which also fill
 * focusBorder themselves; the getter returns null until they do.
 */
package com.garreza.peach.view;

import android.os.Bundle;

import com.garreza.peach.MainApp;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

public abstract class BaseFragmentActivity extends RxFragmentActivity {
    abstract void onDataLoaded();

    abstract void setupViews();

    protected FocusBorder focusBorder;
    /**
     * Set in onDestroy so a late success callback skips onDataLoaded.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with MainApp twice: once as the attached fragment activity
        // and once in the activity list.
        MainApp.attachFragmentActivity(this);

        MainApp.addActivity(this);
        MainDataPresenter.getInstance().loadData(new IPresenterCallback() {
            @Override
            public void onSuccess(Object callbackResult) {
                if (destroyed) {
                    return;
                }
                onDataLoaded();
            }

            @Override
            public void onError(String msg) {
                // On error, onDataLoaded never runs, and only a toast is shown.
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        MainApp.removeActivity(this);
    }

    public FocusBorder getFocusBorder() {
        return focusBorder;
    }
}
