package com.garreza.peach;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Method;

import stubserver.BackendServer;

/**
 * The application as the tests and the start command run it (robolectric.properties): Fresco's native loader in
 * test mode, the settings pointed at the backend stand-in (started once on a free port of 127.0.0.1) and at the home
 * variant that -Dvariant gives (start command), and each test's app ended before the next one starts.
 */
public class TestMainApp extends MainApp implements TestLifecycleApplication {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // the host plays any media as a device would: an hour long, prepared at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Host.players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> Host.players.add(shadow));
        try {
            if (backend == null) {
                backend = new BackendServer(0, new File("stubs/data"));
                backend.start();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String address = "127.0.0.1:" + backend.getListeningPort();
        getSharedPreferences("peach_settings", Context.MODE_PRIVATE).edit()
                .putString("server", "http://" + address).putString("redirectHost", address)
                .putString("variant", System.getProperty("variant", getString(R.string.default_variant))).commit();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** The test's app ends as a process would: its screens close and its requests in flight are answered first. */
    @Override
    public void afterTest(Method method) {
        Host.finishApp(okHttpClient);
    }
}
