package com.garreza.peach;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import java.io.File;

import stubserver.BackendServer;

/**
 * The application as the tests and the start command run it (robolectric.properties): Fresco's native loader in
 * test mode, and the settings pointed at the backend stand-in, started once on a free port of 127.0.0.1.
 */
public class TestMainApp extends MainApp {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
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
                .putString("server", "http://" + address).putString("redirectHost", address).commit();
        super.onCreate();
    }
}
