package com.garreza.peach.spider;

import com.garreza.peach.MainApp;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.lua.LuaEngine;
import com.garreza.peach.parse.callback.IAppCallback;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The common work of the spiders: fetch a page over HTTP, then run one of the site's Lua functions
 * on it. The function gets one table {html, url, parameter} and returns a table that must hold
 * error = 0. Everything runs on the main thread (MyOkHttp answers there), so the callback can
 * touch views.
 */
public abstract class Spider {

    /**
     * GETs url and runs fn of the site's scripts on the page.
     */
    protected void fetchPage(final String scripts, final String fn, final String url, final Kv parameter,
                             final IAppCallback<Kv> callback) {
        MainApp.getInstance().myOkHttp.get()
                .url(url)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        runFunction(scripts, fn, Kv.by("html", response).set("url", url)
                                .set("parameter", parameter == null ? Kv.create() : parameter), callback);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        callback.onError("访问页面失败..." + url);
                    }
                });
    }

    /**
     * Loads the site's scripts and calls fn with the request as a Lua table. Only a result with
     * error 0 counts as success.
     */
    protected void runFunction(String scripts, String fn, Kv request, IAppCallback<Kv> callback) {
        Kv kv = null;
        try {
            LuaEngine.getInstance().loadPackedScript(scripts);
            kv = toKv(LuaEngine.getInstance().callGlobal(fn, toLua(request)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (kv != null && kv.getToInt("error", -1) == 0) {
            callback.onSuccess(kv);
        } else {
            callback.onError("脚本执行失败...");
        }
    }

    /**
     * A Java value as a Lua value: maps become tables with string keys, lists become arrays.
     */
    public static LuaValue toLua(Object value) {
        if (value == null) {
            return LuaValue.NIL;
        } else if (value instanceof LuaValue) {
            return (LuaValue) value;
        } else if (value instanceof Map) {
            LuaTable table = new LuaTable();
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    table.set(String.valueOf(entry.getKey()), toLua(entry.getValue()));
                }
            }
            return table;
        } else if (value instanceof Collection) {
            LuaTable table = new LuaTable();
            int i = 1;
            for (Object o : (Collection) value) {
                table.set(i++, toLua(o));
            }
            return table;
        } else if (value instanceof String) {
            return LuaValue.valueOf((String) value);
        } else if (value instanceof Boolean) {
            return LuaValue.valueOf((Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return LuaValue.valueOf(((Number) value).intValue());
        } else if (value instanceof Number) {
            return LuaValue.valueOf(((Number) value).doubleValue());
        }
        return CoerceJavaToLua.coerce(value);
    }

    /**
     * A Lua result as a Kv: a table is converted (nested tables to Kv, arrays to lists), a Kv
     * userdata is returned as it is; anything else gives null.
     */
    public static Kv toKv(LuaValue value) {
        if (value == null) {
            return null;
        } else if (value.istable()) {
            return toKv((LuaTable) value);
        } else if (value.isuserdata(Kv.class)) {
            return (Kv) value.touserdata(Kv.class);
        }
        return null;
    }

    private static Kv toKv(LuaTable table) {
        Kv kv = Kv.create();
        LuaValue k = LuaValue.NIL;
        while (true) {
            Varargs n = table.next(k);
            if ((k = n.arg1()).isnil()) {
                break;
            }
            Object v = toJava(n.arg(2));
            if (v != null) {
                kv.set(k.tojstring(), v);
            }
        }
        return kv;
    }

    /**
     * A table whose keys are exactly 1..n, or an empty table, becomes a list; other tables a Kv.
     */
    private static Object toJava(LuaValue value) {
        switch (value.type()) {
            case LuaValue.TSTRING:
                return value.tojstring();
            case LuaValue.TBOOLEAN:
                return value.toboolean();
            case LuaValue.TNUMBER:
                if (value.isinttype()) {
                    return value.toint();
                }
                double d = value.todouble();
                if (d == Math.rint(d) && Math.abs(d) < 9.0E15) {
                    return (long) d;
                }
                return d;
            case LuaValue.TTABLE:
                LuaTable table = (LuaTable) value;
                int length = table.length();
                if (table.keys().length == length) {
                    List<Object> list = new ArrayList<>();
                    for (int i = 1; i <= length; i++) {
                        list.add(toJava(table.get(i)));
                    }
                    return list;
                }
                return toKv(table);
            case LuaValue.TUSERDATA:
                return value.touserdata();
            default:
                return null;
        }
    }
}
