/*
 * Provides a static installPlugin hook that takes three flags and does no work.
 */
package com.garreza.peach.dialog;

public class PluginInstallDialog {

    static void installPlugin(boolean isBarrage, boolean isDiamond, boolean isBulletMatch) {
    }

}
