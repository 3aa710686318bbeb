/*
 * The base for activities. onCreate registers the activity with MainApp and sets up DisplayManager
 * for a 1920x1080 base scaled by 2. It then creates a CompositeDisposable and asks
 * MainDataPresenter to load shared data. The subclass's onDataLoaded runs when loading succeeds,
 * unless the activity has already been destroyed. Subclasses build their UI either there or in
 * onCreate after super. onDestroy sets the destroyed flag, unregisters the activity and disposes
 * the subscriptions.
 */
package com.garreza.peach.view;

import android.os.Bundle;

import com.garreza.peach.MainApp;
import com.garreza.peach.border.AbsFocusBorder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.ToastUtil;
import com.trello.rxlifecycle2.components.RxActivity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends RxActivity {
    protected CompositeDisposable disposables;
    private FocusBorder focusBorder;
    /**
     * Set in onDestroy so that a load callback arriving later does not touch a dead activity.
     */
    private boolean destroyed;

    abstract void onDataLoaded();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.addActivity(this);
        // The base size and scale factor must be set before init.
        DisplayManager.setBaseScreenSize(1920, 1080);
        DisplayManager.setScaleFactor(2f);
        DisplayManager.init(this);
        disposables = new CompositeDisposable();
        MainDataPresenter.getInstance().loadData(new IPresenterCallback() {
            @Override
            public void onSuccess(Object callbackResult) {
                // The presenter may answer after this activity is gone; skipping keeps
                // onDataLoaded from running then.
                if (destroyed) {
                    return;
                }
                onDataLoaded();
            }

            @Override
            public void onError(String msg) {
                // On error, onDataLoaded never runs, so screens that build their UI there stay
                // empty.
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finishing activity is not made the current one.
        if (!isFinishing()) {
            MainApp.setCurrentActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        MainApp.removeActivity(this);

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            // Set to null, so subclass code after destroy sees null instead of a disposed
            // container.
            disposables = null;
        }
    }

    public void initFocusBorder(int borderWidth, int cornerRadius) {
        // Built only once, so the widths from the first call win and later calls change nothing.
        if (focusBorder == null) {
            // unit 1 = dp
            focusBorder = new FocusBorder.Builder()
                    .asColor()
                    .borderColor(getResources().getColor(android.R.color.white))
                    .borderWidth(1, borderWidth)
                    .shadowColor(getResources().getColor(android.R.color.white))
                    .shadowWidth(1, cornerRadius)
                    .animMode(AbsFocusBorder.Mode.NOLL)
                    .build(this);
        }
    }

    public FocusBorder getFocusBorder() {
        return focusBorder;
    }
}
