package com.garreza.peach.spider;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;

/**
 * 视频APP: fetches the app's interface url and runs the site's Lua function on the reply.
 */
public class VideoAppSpider extends Spider {
    private String scripts;
    private String function;
    private String url;

    public VideoAppSpider(String scripts, String function, String url) {
        this.scripts = scripts;
        this.function = function;
        this.url = url;
    }

    public void fetch(IAppCallback<Kv> callback) {
        fetchPage(scripts, function, url, null, callback);
    }
}
