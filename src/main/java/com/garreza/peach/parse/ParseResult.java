package com.garreza.peach.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * A video's play url and the headers (e.g. referer) to play it with.
 */
public class ParseResult {

    private String url;
    private Map<String, String> headers;

    public ParseResult(String url) {
        this(url, new HashMap<String, String>());
    }

    public ParseResult(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
