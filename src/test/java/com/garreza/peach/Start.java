package com.garreza.peach;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command (README): launches the app from its launcher screen, runs it until the home screen shows,
 * sends the remote keys given as -Dkeys=RIGHT,RIGHT,ENTER,... (KeyEvent names without KEYCODE_), and prints the top
 * screen's class, visible texts and the media playing after each step; the last screen's picture goes to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // a TV's windows are never in touch mode: each screen's first focusable view takes the focus
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Host.realPace = true;
        Host.startApp();
        Host.runServices();
        Host.run(2000);
        show("start");
        String keys = System.getProperty("keys", "");
        for (String k : keys.split(",")) {
            if (k.trim().isEmpty()) {
                continue;
            }
            Host.key(KeyEvent.keyCodeFromString("KEYCODE_" + k.trim().toUpperCase()));
            Host.run(Long.getLong("wait", 2000));
            Host.runServices();
            if (!show(k.trim())) {
                System.out.println("the app shows no screen: the run ends here, with no picture");
                new java.io.File("target/screen.png").delete();
                return;
            }
        }
        Host.savePicture("target/screen.png");
        System.out.println("picture: target/screen.png");
    }

    /** Prints the top screen after a step; false when no screen is left. */
    private static boolean show(String step) {
        Activity top = Host.top();
        System.out.println("== after " + step + ": " + (top == null ? "no screen" : top.getClass().getName()));
        if (top == null) {
            return false;
        }
        System.out.println("   texts: " + Host.texts(true));
        for (ShadowMediaPlayer p : Host.players()) {
            if (p.getState() == ShadowMediaPlayer.State.STARTED) {
                System.out.println("   playing: " + Host.source(p) + " at " + p.getCurrentPositionRaw() / 1000 + " s");
            }
        }
        android.view.View focus = top.getWindow().getDecorView().findFocus();
        if (focus != null) {
            String text = focus instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) focus).getText() + "\"" : "";
            System.out.println("   focus: " + focus.getClass().getSimpleName() + " "
                    + (focus.getId() > 0 ? focus.getResources().getResourceEntryName(focus.getId()) : "") + text);
        }
        return true;
    }
}
