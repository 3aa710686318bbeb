package com.garreza.peach.lua;

import android.util.Log;

import com.garreza.peach.MainApp;

import org.luaj.vm2.lib.jse.LuajavaLib;

public class MultiDexLuajavaLib extends LuajavaLib {

    @Override
    protected Class classForName(String classname) {

        ClassLoader loader = MainApp.getContext()
                                    .getClassLoader();
        try {
            return Class.forName(classname, true, loader);
        } catch (ClassNotFoundException e) {
            Log.e("LUA", "Failed to load class [" + loader.toString() + "] in mod " + ModdingMode.activeMod(), e);
        }
        return Object.class;
    }
}
