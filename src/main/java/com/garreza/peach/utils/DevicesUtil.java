package com.garreza.peach.utils;

import android.content.Context;

public class DevicesUtil {
    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getSoftVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
