/*
 * Drives the phone-binding screen through remote keys and events posted on RxBus2, under
 * Robolectric on a 1920x1080 landscape TV screen. Each test resets Host, leaves touch mode so
 * focus shows, and clears the device binding. It then launches the screen with an Intent and waits
 * for a line starting with "网络状况:", which marks the screen as drawn. Posted events play the part
 * of the phone's messages, and Host.run gives the looper time to deliver them before the visible
 * texts are read.
 */
package com.garreza.peach.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.garreza.peach.Host;
import com.garreza.peach.MainApp;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.rxjava.PhoneLinkEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.UpdateProgressEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SynchronizationTest {

    @Before
    public void setUp() {
        Host.reset();
        // a TV: no touch screen, so windows start out of touch mode and focus shows from the start
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Clearing the binding first means the last check of the progress test only passes if the
        // screen itself sets bindDevice to true.
        MainApp.getInstance().userInfo.setBindDevice(false);
    }

    @Test
    public void progressFromThePhoneWalksTheBindingToDone() {
        // as DeviceServer /link action=synchronization starts it: needQrCode, no data
        Host.launch(SynchronizationActivity.class, new Intent().putExtra("needQrCode", true));
        assertTrue(Host.runUntil(() -> Host.texts().stream().anyMatch(t -> t.startsWith("网络状况:")), 20000));

        // The event carries the phone's name, and the screen is expected to show it next to the
        // connected line.
        RxBus2.getInstance().post(new PhoneLinkEvent("Pixel 7", "synchronization"));
        Host.run(200);
        assertTrue(Host.texts().toString(), Host.texts().contains("Pixel 7"));
        assertTrue(Host.texts().toString(), Host.texts().contains("手机设备已连接"));

        // Progress "1" is expected to show the 电视剧资讯 step of the sync.
        RxBus2.getInstance().post(new UpdateProgressEvent("1"));
        Host.run(200);
        assertTrue(Host.texts().toString(), Host.texts().contains("同步进度:电视剧资讯"));

        RxBus2.getInstance().post(new UpdateProgressEvent("3"));
        // Progress "3" is the value this test expects to close the screen, so it waits up to 5
        // seconds for another activity to be on top.
        assertTrue(Host.runUntil(() -> !(Host.top() instanceof SynchronizationActivity), 5000));
        // Reads the field straight through ReflectionHelpers, so the check is on the value the
        // screen stored.
        assertTrue((Boolean) org.robolectric.util.ReflectionHelpers.getField(MainApp.getInstance().userInfo, "bindDevice"));
    }

    @Test
    public void backIsBlockedWhileForced() {
        // "force" 1 in the data JSON is what keeps BACK from closing the screen. The qrcode URL
        // points at the local backend.
        Host.launch(SynchronizationActivity.class, new Intent().putExtra("data", Kv.by("force", 1).set("qrcode", "http://127.0.0.1/q.png").toJson()));
        assertTrue(Host.runUntil(() -> Host.texts().stream().anyMatch(t -> t.startsWith("网络状况:")), 20000));
        Host.focusTop();
        Host.key(KeyEvent.KEYCODE_BACK);
        // Both checks are needed: the screen on top that is already finishing would still fail the
        // second one.
        assertTrue(Host.top() instanceof SynchronizationActivity);
        assertFalse(Host.top().isFinishing());
    }

    @Test
    public void backLeavesWhenNotForced() {
        Host.launch(SynchronizationActivity.class, new Intent().putExtra("data", Kv.by("qrcode", "http://127.0.0.1/q.png").toJson()));
        assertTrue(Host.runUntil(() -> Host.texts().stream().anyMatch(t -> t.startsWith("网络状况:")), 20000));
        Host.focusTop();
        Host.key(KeyEvent.KEYCODE_BACK);
        // Without force, BACK must take the screen off the top within 2 seconds.
        assertTrue(Host.runUntil(() -> !(Host.top() instanceof SynchronizationActivity), 2000));
    }
}
