/*
 * Holds the hot-site list plus a name index and runs data requests through the spider class chosen
 * by each site's type. requestData resolves a site by "dataFormat", where "current" reuses the
 * last site. An unknown site is first fetched from the site-info service on an IO thread, and the
 * request is then retried. The request's "data" is mapped through the site's "page" table and
 * passed, with the script function named by "dataType", to a static-page, video-app or acquisition
 * spider. callFunction runs one named script function synchronously through the Lua engine. Most
 * lookups synchronize on this instance, because remote loading adds sites from a background
 * thread.
 */
package com.garreza.peach.presenter;

import android.os.Looper;
import android.util.Log;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.ServiceList;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.lua.LuaEngine;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.spider.AcquisitionSiteSpider;
import com.garreza.peach.spider.Spider;
import com.garreza.peach.spider.StaticWebPageSpider;
import com.garreza.peach.spider.VideoAppSpider;
import com.garreza.peach.utils.CommonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门站点加载器
 */
public class HotSitesDataPresenter implements IDataPresenter {
    private List<Kv> sites;
    /**
     * This is the site used when dataFormat is "current". Each requestData or callFunction call
     * that names a different site replaces it.
     */
    private Kv currentSite;
    /**
     * Maps a site name to its site; if two sites share a name, the later one wins.
     */
    private Map<String, Kv> siteMap = new HashMap<>();
    @Override
    public Object getItem(int position) {
        return getSiteAt(position);
    }

    public HotSitesDataPresenter(List<Kv> stes) {
        sites = stes;
        for(Kv site : sites) {
            siteMap.put(site.getStr("name"), site);
        }
    }
    /**
     * An empty request Kv succeeds at once with an empty Kv. An unknown type, a missing site or an
     * exception reports onError with the upgrade message. All other cases hand the callback to a
     * spider.
     */
    public void requestData(Kv kv, String home, IAppCallback<Kv> callback){
        // 分析数据
        if (ObjectUtils.isNotEmpty(kv)) {
            String dataFormat = kv.getStr("dataFormat");
            // 当前站点
            Kv site = currentSite;
            // A site not loaded yet is fetched off the main thread; the request then runs again.
            if (!StringUtils.equals(dataFormat, "current") && !containsSite(dataFormat)) {
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Kv>() {
                    @Override
                    public Kv doInBackground() {
                        return loadSiteRemote(dataFormat);
                    }

                    @Override
                    public void onSuccess(Kv result) {
                        if (ObjectUtils.isNotEmpty(result)) {
                            // The retry finds the site already cached, so it takes the normal path
                            // without another remote call.
                            requestData(kv, home, callback);
                        } else {
                            callback.onError("请升级到最新版本支持 '" + dataFormat + "' 格式");
                        }
                    }
                });
                return;
            }
            if (!StringUtils.equals(dataFormat, "current")) {
                // This normally hits the cache, because containsSite was checked just above.
                site = getSite(dataFormat);
                this.currentSite = site;
            }
            if (ObjectUtils.isNotEmpty(site)) {
                // 当前分类名称
                String dataType = kv.getStr("dataType");

                String scripts = site.getStr("scripts");
                try {
                    Kv functions = site.getAsKv("function");
                    String data = kv.getStr("data");
                    // The "page" table maps a symbolic value to a real address, e.g. data "home"
                    // with page {"home": "/index"} becomes "/index"; values not in the table pass
                    // through unchanged.
                    if (site.containsKey("page")) {
                        Kv pages = site.getAsKv("page");
                        if (pages.containsKey(data)) {
                            data = pages.getStr(data);
                        }
                    }
                    switch (site.getToInt("type", 0)) {
                        case Constants.HOT_SITE_STATIC_WEB:
                            // 静态页面数据
                            StaticWebPageSpider spider = new StaticWebPageSpider(site, scripts, functions.getStr(dataType), data);
                            spider.fetch(callback, kv.getAsKv("parameter"));
                            break;
                        case Constants.HOT_SITE_VIDEO_APP:
                            // 视频APP数据
                            VideoAppSpider vas = new VideoAppSpider(scripts, functions.getStr(dataType), data);
                            vas.fetch(callback);
                            break;
                        case Constants.HOT_SITE_ACQUISITION:
                            // The acquisition spider gets a parameter Kv, created if absent. Both
                            // the request and the parameter receive dataFormat, the site title as
                            // siteName, and the resolved data as dataUrl.
                            Kv param = kv.getAsKv("parameter");
                            if (ObjectUtils.isEmpty(param)) {
                                param = Kv.create();
                            }
                            kv.set("dataFormat", dataFormat).set("siteName", site.getStr("title")).set("dataUrl", data);
                            param.set("dataFormat", dataFormat).set("siteName", site.getStr("title")).set("dataUrl", data);
                            AcquisitionSiteSpider ass = new AcquisitionSiteSpider(scripts);
                            ass.fetch(data, functions.getStr(dataType), param, callback);
                            break;
                        default:
                            callback.onError("请升级到最新版本支持 '" + dataFormat + "' 格式");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError("请升级到最新版本支持 '" + dataFormat + "' 格式");
                }
            } else {
                callback.onError("请升级到最新版本支持 '" + dataFormat + "' 格式");
            }
        } else {
            callback.onSuccess(Kv.create());
        }
    }

