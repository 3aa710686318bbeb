/*
 * Tests the update screen, which is launched with an Intent and shows the new version's line
 * "新版本1.1已发布:" once it has loaded. In the first test, an InstallAPKEvent posted on RxBus2 opens a
 * confirm window, and the test clicks that window's txtOk. It then polls the NumberProgressBar
 * until the download has run to its end, and compares the saved APK's length with the file the
 * backend serves. In the second test, "directInstall" with a url in the Intent asks at once, with
 * no event posted.
 */
package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.garreza.peach.Host;
import com.garreza.peach.R;
import com.garreza.peach.TestMainApp;
import com.garreza.peach.rxjava.InstallAPKEvent;
import com.garreza.peach.rxjava.RxBus2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class UpdateTest {

    @Before
    public void setUp() {
        Host.reset();
        // a TV: no touch screen, so windows start out of touch mode and focus shows from the start
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @Test
    public void aPushedUpdateIsDownloadedWithProgressToTheEnd() {
        Host.launch(UpdateActivity.class, new Intent());
        assertTrue(Host.runUntil(() -> Host.texts().contains("新版本1.1已发布:"), 20000));
        NumberProgressBar bar = (NumberProgressBar) Host.top().findViewById(R.id.progressBar);
        // Gathers the progress read on each poll of the wait loop below.
        List<Integer> seen = new ArrayList<>();

        // what DeviceServer /pushUpdate (or MQTT pushUpdate) posts while this screen is in front
        String url = "http://127.0.0.1:" + TestMainApp.backend.getListeningPort() + "/files/peach-update.apk";
        // The url uses the test backend's listening port, so the download is served by the local
        // backend's /files path.
        RxBus2.getInstance().post(new InstallAPKEvent(url));
        Host.run(300);
        // The confirm is a separate window over the activity, so its button is looked up in the
        // newest window and not in Host.top().
        Host.latestWindow().findViewById(R.id.txtOk).performClick();
        // Done means both progress 100 and an INVISIBLE bar. A bar that reaches 100 but still
        // shows would keep the loop waiting until its 20 s limit.
        assertTrue(Host.runUntil(() -> {
            seen.add(bar.getProgress());
            return bar.getProgress() == 100 && bar.getVisibility() == View.INVISIBLE;
        }, 20000));
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "peach-update.apk");
        // Equal byte lengths show the whole file was written to the app's files dir under the
        // URL's last path segment.
        assertEquals(new File("stubs/data/files/peach-update.apk").length(), apk.length());

        // the update ended: a second push asks again
        RxBus2.getInstance().post(new InstallAPKEvent(url));
        Host.run(300);
        // A confirm button shown again proves the finished download no longer blocks a new
        // request.
        assertTrue(Host.texts().toString(), Host.latestWindow().findViewById(R.id.txtOk).isShown());
    }

    @Test
    public void theHomeUpdateDialogsDirectInstallAsksAtOnce() {
        String url = "http://127.0.0.1:" + TestMainApp.backend.getListeningPort() + "/files/peach-update.apk";
        // "directInstall" 1 plus the url is enough for the screen to ask without any bus event.
        Host.launch(UpdateActivity.class, new Intent().putExtra("directInstall", 1).putExtra("url", url));
        assertTrue(Host.runUntil(() -> Host.texts().contains("新版本1.1已发布:"), 20000));
        Host.run(300);
        assertTrue(Host.latestWindow().findViewById(R.id.txtOk).isShown());
    }
}
