/*
 * Keeps the backend's endpoint URLs in public static fields that other code reads directly.
 * updateServiceUrls builds each one from server plus a fixed path, then lets a map of overrides
 * replace any field by its name through reflection. Endpoints are not recomputed on their own, so
 * call updateServiceUrls again after changing server.
 */
package com.garreza.peach;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The backend's endpoints: the base URL (server) plus a path each. MainApp sets server from the
 * "server" setting; updateServiceUrls rebuilds the endpoints from it.
 */
public class ServiceList {
    public static String server;

    public static String configUrl;
    public static String loginUrl;
    public static String backupServerUrl;
    public static String errorInfoUrl;
    public static String SITE_INFO;
    public static String PLAY_SOURCES_URL;
    public static String mediaListUrl;
    public static String doubanUrl;
    public static String searchUrl;
    public static String VOD_SEARCH;
    public static String SUBMIT_HTML;
    public static String QRCODE;
    public static String QR_CODE;
    public static String QR_CODE_URL;
    public static String REMOTE_QRCODE;
    public static String SITE_SEARCH_QRCODE;
    public static String crossFilterQrCode;
    public static String qrCodeUrl;

    /**
     * Rebuilds every endpoint from server, then applies the config's overrides ({field name: url});
     * serviceUrls may be null.
     */
    public static void updateServiceUrls(Map<String, Object> serviceUrls) {
        String base = server == null ? "" : server;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        configUrl = base + "/config";
        loginUrl = base + "/login";
        backupServerUrl = base + "/backup";
        errorInfoUrl = base + "/errorInfo";
        SITE_INFO = base + "/siteInfo";
        PLAY_SOURCES_URL = base + "/playSources";
        mediaListUrl = base + "/mediaList";
        doubanUrl = base + "/douban";
        searchUrl = base + "/search";
        VOD_SEARCH = base + "/vodSearch";
        SUBMIT_HTML = base + "/submitHtml";
        // These seven fields start out with the same "/qrcode" endpoint, but an override can set
        // each one separately by its own name.
        QRCODE = base + "/qrcode";
        QR_CODE = base + "/qrcode";
        QR_CODE_URL = base + "/qrcode";
        REMOTE_QRCODE = base + "/qrcode";
        SITE_SEARCH_QRCODE = base + "/qrcode";
        crossFilterQrCode = base + "/qrcode";
        qrCodeUrl = base + "/qrcode";

        if (serviceUrls == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : serviceUrls.entrySet()) {
            // A null value is skipped so it cannot blank out a default. The "server" key is
            // ignored because it would otherwise overwrite the base through the same reflection.
            if (entry.getValue() == null || "server".equals(entry.getKey())) {
                continue;
            }
            try {
                // getField finds only public fields, and the name must match exactly. For an
                // unknown key it throws NoSuchFieldException, which is caught below, and the
                // default stays.
                Field field = ServiceList.class.getField(entry.getKey());
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                    field.set(null, entry.getValue().toString());
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // a name this version does not know
            }
        }
    }
}
