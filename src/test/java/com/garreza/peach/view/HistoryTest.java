package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.garreza.peach.Host;
import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.FileSystem;
import com.blankj.utilcode.util.FileIOUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class HistoryTest {

    @Before
    public void setUp() {
        Host.reset();
        // a TV: no touch screen, so windows start out of touch mode and focus shows from the start
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        save("vodHistoryData.json", played("1001", "山海行", "movie", "1", "山海行", 125000),
                played("1004", "江湖夜雨", "tv", "3", "第3集", 60000));
        save("vodFavoriteData.json", Kv.by("title", "雾城往事").set("type", "movie").set("gridType", 15).set("dataType", 1)
                .set("image", "http://127.0.0.1/files/poster.png").set("detail", detail("1002", "雾城往事", "movie")));
        save("vodFollowData.json", Kv.by("title", "小城故事").set("type", "tv").set("gridType", 15).set("dataType", 1)
                .set("image", "http://127.0.0.1/files/poster.png").set("detail", detail("1005", "小城故事", "tv")));
    }

    private static Kv detail(String id, String title, String type) {
        return Kv.by("id", id).set("vodId", id).set("title", title).set("type", type).set("dataFormat", "douban")
                .set("image", "http://127.0.0.1/files/poster.png?id=" + id);
    }

    /** A record with the keys VodPlayerActivity.saveHistory keeps. */
    private static Kv played(String id, String title, String type, String episode, String episodeTitle, int duration) {
        return Kv.by("title", title).set("type", type).set("gridType", 15).set("dataType", 0).set("detail", detail(id, title, type))
                .set("sourceName", "static").set("sourceTitle", title).set("idsList", "[\"" + id + "\"]")
                .set("stage", 0).set("episode", episode).set("episodeTitle", episodeTitle).set("duration", duration);
    }

    private static void save(String name, Kv... items) {
        FileIOUtils.writeFileFromString(RuntimeEnvironment.getApplication().getFilesDir() + "/" + name, JSON.toJSONString(Arrays.asList(items)));
    }

    static List<Kv> saved(String name) {
        String s = FileIOUtils.readFile2String(FileSystem.getInternalStorageFileName(name));
        return s == null || s.isEmpty() ? java.util.Collections.<Kv>emptyList() : JSON.parseArray(s, Kv.class);
    }

    private static HistoryActivity open(String menu) {
        HistoryActivity a = Host.launch(HistoryActivity.class, new Intent().putExtra("menu", menu));
        Host.runUntil(() -> Host.texts().stream().anyMatch(t -> t.startsWith("共")), 20000);
        Host.run(500);
        Host.focusTop();
        return a;
    }

    @Test
    public void historyListsThePlayedTitlesDeletesOneAndClearsAll() {
        open("history");
        List<String> texts = Host.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("历史记录", "共2部影片", "山海行", "江湖夜雨",
                "观看至 02:05", "观看至 第3集")));

        // DOWN from the tab to the titles, LEFT to the first, OK opens its menu, DOWN x3 reaches delete, OK deletes
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_LEFT);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("继续播放", "删除")));
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> saved("vodHistoryData.json").size() == 1, 5000));
        assertEquals("江湖夜雨", saved("vodHistoryData.json").get(0).getStr("title"));
        assertTrue(Host.texts().toString(), Host.texts().contains("共1部影片"));
        assertFalse(Host.texts().toString(), Host.texts().contains("山海行"));

        // MENU asks to clear the list; OK in the bar clears it
        Host.key(KeyEvent.KEYCODE_MENU);
        Host.latestWindow().findViewById(R.id.txtOk).performClick();
        Host.run(500);
        assertTrue(Host.runUntil(() -> saved("vodHistoryData.json").isEmpty(), 5000));
        assertTrue(Host.texts().toString(), Host.texts().contains("共0部影片"));
        assertFalse(Host.texts().toString(), Host.texts().contains("江湖夜雨"));
    }

    @Test
    public void favoriteAndFollowListsShowTheirFiles() {
        open("favorite");
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("收藏记录", "共1部影片", "雾城往事")));
        // the follow tab is right of the favorite tab, which has focus
        Host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("追剧记录", "共1部影片", "小城故事")));
        assertFalse(Host.texts().toString(), Host.texts().contains("雾城往事"));
    }

    @Test
    public void continueOpensThePlayerWithTheSavedSource() {
        open("history");
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_LEFT);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> Host.top() instanceof VodPlayerActivity, 20000));
        Kv config = MainDataPresenter.getInstance().getConfig();
        assertEquals("static", config.getStr("sourceName"));
        assertEquals("山海行", config.getAsKv("presenter").getStr("vodTitle"));
        assertFalse(config.containsKey("forceDuration"));
    }

    @Test
    public void restartOpensThePlayerFromTheStart() {
        open("history");
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_LEFT);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> Host.top() instanceof VodPlayerActivity, 20000));
        Kv config = MainDataPresenter.getInstance().getConfig();
        assertEquals("山海行", config.getAsKv("presenter").getStr("vodTitle"));
        assertEquals(0, config.getToInt("forceDuration", -1));
    }
}
