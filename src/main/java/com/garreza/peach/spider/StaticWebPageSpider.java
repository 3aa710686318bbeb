package com.garreza.peach.spider;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;

/**
 * 静态页面: fetches the site's page and runs the site's Lua function on its html.
 */
public class StaticWebPageSpider extends Spider {
    private Kv site;
    private String scripts;
    private String function;
    private String url;

    public StaticWebPageSpider(Kv site, String scripts, String function, String url) {
        this.site = site;
        this.scripts = scripts;
        this.function = function;
        this.url = url;
    }

    /**
     * parameter (may be null) reaches the function as "parameter", e.g. {skipHeader:true} from a
     * filter page.
     */
    public void fetch(IAppCallback<Kv> callback, Kv parameter) {
        fetchPage(scripts, function, url, parameter, callback);
    }
}
