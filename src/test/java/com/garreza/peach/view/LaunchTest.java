package com.garreza.peach.view;

import static org.junit.Assert.assertTrue;

import com.garreza.peach.Host;
import com.garreza.peach.TestMainApp;
import com.garreza.peach.entity.Kv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @After
    public void tearDown() {
        TestMainApp.backend.setFailing("/config", false);
        TestMainApp.backend.setConfigValue("discardInfo", null);
    }

    @Test
    public void launchReachesTheHomeScreenWithTheConfigsTabs() {
        assertTrue(Host.startApp() instanceof MainActivity);
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("首页", "推荐", "电影", "片库", "我的")));
    }

    @Test
    public void aFailingConfigServerGoesThroughTheBackupServerToTheErrorDialog() {
        TestMainApp.backend.setFailing("/config", true);
        Host.launch(SplashActivity.class, null);
        assertTrue(Host.runUntil(() -> Host.top() instanceof DialogActivity, 30000));
        assertTrue(Host.texts().toString(), Host.texts().contains("服务暂不可用"));
    }

    @Test
    public void aDiscardedVersionOpensTheDialog() {
        TestMainApp.backend.setConfigValue("discardInfo", Kv.by("version", 1).set("title", "版本已停用").set("actionTitle", "升级"));
        Host.launch(SplashActivity.class, null);
        assertTrue(Host.runUntil(() -> Host.top() instanceof DialogActivity, 30000));
        assertTrue(Host.texts().toString(), Host.texts().contains("版本已停用"));
    }
}
