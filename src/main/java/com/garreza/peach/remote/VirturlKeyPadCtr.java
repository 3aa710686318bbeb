/*
 * Injects a key press by sending a synchronous key down and up through one Instrumentation,
 * created lazily on first use and kept in a static field for every later call.
 */
package com.garreza.peach.remote;

import android.app.Instrumentation;

public class VirturlKeyPadCtr {
    private static Instrumentation instrumentation;

    public static void sendKeyPress(int keyCode) {
        if (instrumentation == null) {
            instrumentation = new Instrumentation();
        }
        instrumentation.sendKeyDownUpSync(keyCode);
    }
}
