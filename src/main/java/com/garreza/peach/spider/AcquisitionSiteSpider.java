package com.garreza.peach.spider;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;

/**
 * 采集站: fetches the acquisition site's interface url and runs the site's Lua function on the
 * reply.
 */
public class AcquisitionSiteSpider extends Spider {
    private String scripts;

    public AcquisitionSiteSpider(String scripts) {
        this.scripts = scripts;
    }

    /**
     * parameter carries dataFormat, siteName and dataUrl to the function.
     */
    public void fetch(String url, String function, Kv parameter, IAppCallback<Kv> callback) {
        fetchPage(scripts, function, url, parameter, callback);
    }
}
