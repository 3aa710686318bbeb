package com.garreza.peach.lua;

import com.garreza.peach.MainApp;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * The resources (Lua scripts, JSON) of the active mod, read from the app's assets folder
 * "mods/&lt;active mod&gt;/".
 */
public class ModdingMode {

    private static String activeMod = "default";

    public static String activeMod() {
        return activeMod;
    }

    private static String resourcePath(String name) {
        return "mods/" + activeMod + "/" + name;
    }

    /**
     * The resource's stream, or null when the active mod has no such resource.
     */
    public static InputStream getInputStream(String name) {
        try {
            return MainApp.getContext().getAssets().open(resourcePath(name));
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isResourceExist(String name) {
        InputStream is = getInputStream(name);
        if (is == null) {
            return false;
        }
        IOUtils.closeQuietly(is);
        return true;
    }

    /**
     * The resource's text (UTF-8), or "" when the active mod has no such resource.
     */
    public static String getResource(String name) {
        InputStream is = getInputStream(name);
        if (is == null) {
            return "";
        }
        try {
            return IOUtils.toString(is, "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            IOUtils.closeQuietly(is);
        }
    }
}
