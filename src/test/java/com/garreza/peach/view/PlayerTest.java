package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garreza.peach.Host;
import com.garreza.peach.R;
import com.garreza.peach.TestMainApp;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.server.DeviceServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * Playing: the player from a detail's source, the phone's cast, live TV. Decoding is a device: every
 * media "plays" on Robolectric's MediaPlayer (under the ijk stand-in), which reports prepared and completed when
 * the test tells it to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayerTest {
    @Before
    public void setUp() {
        Host.reset();
        // a long media (the looper's clock runs on fast here) that is prepared when the test says so (delay -1)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100 * 3600 * 1000, -1));
    }

    @Test
    public void anEpisodeOfTheDetailPlaysTheMenuChangesItTheEndPlaysTheNextAndHistoryKeepsThePosition() {
        playTheFirstLine();
        assertTrue(Host.texts().toString(), Host.texts().contains("正在加载视频"));
        assertTrue(prepared("site=caiji&id=1004&ep=1"));
        assertFalse(Host.texts().toString(), Host.texts().contains("正在加载视频"));

        // OK pauses and shows the title and the length; OK again plays on
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Host.run(1500);
        assertEquals(ShadowMediaPlayer.State.PAUSED, newest().getState());
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("江湖夜雨1", "100:00:00")));
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(ShadowMediaPlayer.State.STARTED, newest().getState());

        // MENU shows the lines and the episodes; OK on 第3集 plays it
        Host.key(KeyEvent.KEYCODE_MENU);
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList(
                "江湖夜雨", "静态站", "视频应用", "采集站", "第1集", "第2集", "第3集", "第4集")));
        okOn(R.id.hrvEpisode, "第3集");
        assertTrue(prepared("site=caiji&id=1004&ep=3"));
        assertFalse(Host.texts().toString(), Host.texts().contains("第1集"));

        // a line looked at in the menu and left with BACK is not played: the end plays the playing line's next episode
        Host.key(KeyEvent.KEYCODE_MENU);
        okOn(R.id.hrvSource, "静态站");
        Host.key(KeyEvent.KEYCODE_BACK);
        newest().invokeCompletionListener();
        assertTrue(prepared("site=caiji&id=1004&ep=4"));

        // paused (OK), BACK hides the bar and BACK leaves the player; history holds the title, the line, the
        // episode and the position
        Host.run(500);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        int position = newest().getCurrentPositionRaw();
        assertTrue(position > 0);
        Host.key(KeyEvent.KEYCODE_BACK);
        Host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(Host.runUntil(() -> !(Host.top() instanceof VodPlayerActivity), 10000));
        assertTrue(Host.runUntil(() -> HistoryTest.saved("vodHistoryData.json").size() > 0 && HistoryTest.saved("vodHistoryData.json").get(0).getToInt("duration", 0) == position, 10000));
        Kv record = HistoryTest.saved("vodHistoryData.json").get(0);
        assertEquals("江湖夜雨", record.getStr("title"));
        assertEquals("caiji_caiji", record.getStr("sourceName")); // the source's site and line
        assertEquals("4", record.getStr("episode"));
        assertEquals("第4集", record.getStr("episodeTitle"));
    }

    @Test
    public void aFailingEpisodeSwitchesToTheSameEpisodeOfAnotherLine() {
        playTheFirstLine();
        assertTrue(prepared("site=caiji&id=1004&ep=1"));
        Host.key(KeyEvent.KEYCODE_MENU);
        okOn(R.id.hrvEpisode, "第3集");
        assertTrue(prepared("site=caiji&id=1004&ep=3"));

        newest().invokeErrorListener(1, 0);
        assertTrue(Host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("播放失败,自动切换至"), 10000));
        Host.run(2000);
        assertEquals("第3集", HistoryTest.saved("vodHistoryData.json").get(0).getStr("episodeTitle"));
    }

    @Test
    public void aCastFromThePhonePlaysOnTheCastPlayerWithItsTitle() {
        Host.startApp();
        Host.runServices();
        assertTrue("DeviceServer listens", Host.runUntil(Host::deviceServerListening, 15000));
        // the home tile view://cast opens the cast screen
        Host.launch(CastActivity.class, new Intent(Host.top(), CastActivity.class));
        String url = base() + "/files/video.mp4?cast=1";
        Host.phone("/castVod?line=app&title=" + enc("江湖夜雨") + "&episode=" + enc("第2集") + "&vodid=1004&image=x&url=" + enc(url));
        assertTrue(Host.runUntil(() -> Host.top() instanceof VideoCastPlayerActivity, 15000));
        Host.focusTop();
        assertTrue(prepared("cast=1"));
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.texts().toString(), Host.texts().contains("江湖夜雨-第2集"));
    }

    @Test
    public void liveTvChangesChannelWithUpAndDownAndReopensOnTheLastOne() {
        Host.startApp();
        // as the home screen's live tile starts it: the config's channels, the first one
        Host.launch(LiveVideoActivity.class, new Intent(Host.top(), LiveVideoActivity.class));
        Host.focusTop();
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("测试一台", "正在加载视频")));
        assertTrue(prepared("live1.m3u8"));
        assertTrue(Host.texts().toString(), Host.texts().contains("按菜单键打开频道列表"));
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(Host.texts().toString(), Host.texts().contains("测试二台"));
        assertTrue(prepared("live2.m3u8"));
        // UP from the first channel wraps to the last
        Host.key(KeyEvent.KEYCODE_DPAD_UP);
        Host.key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(Host.texts().toString(), Host.texts().contains("测试三台"));
        assertTrue(prepared("live3.m3u8"));
        assertEquals("测试三台", RuntimeEnvironment.getApplication().getSharedPreferences("peach_settings", Context.MODE_PRIVATE)
                .getString("KEY_CHANNEL", ""));
        // MENU lists the channels; BACK closes the list, then the screen
        Host.key(KeyEvent.KEYCODE_MENU);
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("测试一台", "测试二台", "测试三台")));
        Host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(Host.texts().toString(), Host.texts().contains("测试一台"));
        Host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(Host.runUntil(() -> !(Host.top() instanceof LiveVideoActivity), 10000));

        // opened again, it plays the channel watched last
        Host.launch(LiveVideoActivity.class, new Intent(Host.top(), LiveVideoActivity.class));
        assertTrue(Host.texts().toString(), Host.texts().contains("测试三台"));
        assertTrue(prepared("live3.m3u8"));
    }

    /** The newest media player plays (started) the given part of a URL. */
    private static boolean playing(String urlPart) {
        if (Host.players().isEmpty()) {
            return false;
        }
        return Host.source(newest()).contains(urlPart) && newest().getState() == ShadowMediaPlayer.State.STARTED;
    }

    /** The newest media player, opened on the given part of a URL, reports prepared; then it plays. */
    private static boolean prepared(String urlPart) {
        assertTrue(Host.runUntil(() -> !Host.players().isEmpty() && Host.source(newest()).contains(urlPart)
                && newest().getState() == ShadowMediaPlayer.State.PREPARING, 10000));
        newest().invokePreparedListener();
        return Host.runUntil(() -> playing(urlPart), 10000);
    }

    /** From the search result's detail, OK on the first source card opens the player on that line. */
    private static void playTheFirstLine() {
        VodDetailTest.openSearchResultAndPressPlay();
        // the sources: the backend's lines (media links) and those the sites' scripts find (pages); the first card
        // is the backend's 采集站
        assertTrue(Host.runUntil(() -> Host.texts().stream().anyMatch(t -> t.startsWith("播放资源 [ 共有")), 30000));
        Host.run(2000);
        RecyclerView sources = VodDetailTest.sectionList("播放资源 [ 共有");
        View first = sources.getLayoutManager().findViewByPosition(0);
        assertEquals("采集站", ((TextView) first.findViewById(R.id.txtSlotCenter2)).getText().toString());
        assertTrue(first.requestFocus());
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> Host.top() instanceof VodPlayerActivity, 30000));
        Host.focusTop();
    }

    /** OK on the item titled title in the player menu's list listId (the lines or the episodes). */
    private static void okOn(int listId, String title) {
        RecyclerView list = Host.top().findViewById(listId);
        assertTrue(list.findContainingItemView(textView(list, title)).requestFocus());
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private static ShadowMediaPlayer newest() {
        return Host.players().get(Host.players().size() - 1);
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String base() {
        return "http://127.0.0.1:" + TestMainApp.backend.getListeningPort();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
