package com.garreza.peach.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garreza.peach.Host;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The phone's requests to DeviceServer (port 49331), which the home screen starts through CrossScreenService; the
 * phone's keys reach the app through Instrumentation (ShadowInputInjection delivers them as a device would).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceServerTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void thePhonesKeysMoveTheHomeFocusAndLinkOpensTheSearchScreen() {
        Activity home = Host.startApp();
        Host.runServices();
        assertTrue("DeviceServer listens", Host.runUntil(Host::deviceServerListening, 15000));

        // The update notice and the welcome ad open over the home screen: the phone's BACK closes each.
        assertTrue(Host.runUntil(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count() >= 2, 15000));
        for (int i = 0; i < 4 && dialogShown(); i++) {
            Host.phone("/link?keyCode=keyBack");
        }
        assertFalse(dialogShown());
        View before = home.getWindow().getDecorView().findFocus();
        String reply = Host.phone("/link?keyCode=keyRight");
        assertNotSame(String.valueOf(before), before, home.getWindow().getDecorView().findFocus());
        assertTrue(reply, Kv.fromJson(reply).getStr("service").endsWith(":" + DeviceServer.port));

        // Chinese input is taken on the search screen only; elsewhere the server thread's toast says so.
        Host.phone("/wxInput?words=%E5%B1%B1%E6%B5%B7");
        assertEquals("中文搜索请在搜索页面进行", String.valueOf(ShadowToast.getTextOfLatestToast()));

        Host.phone("/link?action=wxInput&phoneInfo=phone");
        assertTrue(Host.runUntil(() -> Host.top() instanceof SearchActivity, 15000));

        // Leaving the home screen stops the service, and the server with it.
        Host.top().finish();
        home.finish();
        assertTrue(Host.runUntil(home::isDestroyed, 5000));
        Host.runServices();
        assertTrue("DeviceServer closed", Host.runUntil(() -> !Host.deviceServerListening(), 15000));
    }

    private static boolean dialogShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }
}
