/*
 * Bus event carrying the path of an APK file as a string, set at construction.
 */
package com.garreza.peach.rxjava;

public class InstallAPKEvent extends BusEvent {

    private String apkPath;

    public InstallAPKEvent(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getApkPath() {
        return apkPath;
    }

}
