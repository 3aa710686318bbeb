/*
 * Robolectric tests of the search screens: typed letters on SearchActivity, words sent from the
 * phone, the in-site search on VodSearchActivity, the player's cross-search card and the rank
 * list. Every test starts on the home screen with dialogs suppressed, then either launches a
 * screen with the extras its caller would send or drives the app by remote keys. Phone input is
 * simulated by posting the same events on RxBus2 that DeviceServer posts. Results load
 * asynchronously, so each step waits with Host.runUntil for its text or activity before the next
 * key.
 */
package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garreza.peach.Host;
import com.garreza.peach.TestMainApp;
import com.garreza.peach.R;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.SiteSearchEvent;
import com.garreza.peach.rxjava.WxInputEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Search: the letter keys and the phone's words on SearchActivity, the in-site search, the cross search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SearchScreensTest {

    @Before
    public void setUp() {
        Host.reset();
        // withoutDialogs is undone by restoreDialogs in tearDown, so the switch does not leak into
        // other test classes.
        SitePagesTest.withoutDialogs();
        Host.startApp();
    }

    @After
    public void tearDown() {
        SitePagesTest.restoreDialogs();
    }

    @Test
    public void typedLettersListTheMatchesAnEmptyQueryIsRefusedAndOkOpensTheDetail() {
        Host.launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("pageConfig", "{\"iconSize\":48}"));
        Host.focusTop();
        // 搜索 with nothing typed is the empty query: the prompt and the hot words stay up instead
        // of a result list.
        press("搜索");
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList("请输入片名首字母", "热门搜索", "山海行")));
        // the 推荐 tiles show their info (their titles are hot words too)
        assertTrue(Host.texts(true).toString(), Host.texts(true).containsAll(Arrays.asList("更新至4集", "8.6分", "全6集")));
        // J, then S, then 删除 leaves the query as J; the next 搜索 runs it, and the assertions below
        // expect J still shown and the hot words gone.
        press("J");
        press("S");
        press("删除");
        press("搜索");
        assertTrue(Host.texts(true).toString(), Host.runUntil(() -> Host.texts(true).contains("疾速追踪"), 15000));
        assertTrue(Host.texts().containsAll(Arrays.asList("J", "江湖夜雨")));
        assertFalse(Host.texts().contains("热门搜索"));
        // OK acts on whichever result holds focus after the search, which must be a playable title
        // since a detail screen opens.
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodDetailActivity, 15000));
    }

    @Test
    public void thePhonesWordsFillTheChineseSearch() {
        // what DeviceServer's /link?action=wxInput starts
        Host.launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("openChinese", true));
        assertTrue(Host.texts().toString(), Host.texts().contains("英文"));
        // The openChinese extra makes the screen open with the phone input panel already visible.
        assertEquals(View.VISIBLE, Host.top().findViewById(com.garreza.peach.R.id.lloWeiXinInput).getVisibility());
        // what DeviceServer's /wxInput posts
        RxBus2.getInstance().post(new WxInputEvent("猫咪", "all"));
        // The match 猫咪侦探 replaces the hot list, which is why 山海行 must be absent on the next line.
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("猫咪侦探"), 15000));
        assertFalse(Host.texts().contains("山海行"));
    }

    @Test
    public void thePhonesSiteSearchSearchesTheChosenSiteAndOkPlays() {
        Host.launch(VodSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), VodSearchActivity.class)
                .putExtra("pageConfig", "{\"dataFormat\":\"static\"}"));
        Host.focusTop();
        // The static dataFormat in pageConfig selects 静态站 with an empty keyword before any event
        // arrives.
        assertTrue(Host.texts().toString(), Host.texts().contains("当前搜索站点:静态站,关键字:"));
        // what DeviceServer's /siteSearch posts
        RxBus2.getInstance().post(new SiteSearchEvent("江湖", "all", "caiji"));
        assertTrue(Host.texts(true).toString(), Host.runUntil(() -> Host.texts(true).contains("江湖夜雨"), 15000));
        assertTrue(Host.texts().contains("当前搜索站点:采集站,关键字:江湖"));
        RxBus2.getInstance().post(new SiteSearchEvent("山海", "all", "stand"));
        // Waiting also for the busy text to clear makes sure the stand site's list is complete
        // before press looks for 山海行.
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("山海行") && !Host.texts().contains("搜索中,请稍候...."), 15000));
        press("山海行");
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodPlayerActivity, 15000));
    }

    @Test
    public void thePlayersCrossSearchCardListsEachSitesResultsAndASitesResultPlays() {
        // the home tile 江湖夜雨, OK on 播放 and on its first line, once the sites' lines (and the card) are in
        SitePagesTest.openRecommendTile(1);
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodDetailActivity, 15000));
        Host.focusTop();
        // 8.4分 appearing marks the detail as loaded, so the OK that follows hits 播放 instead of an
        // empty screen.
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("8.4分"), 30000));
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Seven lines in all are awaited so that the sites' lines, and the card that follows them,
        // are in the menu before the player opens.
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("播放资源 [ 共有7条相关影片 ]"), 30000));
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodPlayerActivity, 15000));
        Host.focusTop();
        // MENU: the focus goes up to the lines (the first move up only lands on the playing episode), then to the
        // card after them
        Host.key(KeyEvent.KEYCODE_MENU);
        Host.keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The focused view is read from the decor view, so the label check tests where the key
        // moves ended rather than a view found by id.
        View card = Host.top().getWindow().getDecorView().findFocus();
        assertEquals("全网搜索", ((TextView) card.findViewById(R.id.txtSlotCenter2)).getText().toString());
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodCrossSearchActivity, 15000));
        // 共4部影片 counts results across all sites; the busy text must also be gone so the site list
        // is final before keys move through it.
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("共4部影片") && !Host.texts().contains("处理中,请稍候...."), 15000));
        // the second site (静态站), its result, then 播放 on it
        Host.focusTop();
        Host.keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodPlayerActivity, 15000));
        // A new VodSourcesPresenter built on the config's presenter section must report 江湖夜雨 after
        // the site's result starts playing.
        assertEquals("江湖夜雨", new VodSourcesPresenter(MainDataPresenter.getInstance().getConfig().getAsKv("presenter")).getVodTitle());
    }

    @Test
    public void aRankResultsMenuOpensItsDetail() {
        // the rank tile (view://rank) sends its data under "parameter"
        Host.launch(VodRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), VodRankActivity.class)
                .putExtra("parameter", "{\"title\":\"青山不老\",\"dataFormat\":\"app\",\"data\":\"http://app.example/api/detail?id=1008\"}"));
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("共4部影片"), 15000));
        assertTrue(Host.texts().contains("青山不老"));
        // by remote: RIGHT to the result, OK shows its menu (播放, 详情), DOWN moves to 详情, OK opens the detail
        Host.focusTop();
        Host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof VodDetailActivity, 15000));
        // The detail screen gets its data in the arguments extra; 青山不老 in it ties the opened
        // detail to this rank's data.
        assertTrue(Host.top().getIntent().getStringExtra("arguments").contains("青山不老"));
    }

    /**
     * Delegating to SitePagesTest.press makes both files find and press labels the same way.
     */
    private static void press(String text) {
        SitePagesTest.press(text);
    }
}
