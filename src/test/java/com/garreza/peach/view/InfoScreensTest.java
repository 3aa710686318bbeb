/*
 * Robolectric UI tests for four informational screens on a landscape 1920x1080 mdpi configuration:
 * the about screen, the interact screen, the web screen and the banner screen. Each test resets
 * Host and launches one activity with the extras that screen reads. It then polls with
 * Host.runUntil until the view or text it checks appears, because layouts and loads arrive on the
 * looper rather than at once. Checks read either the visible texts Host collects or views found on
 * the top activity.
 */
package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garreza.peach.Host;
import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class InfoScreensTest {

    @Before
    public void setUp() {
        Host.reset();
        // a TV: no touch screen, so windows start out of touch mode and focus shows from the start
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @Test
    public void aboutShowsTheModulesAndTheScreenMetricsOfTheFocusedRow() {
        Host.launch(AboutActivity.class, new Intent());
        // Waiting for lloModel matters: if it were focused before the layout exists, findViewById
        // would return null and requestFocus would throw.
        assertTrue(Host.runUntil(() -> Host.top().findViewById(R.id.lloModel) != null, 20000));
        Host.focusTop();
        Host.top().findViewById(R.id.lloModel).requestFocus();
        // The short run lets the focus-change handler refill the info panel before its texts are
        // read; the module lines are expected while the model row holds focus.
        Host.run(100);
        String modules = String.join("|", Host.texts());
        assertTrue(modules, modules.contains("X5内核:") && modules.contains("投屏服务:") && modules.contains("跨屏服务:"));
        Host.top().findViewById(R.id.lloCast).requestFocus();
        Host.run(100);
        String metrics = String.join("|", Host.texts());
        // The expected size is built from DisplayManager when the test runs, so it follows
        // whatever metrics the configured qualifiers give instead of fixed numbers.
        assertTrue(metrics, metrics.contains("实际屏幕尺寸:" + DisplayManager.getScreenWidth() + " X " + DisplayManager.getScreenHeight()));
    }

    @Test
    public void interactShowsTheVersionAndTheEmail() {
        Host.launch(InteractActivity.class, new Intent().putExtra("qrcode", "http://127.0.0.1/files/qrcode.png?for=interact"));
        assertTrue(Host.runUntil(() -> Host.texts().contains("邮箱:support@peach.example"), 20000));
    }

    @Test
    public void webLoadsItsUrl() {
        Host.launch(WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1/files/notice.html"));
        assertTrue(Host.runUntil(() -> Host.top().findViewById(R.id.main_web) != null, 20000));
        android.webkit.WebView web = (android.webkit.WebView) Host.top().findViewById(R.id.main_web);
        // shadowOf exposes the last URL handed to loadUrl, so this checks that the url extra
        // reached the WebView unchanged.
        assertEquals("http://127.0.0.1/files/notice.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bannerPagesTheTilesImages() {
        StandGrid grid = new StandGrid().setTitle("海报").setImageUrl("http://127.0.0.1/files/banner.png");
        // Two comma-separated URLs in data give the banner two pages.
        grid.setData("http://127.0.0.1/files/banner.png?i=1,http://127.0.0.1/files/banner.png?i=2");
        Host.launch(BannerActivity.class, new Intent().putExtra("data", grid));
        assertTrue(Host.runUntil(() -> Host.top().findViewById(R.id.banner) != null, 20000));
        com.youth.banner.Banner banner = (com.youth.banner.Banner) Host.top().findViewById(R.id.banner);
        android.support.v4.view.ViewPager pager = null;
        // The last ViewPager child found wins; if there is none, pager stays null and the count
        // assertion fails with a NullPointerException.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof android.support.v4.view.ViewPager) {
                pager = (android.support.v4.view.ViewPager) banner.getChildAt(i);
            }
        }
        // the two images and, as the banner loops, a copy of each at the ends
        assertEquals(2 + 2, pager.getAdapter().getCount());
    }
}