    /**
     * On a cache miss the remote lookup runs inside this call, so the caller waits for it; on the
     * main thread (no network there) an unknown site gives null.
     */
    public Kv getSite(String siteName) {
        // Only the cache check holds the lock. The remote load below runs outside it, so other
        // lookups are not blocked during the HTTP call.
        synchronized (this) {
            if (siteMap.containsKey(siteName)) {

                return siteMap.get(siteName);
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        return loadSiteRemote(siteName);
    }

    public synchronized String getSiteTitle(String siteName) {
        Kv site = siteMap.get(siteName);
        if (ObjectUtils.isNotEmpty(site)) {
            return site.getStr("title");
        }
        // Unknown names fall back to the name itself.
        return siteName;
    }

    private synchronized boolean containsSite(String siteName) {
        return siteMap.containsKey(siteName);
    }

    public synchronized Kv getSiteAt(int pos) {
        // Returns null for a null or empty list, and for a position past the end.
        if (ObjectUtils.isNotEmpty(sites) && pos<sites.size()) {
            return sites.get(pos);
        }
        return null;
    }

    @Override
    public synchronized int getCount() {
        return sites.size();
    }

    /**
     * Loads every site's packed scripts into the shared Lua engine. Because one try wraps the
     * whole loop, a failing site stops the sites after it from loading.
     */
    public void loadScripts() {
        try {
            // 加载资源
            for (Kv site : sites) {
                Log.d("VIDEO_APP", "正在加载脚本..." + site.getStr("title"));
                String scripts = site.getStr("scripts");
                LuaEngine.getInstance().loadPackedScript(scripts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs synchronously on the calling thread. A result counts as success only if it converts to
     * a non-empty Kv whose "error" is 0; a missing "error" reads as -1 and fails.
     */
    public void callFunction(String dataFormat, String functionName, Kv param, IAppCallback<Kv> callback) {
        Kv site = currentSite;
        if (!StringUtils.equals(dataFormat, "current")) {
            site = getSite(dataFormat);
            this.currentSite = site;
        }
        if (ObjectUtils.isNotEmpty(site) &&
            site.getAsKv("function").containsKey(functionName)) {
            try {
                String fn = site.getAsKv("function").getStr(functionName);
                String scripts = site.getStr("scripts");
                // The site's scripts are loaded before every call, so the function exists in the
                // engine even if loadScripts never covered this site.
                LuaEngine.getInstance().loadPackedScript(scripts);
                Kv kv = Spider.toKv(LuaEngine.getInstance().callGlobal(fn, Spider.toLua(param)));
                if(ObjectUtils.isNotEmpty(kv) && kv.getToInt("error", -1)==0) {
                    callback.onSuccess(kv);
                } else {
                    callback.onError("脚本执行失败...");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError("请升级到最新版本支持 '" + functionName + "' 函数");
            }
        } else {
            callback.onError("请升级到最新版本支持 '" + functionName + "' 函数");
        }
    }

    /**
     * Sends the name as JSON under "data" along with the base parameters, then parses the
     * response's "data" text into a site and adds it to both sites and siteMap. Returns the cached
     * entry, which is null when the request failed and the site was never cached.
     */
    private Kv loadSiteRemote(String siteName) {
        Map<String, String> params = MainApp.getBaseParams();
        params.put("data", Kv.by("siteName", siteName).toJson());
        Kv kv = CommonUtils.httpGet(ServiceList.SITE_INFO, null, params);
        if (kv!=null&&kv.size()>0) {
            Log.d("VIDEO_APP", String.format("载入站点%s...", siteName));
            Kv dbKv = Kv.fromJson(kv.getStr("data"));
            synchronized (this) {
                sites.add(dbKv);
                siteMap.put(siteName, dbKv);
            }
        }
        synchronized (this) {
            return siteMap.get(siteName);
        }
    }
}
