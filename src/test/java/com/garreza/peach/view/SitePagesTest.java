package com.garreza.peach.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garreza.peach.Host;
import com.garreza.peach.TestMainApp;
import com.garreza.peach.entity.Kv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Site pages: the sites' Lua functions read the stand-in's pages into the flow tab, the page and the filter page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SitePagesTest {
    private static final String LOADING = "加载中,请稍候....";

    @Before
    public void setUp() {
        Host.reset();
        withoutDialogs();
    }

    @After
    public void tearDown() {
        restoreDialogs();
        TestMainApp.backend.setFailing("/static.example", false);
    }

    static void withoutDialogs() {
        // no newer version on the backend, so no update dialog covers the home screen,
        TestMainApp.backend.setConfigValue("appVersion", JSON.parseObject(
                "{\"versionCode\":1,\"versionName\":\"1.0\",\"url\":\"http://127.0.0.1/files/peach-update.apk\",\"description\":\"\"}"));
        // and no welcome ad dialog, which would take the remote's keys
        TestMainApp.backend.setConfigValue("appAd", new com.alibaba.fastjson.JSONArray());
    }

    static void restoreDialogs() {
        TestMainApp.backend.setConfigValue("appVersion", null);
        TestMainApp.backend.setConfigValue("appAd", null);
    }

    @Test
    public void theFlowTabShowsTheSectionsTheSitesLuaFunctionBuildsFromItsPage() {
        Host.startApp();
        focusTab("片库");
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("热门剧集"), 15000));
        assertTrue(Host.texts().toString(), Host.texts().containsAll(java.util.Arrays.asList("频道", "江湖夜雨", "小城故事")));
        assertFalse(Host.texts().contains(LOADING));
    }

    @Test
    public void thePagePagesToItsNextSections() {
        Host.startApp();
        Host.launch(VodPageActivity.class, page(VodPageActivity.class, "home", "home", "静态站首页"));
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("高分推荐"), 15000));
        Host.focusTop();
        assertFalse(Host.texts().contains("剧情精选"));
        for (int i = 0; i < 6 && !Host.texts().contains("动作冒险"); i++) {
            Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(Host.texts().toString(), Host.texts().contains("动作冒险"));
        // a section with no titles shows its label over an empty row
        for (int i = 0; i < 6 && !Host.texts().contains("纪录片"); i++) {
            Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(Host.texts().toString(), Host.texts().contains("纪录片"));
        assertFalse(Host.texts().contains(LOADING));
    }

    @Test
    public void theFilterPageAppliesAFilterFromThePanel() {
        Host.startApp();
        Host.launch(VodFilterPageActivity.class, page(VodFilterPageActivity.class, "list", "movie", "静态站电影"));
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("静态站电影,共2页"), 15000));
        Host.focusTop();
        Host.run(1000);
        assertFalse(Host.texts().contains(LOADING));
        Host.key(KeyEvent.KEYCODE_MENU);
        Host.run(1000);
        assertTrue(Host.texts().toString(), Host.texts().containsAll(java.util.Arrays.asList("类型", "全部", "动作", "年份")));
        choose("动作");
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("静态站电影,共1页"), 15000));
        assertTrue(Host.texts().containsAll(java.util.Arrays.asList("山海行", "疾速追踪")));
        assertFalse(Host.texts().contains("雾城往事"));
        assertFalse(Host.texts().contains(LOADING));
    }

    @Test
    public void theAcquisitionSitesSeriesTilePagesOnToTheRestOfItsSeries() {
        Host.startApp();
        openRecommendTile(2);
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodFilterPageActivity, 15000));
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("采集站剧集,共2页"), 15000));
        // the grid shows its last item at once, so it loads page 2, with the page's own type
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("长河落日") && !Host.texts().contains(LOADING), 15000));
        assertTrue(Host.texts().containsAll(java.util.Arrays.asList("江湖夜雨", "猫咪侦探")));
        assertFalse(Host.texts().toString(), Host.texts().contains("青山不老"));
    }

    @Test
    public void aFailingSiteShowsItsErrorAndEndsTheLoading() {
        TestMainApp.backend.setFailing("/static.example", true);
        Host.startApp();
        Host.launch(VodFilterPageActivity.class, page(VodFilterPageActivity.class, "list", "movie", "静态站电影"));
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("访问页面失败"), 15000));
        assertTrue(Host.texts().contains("访问页面失败...http://static.example/list?type=movie&page=1"));
        assertFalse(Host.texts().contains(LOADING));
    }

    /**
     * From the home screen as it opens (focus on its first tab), the remote's way to a tile of the 推荐 tab's bottom
     * row and OK on it: right moves past the row's 站内搜索 (1: 江湖夜雨, 2: 采集站剧集).
     */
    static void openRecommendTile(int right) {
        Host.focusTop();
        Host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Host.run(1000);
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < right; i++) {
            Host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Moves the focus onto a tab of the home screen's tab bar, as the remote does. */
    static void focusTab(String title) {
        Host.focusTop();
        View tab = find(Host.top().getWindow().getDecorView(), title);
        while (!tab.isFocusable()) {
            tab = (View) tab.getParent();
        }
        tab.requestFocus();
        Host.run(500);
    }

    /** The remote's OK on the visible item that shows text (the focus moved onto it first). */
    static void press(String text) {
        View v = find(Host.top().getWindow().getDecorView(), text);
        while (!v.isFocusable()) {
            v = (View) v.getParent();
        }
        v.requestFocus();
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * A word of the filter panel chosen with OK: the panel pulls the focus back to its first word on each of its
     * layout passes, so the word's click is given straight.
     */
    static void choose(String text) {
        View v = find(Host.top().getWindow().getDecorView(), text);
        while (!v.isFocusable()) {
            v = (View) v.getParent();
        }
        v.requestFocus();
        v.performClick();
        Host.run(300);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The extra the home tiles (view://page, view://filter) send: the tile's JSON data with the tile's title. */
    private static Intent page(Class<?> cls, String dataType, String data, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("pageConfig", Kv.by("dataFormat", "static").set("dataType", dataType).set("data", data).set("title", title).toJson());
        return intent;
    }
}
