package com.garreza.peach.parse;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.MainDataPresenter;

/**
 * The video apps' settings, which come with the app's config (appSetting).
 */
public class VideoApp {

    /**
     * Succeeds with the configured app name once the config is loaded.
     */
    public static void loadApps(IAppCallback<String> callback) {
        Kv appSetting = MainDataPresenter.getInstance().getAppSetting();
        if (appSetting != null) {
            callback.onSuccess(appSetting.getStr("appName"));
        } else {
            callback.onError("配置未载入");
        }
    }
}
