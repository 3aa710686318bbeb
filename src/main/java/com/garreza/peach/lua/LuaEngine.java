package com.garreza.peach.lua;

import android.util.Base64;
import android.util.Log;

import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.VideoAppUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.lang3.StringUtils;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.Bit32Lib;
import org.luaj.vm2.lib.CoroutineLib;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.ResourceFinder;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseIoLib;
import org.luaj.vm2.lib.jse.JseMathLib;
import org.luaj.vm2.lib.jse.JseOsLib;

/**
 * LuaEngine
 * Provides a singleton Globals object to take care of everything
 */

public class LuaEngine implements ResourceFinder {
    public static final LuaTable sharedTable = new LuaTable();
    private static LuaEngine instance = new LuaEngine();

    // returns "0" when not exists
    public LuaValue getGlobal(String global) {
        LuaValue value = globals.get(global);

        if (!value.isnil()) {
            try {
                return value.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return LuaValue.valueOf("0");
    }

    public String decrypt(String str, String appKey, String appSce) {
        String s = "";
        try {
            byte[] decrypt = VideoAppUtils.decrypt(Base64.decode(str, Base64.NO_WRAP), appKey, appSce);
            s = new String(decrypt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return s;
    }

    // returns "0" when not exists
    public LuaValue callGlobal(String global, Object param) {
        LuaValue value = globals.get(global);

        if (!value.isnil()) {
            try {
                return value.call(CoerceJavaToLua.coerce(param));
            } catch (LuaError e) {
                e.printStackTrace();
            }
        }

        return LuaValue.valueOf("0");
    }

    // singleton
    public static LuaEngine getInstance() {
        return instance;
    }

    private Globals globals = new Globals();

    private LuaEngine() {
        // create globals with libs (order might matter)
        globals.load(new JseBaseLib());
        globals.load(new PackageLib());
        globals.load(new Bit32Lib());
        globals.load(new TableLib());
        globals.load(new StringLib());
        globals.load(new CoroutineLib());
        globals.load(new JseMathLib());
        globals.load(new JseIoLib());
        globals.load(new JseOsLib());
        globals.load(new MultiDexLuajavaLib());

        // add loader for lua source
        LoadState.install(globals);
        LuaC.install(globals);

        // add res loader
        globals.finder = this;

        // register global functions
        globals.set("loadResource", new resLoader());
        globals.set("requireEncrypt", new requireEncrypt());
    }

    public LuaValue loadEncryptedScript(String script, String appKey, String appIv) {


        try {
            String encrypted = ModdingMode.getResource(script);
            if (StringUtils.isNotEmpty(encrypted)) {
                String str = decrypt(encrypted, appKey, appIv);
                if (ObjectUtils.isNotEmpty(str)) {
                    return globals.load(str)
                                  .call();
                }

            }
        } catch (LuaError error) {
            Log.e("LUA", "compile: error", error);
            return LuaValue.valueOf("");
        }

        return LuaValue.valueOf("");
    }

    public LuaValue loadPackedScript(String pack) {

        try {

            if (StringUtils.isNotEmpty(pack) && pack.length() > 48) {

                String appKey = pack.substring(0, 16);
                String appIv = pack.substring(16, 32);
                String encrypted = pack.substring(32);
                String str = decrypt(encrypted, appKey, appIv);
                if (StringUtils.isNotEmpty(str)) {
                    return globals.load(str)
                                  .call();
                }
            }
        } catch (Exception error) {
            Log.e("LUA", "compile: error", error);
            return LuaValue.valueOf("");
        }

        return LuaValue.valueOf("");
    }

    @Override
    public InputStream findResource(String filename) {
        return new BOMInputStream(ModdingMode.getInputStream(filename));
    }

    private class requireEncrypt extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            return loadEncryptedScript(arg.tojstring(), MainDataPresenter.getInstance()
                                                                 .getAppSetting()
                                                                 .getString("appKey"), MainDataPresenter.getInstance()
                                                                                                .getAppSetting()
                                                                                                .getString("appIv"));
        }
    }

    private class resLoader extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            return LuaValue.valueOf(ModdingMode.getResource(arg.tojstring()));
        }
    }
}
