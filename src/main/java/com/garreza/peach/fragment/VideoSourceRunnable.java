/*
 * Logs a video source string, then passes it to the fragment held by its bridge owner.
 */
package com.garreza.peach.fragment;

import com.orhanobut.logger.Logger;

class VideoSourceRunnable implements Runnable {

    WebVideoContentFragment.IJavaScriptAndroidObj owner;
    String source;

    public void run() {
        Logger.i("videoSource:" + this.source);
        this.owner.fragment.onVideoSourceLoaded(this.source);
    }
}
