package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.UpdateInfo;
import com.garreza.peach.parse.callback.IAppCallback;

/**
 * The app's latest version, as the config's appVersion gives it.
 */
public class CheckUpdatePresenter {
    private static final CheckUpdatePresenter instance = new CheckUpdatePresenter();

    public static CheckUpdatePresenter getInstance() {
        return instance;
    }

    /**
     * Hands the latest version to the callback; the caller compares its versionCode with
     * MainApp's. onError when the config has no appVersion.
     */
    public void checkUpdate(IAppCallback<UpdateInfo> callback) {
        UpdateInfo appVersion = MainDataPresenter.getInstance().getAppVersion();
        if (appVersion != null) {
            callback.onSuccess(appVersion);
        } else {
            callback.onError("获取版本信息失败");
        }
    }

    /**
     * The click action that opens the update screen.
     */
    public Kv getUpdateAction() {
        return Kv.by("action", "view://update");
    }
}
