/*
 * Tests the cross-filter screen, which is launched with "key" naming the category and "data"
 * holding preset choices as name=value pairs. Each test waits with Host.runUntil until expected
 * titles appear in Host.texts(), then changes the filter in one of three ways. These are a direct
 * click on a row's tab item, a CrossFilterEvent posted on RxBus2 in the shape the phone's query
 * arrives in, or remote keys moving through the rows. The checks are on which titles appear and
 * which vanish, a failure toast for an empty result, and the arguments handed to the detail
 * screen.
 */
package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garreza.peach.Host;
import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.rxjava.CrossFilterEvent;
import com.garreza.peach.rxjava.RxBus2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class VodFilterTest {

    @Before
    public void setUp() {
        Host.reset();
        // a TV: no touch screen, so windows start out of touch mode and focus shows from the start
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** The tab item (the list's child) holding the text. */
    private static View tab(String text) {
        // SitePagesTest.find matches only a shown TextView with exactly this text, so the tab must
        // be on screen.
        View v = SitePagesTest.find(Host.top().getWindow().getDecorView(), text);
        // Climbs to the ancestor whose parent is the TvRecyclerView. That ancestor is the item
        // view holding the click listener, not the inner label.
        while (!(v.getParent() instanceof com.owen.tvrecyclerview.widget.TvRecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theTilesPresetFiltersTheGridAndARowChangeReloadsIt() {
        // the home tile "动作电影": data "电影&影片类型=动作" -> key 电影, data 影片类型=动作
        Host.launch(VodFilterActivity.class, new Intent().putExtra("key", "电影").putExtra("data", "影片类型=动作"));
        // 疾速追踪 appears only once the preset 动作 filter has loaded.
        assertTrue(Host.runUntil(() -> Host.texts().contains("疾速追踪"), 20000));
        List<String> texts = Host.texts();
        // The four row labels plus the two action titles confirm the rows and the filtered grid
        // are both drawn.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("排序", "影片类型", "国家/地区", "上映时间", "特色标签", "山海行", "疾速追踪")));
        // 雾城往事 is a 剧情 title, so its absence shows the preset was applied.
        assertFalse(texts.toString(), texts.contains("雾城往事"));

        // Clicks the tab item directly, skipping focus moves between the rows.
        tab("剧情").performClick();
        // 北方来信 is a 剧情 title, so waiting for it waits for the reload.
        assertTrue(Host.runUntil(() -> Host.texts().contains("北方来信"), 20000));
        texts = Host.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("雾城往事", "青山不老", "北方来信")));
        // The action titles must be gone, which shows the reload replaced the grid rather than
        // adding to it.
        assertFalse(texts.toString(), texts.contains("山海行"));
        assertFalse(texts.toString(), texts.contains("疾速追踪"));
    }

    @Test
    public void thePhonesCrossFilterChoiceReloadsTheGrid() {
        // Every preset is a "全部" value except the 排序 choice, so the first grid is unfiltered.
        Host.launch(VodFilterActivity.class, new Intent().putExtra("key", "电影")
                .putExtra("data", "地区=全部地区,类型=全部类型,年代=全部年代,特色=全部特色,排序=近期热门"));
        assertTrue(Host.runUntil(() -> Host.texts().contains("山海行"), 20000));

        // what DeviceServer /crossFilter posts: the query parameters, each a list of values
        Map<String, List<String>> params = new LinkedHashMap<>();
        // Each parameter is a one-item list, as query parameters arrive. For example, type becomes
        // {"type":["电影"]}, and the LinkedHashMap keeps the keys in insert order in the JSON.
        params.put("type", Collections.singletonList("电影"));
        params.put("tag", Collections.singletonList("科幻"));
        params.put("area", Collections.singletonList("全部"));
        params.put("year", Collections.singletonList("全部"));
        params.put("special", Collections.singletonList("全部"));
        params.put("sort", Collections.singletonList("热度"));
        // Goes through JSON to build the Kv the event carries, so the lists reach the screen as
        // JSON arrays.
        RxBus2.getInstance().post(new CrossFilterEvent(Kv.fromJson(JSON.toJSONString(params))));
        // Waits for the old title to vanish before checking the new one, so a grid not yet
        // reloaded cannot pass.
        assertTrue(Host.runUntil(() -> !Host.texts().contains("山海行"), 20000));
        assertTrue(Host.texts().toString(), Host.texts().contains("星河旅人"));
    }

    @Test
    public void aChoiceWithNoTitlesEmptiesTheGridAndOkOnATitleOfTheNextOpensItsDetail() {
        Host.launch(VodFilterActivity.class, new Intent().putExtra("key", "电影").putExtra("data", "影片类型=科幻"));
        assertTrue(Host.runUntil(() -> Host.texts().contains("星河旅人"), 20000));
        // Kept so that its child count can be read after the empty choice.
        RecyclerView grid = Host.top().findViewById(R.id.trvContentView);

        // from the title up past 特色标签 and 上映时间 to 国家/地区: 中国香港 has no 科幻 title
        Host.keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        // ShadowToast records the newest toast, and an empty result is reported as this failure
        // text.
        assertTrue(Host.runUntil(() -> "加载失败:没有更多数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        Host.run(500);
        // Zero children shows the empty choice cleared the earlier titles instead of leaving them
        // in the grid.
        assertEquals(Host.texts().toString(), 0, grid.getChildCount());

        // back up to the row (中国大陆), left to 全部: the title again, and OK on it
        Host.keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        // Going back to 全部 must bring the 科幻 title back.
        assertTrue(Host.runUntil(() -> Host.texts().contains("星河旅人"), 20000));
        Host.run(500);
        // After the reload, this OK is expected to reach the title and open its detail.
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> Host.top() instanceof VodDetailActivity, 10000));
        // The detail screen gets its input as the JSON "arguments" extra. It should be in douban
        // format and carry the chosen title.
        Kv arguments = Kv.fromJson(Host.top().getIntent().getStringExtra("arguments"));
        assertEquals("douban", arguments.getStr("dataFormat"));
        assertEquals("星河旅人", arguments.getStr("title"));
    }
}
