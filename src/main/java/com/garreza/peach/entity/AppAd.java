package com.garreza.peach.entity;

import java.util.List;

/**
 * One entry of the config's "appAd" list: where it shows (locate), when (status) and its settings.
 */
public class AppAd extends Kv {

    public String getLocate() {
        return getStr("locate");
    }

    public String getStatus() {
        return getStr("status");
    }

    public int getInt(String key, int defaultValue) {
        return getToInt(key, defaultValue);
    }

    public List<String> getStringList(String key) {
        return getAsStringList(key);
    }
}
