/*
 * Robolectric tests of the settings screens on a TV-like, non-touch configuration. The player
 * settings test clicks one option in each group and checks the saved values with SPUtils. It then
 * reopens the screen to see those values restored into the radio groups, and restores the defaults
 * through the MENU confirm dialog. The setting screen test moves focus across rows to switch the
 * right-hand panel, then clicks through to the player settings.
 */
package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garreza.peach.Host;
import com.garreza.peach.R;
import com.garreza.peach.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SettingsTest {

    @Before
    public void setUp() {
        Host.reset();
        // a TV: no touch screen, so windows start out of touch mode and focus shows from the start
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /**
     * Returns the id of the checked button in that group on the current top activity; RadioGroup
     * gives -1 when none is checked.
     */
    private static int checked(int group) {
        return ((RadioGroup) Host.top().findViewById(group)).getCheckedRadioButtonId();
    }

    @Test
    public void eachPlayerSettingIsSavedReadBackAndMenuRestoresTheDefaults() {
        Host.launch(AppSettingActivity.class, new Intent());
        // The wait's result is not asserted; if the screen never fills, the radio check on the
        // next lines fails instead.
        Host.runUntil(() -> Host.texts().contains("10秒"), 20000);
        Host.focusTop();
        // radioTimeOut4 is the default and pairs with 60000, the value the restore step writes
        // back later.
        assertEquals(R.id.radioTimeOut4, checked(R.id.radioTimeOut));

        // Each click must write its key at once: every SPUtils read below passes a fallback
        // opposite to the expected value, so a missing write fails. For example,
        // KEY_SETTING_TIMEOUT is read with a 60000 fallback but must be 20000 after radioTimeOut2.
        Host.top().findViewById(R.id.radioSwitch2).performClick();
        Host.top().findViewById(R.id.radioTimeOut2).performClick();
        Host.top().findViewById(R.id.radioDecode2).performClick();
        Host.top().findViewById(R.id.radioTexture2).performClick();
        Host.top().findViewById(R.id.radioCacheOpen).performClick();
        Host.top().findViewById(R.id.radioWebShowOpen).performClick();
        assertFalse(SPUtils.getBoolean("KEY_SETTING_SWITCH", true));
        assertEquals(20000, SPUtils.getInt("KEY_SETTING_TIMEOUT", 60000));
        assertFalse(SPUtils.getBoolean("KEY_SETTING_DECODE", true));
        assertFalse(SPUtils.getBoolean("KEY_SETTING_TEXTURE", true));
        assertTrue(SPUtils.getBoolean("KEY_VIDEO_CACHE", false));
        assertTrue(SPUtils.getBoolean("KEY_SETTING_WEB_SHOW", false));

        // the screen opened again shows what was saved
        Host.top().finish();
        Host.run(200);
        Host.launch(AppSettingActivity.class, new Intent());
        Host.run(500);
        Host.focusTop();
        assertEquals(R.id.radioSwitch2, checked(R.id.radioSwitch));
        assertEquals(R.id.radioTimeOut2, checked(R.id.radioTimeOut));
        assertEquals(R.id.radioDecode2, checked(R.id.radioDecode));
        assertEquals(R.id.radioTexture2, checked(R.id.radioTexture));
        assertEquals(R.id.radioCacheOpen, checked(R.id.radioCache));
        assertEquals(R.id.radioWebShowOpen, checked(R.id.radioWebShow));

        // the focused option is marked
        RadioButton option = (RadioButton) Host.top().findViewById(R.id.radioTimeOut3);
        // requestFocus works here because setUp turned touch mode off; the selected state must
        // follow focus.
        option.requestFocus();
        Host.run(100);
        assertTrue(option.isSelected());

        // MENU asks to restore the defaults; OK restores them
        Host.key(KeyEvent.KEYCODE_MENU);
        // The confirm dialog is its own window, so its OK is looked up through Host.latestWindow
        // rather than on the activity.
        Host.latestWindow().findViewById(R.id.txtOk).performClick();
        Host.run(300);
        // The fallbacks are again opposite to the expected defaults, so each check passes only if
        // the restore wrote the key.
        assertTrue(SPUtils.getBoolean("KEY_SETTING_SWITCH", false));
        assertEquals(60000, SPUtils.getInt("KEY_SETTING_TIMEOUT", 0));
        assertTrue(SPUtils.getBoolean("KEY_SETTING_DECODE", false));
        assertTrue(SPUtils.getBoolean("KEY_SETTING_TEXTURE", false));
        assertFalse(SPUtils.getBoolean("KEY_SETTING_WEB_SHOW", true));
        // The radio groups must follow the restored values without reopening the screen.
        assertEquals(R.id.radioSwitch1, checked(R.id.radioSwitch));
        assertEquals(R.id.radioTimeOut4, checked(R.id.radioTimeOut));
        assertEquals(R.id.radioWebShowClose, checked(R.id.radioWebShow));
    }

    @Test
    public void theSettingScreenShowsTheDeviceAndOpensThePlayerSettings() {
        Host.launch(SettingActivity.class, new Intent());
        // The rows exist only after the layout loads, so focusing before this wait would hit a
        // null view.
        assertTrue(Host.runUntil(() -> Host.top().findViewById(R.id.lloUpdate) != null, 20000));
        Host.focusTop();
        // the update row: the device panel
        Host.top().findViewById(R.id.lloUpdate).requestFocus();
        Host.run(100);
        // Focus on the update row fills the device panel; only the label prefixes are checked
        // because the values depend on the device.
        assertTrue(Host.texts().toString(), Host.texts().stream().anyMatch(t -> t.startsWith("序列号:")));
        assertTrue(Host.texts().toString(), Host.texts().stream().anyMatch(t -> t.startsWith("系统版本:")));
        // the QQ row: its QR instead of the panel
        Host.top().findViewById(R.id.lloQQGroup).requestFocus();
        Host.run(100);
        // Focus on the QQ row swaps the panels: layoutImv is shown and layoutInfo is hidden.
        assertTrue(Host.top().findViewById(R.id.layoutImv).isShown());
        assertFalse(Host.top().findViewById(R.id.layoutInfo).isShown());
        // A click on the player setting row must open AppSettingActivity on top.
        Host.top().findViewById(R.id.lloPlayerSetting).performClick();
        assertTrue(Host.runUntil(() -> Host.top() instanceof AppSettingActivity, 5000));
    }
}
