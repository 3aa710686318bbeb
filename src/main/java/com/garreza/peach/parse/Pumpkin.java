package com.garreza.peach.parse;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.VideoAppEntity;
import com.garreza.peach.utils.VideoAppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The "nangua" video app's interface: its url, headers and request parameters, and the decoding
 * of its replies with the app's key and iv (VideoAppUtils.decrypt).
 * Nothing in the tree supplies the app's settings (VideoAppEntity) yet, so app stays null:
 * replies are then not decoded (null) and the url is empty.
 */
public class Pumpkin {

    private static final Pumpkin instance = new Pumpkin();

    private VideoAppEntity app;

    private Pumpkin() {
    }

    public static Pumpkin getInstance() {
        return instance;
    }

    public String getInterfaceUrl() {
        return app == null ? "" : app.getHost();
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public Kv buildParams(String key, String value) {
        return Kv.by(key, value);
    }

    /**
     * The parameters as a form: each value as text.
     */
    public Map<String, String> encodeParams(Kv params) {
        Map<String, String> form = new HashMap<>();
        for (Object key : params.keySet()) {
            form.put(String.valueOf(key), params.getStr(String.valueOf(key)));
        }
        return form;
    }

    /**
     * The name of a type id as the app's settings give it; the id itself when they don't.
     */
    public String getTypeName(String typeId) {
        String name = app == null ? null : app.getParameter(typeId);
        return name == null ? typeId : name;
    }

    /**
     * The reply's response_key decoded with the app's key and iv; null when it can't be.
     */
    public String decodeResponse(String responseKey) {
        if (app == null) {
            return null;
        }
        return VideoAppUtils.decrypt(responseKey, app.getKeyConst(), app.getIvConst());
    }
}
