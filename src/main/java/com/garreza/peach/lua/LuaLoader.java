/*
 * Lets the LuaJ runtime read script files from the Android app's assets. findResource returns null
 * instead of throwing when an asset cannot be opened.
 */
package com.garreza.peach.lua;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.luaj.vm2.lib.ResourceFinder;

public final class LuaLoader implements ResourceFinder {
    private Context context;

    public LuaLoader(Context context) {
        this.context = context;
    }

    @Override
    public InputStream findResource(String filename) {
        InputStream is = null;
        try {
            is = context.getAssets().open(filename);
        } catch (IOException ignored) {
        }
        return is;
    }
}
