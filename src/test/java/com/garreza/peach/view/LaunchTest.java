/*
 * Robolectric tests of start-up through SplashActivity against the test application's backend. One
 * test covers a normal start that lands on MainActivity with the config's tabs. One covers a
 * failing config request that ends in an error dialog and then recovers within the same process.
 * One covers a config carrying discardInfo, whose dialog leads to the update screen. Backend
 * switches set by a test are cleared in tearDown so the next test sees a working config.
 */
package com.garreza.peach.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.garreza.peach.Host;
import com.garreza.peach.TestMainApp;
import com.garreza.peach.entity.Kv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LaunchTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @After
    public void tearDown() {
        // Both resets run after every test, including a failing one, because backend is a static
        // field shared by all tests in the process.
        TestMainApp.backend.setFailing("/config", false);
        TestMainApp.backend.setConfigValue("discardInfo", null);
    }

    @Test
    public void launchReachesTheHomeScreenWithTheConfigsTabs() {
        // Host.startApp returns the activity it ends on; the tab labels checked next come from the
        // config.
        assertTrue(Host.startApp() instanceof MainActivity);
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("首页", "推荐", "电影", "片库", "我的")));
    }

    @Test
    public void aFailingConfigServerGoesThroughTheBackupServerToTheErrorDialogAndALaterLaunchLoadsAgain() {
        TestMainApp.backend.setFailing("/config", true);
        // Out of touch mode the dialog's button takes focus, so the DPAD_CENTER sent below lands
        // on it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Host.launch(SplashActivity.class, null);
        // The 30-second limit is the longest in the file; the whole failure path has to finish
        // before DialogActivity is on top.
        assertTrue(Host.runUntil(() -> Host.top() instanceof DialogActivity, 30000));
        assertTrue(Host.texts().toString(), Host.texts().contains("服务暂不可用"));

        // the dialog closes, the process stays: the next launch asks for the config again
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The failure is switched off only after the dialog is gone, so reaching MainActivity
        // proves the second launch requests the config again.
        TestMainApp.backend.setFailing("/config", false);
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof MainActivity, 30000));
    }

    @Test
    public void aDiscardedVersionOpensTheDialogWhoseUpgradeShowsTheNewVersionNotTheHomeScreen() {
        TestMainApp.backend.setConfigValue("discardInfo", Kv.by("version", 1).set("title", "版本已停用")
                .set("action", "view://update").set("actionTitle", "升级"));
        // a TV: no touch screen, so the dialog's button holds the focus
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Host.launch(SplashActivity.class, null);
        assertTrue(Host.runUntil(() -> Host.top() instanceof DialogActivity, 30000));
        assertTrue(Host.texts().toString(), Host.texts().contains("版本已停用"));

        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> Host.top() instanceof UpdateActivity && Host.texts().contains("新版本1.1已发布:"), 20000));
        assertTrue(Host.texts().toString(), Host.texts().contains("1. 修复若干问题\n2. 新增直播频道"));
        // The extra second checks that the screen does not move on to the home screen on its own
        // once UpdateActivity shows.
        Host.run(1000);
        assertTrue(String.valueOf(Host.top()), Host.top() instanceof UpdateActivity);
    }
}
