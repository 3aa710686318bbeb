package com.garreza.peach.utils;

import com.garreza.peach.MainApp;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Synchronous requests over MainApp's HTTP client; call them off the main thread.
 */
public class HttpClientManger {
    private static final HttpClientManger instance = new HttpClientManger();

    public static HttpClientManger getInstance() {
        return instance;
    }

    /**
     * GETs url with the given headers and query parameters (either may be null); the body, or
     * null when the request fails.
     */
    public String getHttpResultSync(String url, Map<String, String> headers, Map<String, String> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = MainApp.getInstance().okHttpClient.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
