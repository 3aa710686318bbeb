/*
 * Holds only a private downloading flag, set to false, and no methods.
 */
package com.garreza.peach.manager;

public class DownloadAPKManager {

    private boolean downloading = false;

}
