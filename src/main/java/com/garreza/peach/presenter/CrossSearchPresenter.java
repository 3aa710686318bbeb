package com.garreza.peach.presenter;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.ServiceList;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.PlaySourcesResult;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.parse.callback.IKvCallback;
import com.garreza.peach.rxjava.CrossSearchCompleteEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全网搜索: searches one title on the backend ("stand") and on every hot site that has a search
 * function, and loads a result's detail and play data. A site is searched in two steps, as the
 * filter pages do: the site's "searchurl" function gives the url of the search page, then the
 * site's "search" function reads that page. All answers arrive on the main thread.
 */
public class CrossSearchPresenter {
    private static final String STAND = "stand";
    private static CrossSearchPresenter instance;
    private List<Kv> siteList;
    /**
     * Each search gets a new number; answers of a search that is no longer the latest are dropped.
     */
    private int searchId = 0;

    public static CrossSearchPresenter getInstance() {
        if (instance == null) {
            instance = new CrossSearchPresenter();
        }
        return instance;
    }

    /**
     * The backend first, then the hot sites that can search. Each entry is {name, dataFormat,
     * title, gridType}; the screens write each site's "status" into it.
     */
    public List<Kv> getSiteList() {
        if (siteList == null) {
            siteList = new ArrayList<>();
            Kv appSetting = MainDataPresenter.getInstance().getAppSetting();
            String title = ObjectUtils.isNotEmpty(appSetting) && StringUtils.isNotEmpty(appSetting.getStr("appName"))
                    ? appSetting.getStr("appName") : STAND;
            siteList.add(buildSite(STAND, title));
            HotSitesDataPresenter hotSites = MainDataPresenter.getInstance().getHotSites();
            if (hotSites != null) {
                for (int i = 0; i < hotSites.getCount(); i++) {
                    Kv site = hotSites.getSiteAt(i);
                    Kv functions = site.getAsKv("function");
                    if (ObjectUtils.isNotEmpty(functions) && functions.containsKey("search")) {
                        siteList.add(buildSite(site.getStr("name"), site.getStr("title")));
                    }
                }
            }
        }
        return siteList;
    }

    private Kv buildSite(String name, String title) {
        return Kv.by("name", name).set("dataFormat", name).set("title", title).set("gridType", Constants.VOD_GRID_TYPE_DOUBLE_TEXT);
    }

    public Kv getSite(int index) {
        List<Kv> sites = getSiteList();
        return index >= 0 && index < sites.size() ? sites.get(index) : null;
    }

    public Kv findSite(String name) {
        for (Kv site : getSiteList()) {
            if (StringUtils.equals(site.getStr("name"), name)) {
                return site;
            }
        }
        return null;
    }

    /**
     * -1 when no site has this dataFormat.
     */
    public int indexOfSite(String dataFormat) {
        List<Kv> sites = getSiteList();
        for (int i = 0; i < sites.size(); i++) {
            if (StringUtils.equals(sites.get(i).getStr("dataFormat"), dataFormat)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches vod's title on every site: each site's result {dataFormat, list, ...} goes to
     * onResult, a failing site to onFailed; when all sites have answered, onComplete is called and
     * CrossSearchCompleteEvent is posted.
     */
    public void search(Kv vod, String dataType, int page, final IKvCallback<Kv> callback) {
        final int id = ++searchId;
        final String keyword = vod.getStr("title");
        final List<Kv> sites = new ArrayList<>(getSiteList());
        final int[] pending = {sites.size()};
        if (pending[0] == 0) {
            complete(id, keyword, callback);
            return;
        }
        for (Kv site : sites) {
            searchSite(site.getStr("dataFormat"), dataType, keyword, page, new IKvCallback<Kv>() {
                @Override
                public void onResult(Kv result) {
                    if (id == searchId) {
                        callback.onResult(result);
                    }
                    done();
                }

                @Override
                public void onError(Kv error) {
                    if (id == searchId) {
                        callback.onFailed(error);
                    }
                    done();
                }

                private void done() {
                    if (--pending[0] == 0) {
                        complete(id, keyword, callback);
                    }
                }
            });
        }
    }

    /**
     * Searches one site: its result {dataFormat, list, pages...} goes to onResult, a failure to
     * onError.
     */
    public void search(String dataFormat, String keyword, int page, final IKvCallback<Kv> callback) {
        final int id = ++searchId;
        searchSite(dataFormat, "search", keyword, page, new IKvCallback<Kv>() {
            @Override
            public void onResult(Kv result) {
                if (id == searchId) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(Kv error) {
                if (id == searchId) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Finds the detail's title on the other hot sites: for each site whose results hold the same
     * title, that title's detail (with its play lists) goes to handleKv. When all sites have
     * answered, onComplete is called and CrossSearchCompleteEvent is posted.
     */
    public void search(Kv detail, final IKvCallback<Kv> callback) {
        final int id = ++searchId;
        final String title = detail.getStr("title");
        final List<String> dataFormats = new ArrayList<>();
        for (Kv site : getSiteList()) {
            String dataFormat = site.getStr("dataFormat");
            if (!STAND.equals(dataFormat) && !StringUtils.equals(dataFormat, detail.getStr("dataFormat"))) {
                dataFormats.add(dataFormat);
            }
        }
        final int[] pending = {dataFormats.size()};
        if (pending[0] == 0) {
            complete(id, title, callback);
            return;
        }
        for (final String dataFormat : dataFormats) {
            searchSite(dataFormat, "search", title, 1, new IKvCallback<Kv>() {
                @Override
                public void onResult(Kv result) {
                    Kv vod = null;
                    List<Kv> list = result.getAsKvList("list");
                    if (id == searchId && list != null) {
                        for (Kv item : list) {
                            if (StringUtils.equals(StringUtils.trim(item.getStr("title")), StringUtils.trim(title))) {
                                vod = item;
                                break;
                            }
                        }
                    }
                    if (vod == null) {
                        done();
                        return;
                    }
                    loadDetail(dataFormat, vod, new IAppCallback<Kv>() {
                        @Override
                        public void onSuccess(Kv data) {
                            if (id == searchId) {
                                callback.handleKv(data);
                            }
                            done();
                        }

                        @Override
                        public void onError(String message) {
                            done();
                        }
                    });
                }

                @Override
                public void onError(Kv error) {
                    done();
                }

                private void done() {
                    if (--pending[0] == 0) {
                        complete(id, title, callback);
                    }
                }
            });
        }
    }

    private void complete(int id, String keyword, IKvCallback<Kv> callback) {
        if (id == searchId) {
            callback.onComplete(Kv.by("title", keyword));
            RxBus2.getInstance().post(new CrossSearchCompleteEvent());
        }
    }

    private void searchSite(final String dataFormat, final String dataType, final String keyword, final int page,
                            final IKvCallback<Kv> callback) {
        if (STAND.equals(dataFormat)) {
            searchStand(keyword, page, callback);
            return;
        }
        final HotSitesDataPresenter hotSites = MainDataPresenter.getInstance().getHotSites();
        Kv req = Kv.by("keyword", keyword).set("page", page).set("dataFormat", dataFormat);
        // 1. the site's searchurl function gives the search page's url
        hotSites.callFunction(dataFormat, "searchurl", req, new IAppCallback<Kv>() {
            @Override
            public void onSuccess(Kv kv) {
                // 2. the site's search function reads that page
                Kv param = Kv.by("dataFormat", dataFormat).set("dataType", dataType).set("data", kv.getStr("url"));
                hotSites.requestData(param, "", new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv result) {
                        callback.onResult(tagResult(result.set("dataFormat", dataFormat), dataFormat));
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(Kv.by("dataFormat", dataFormat).set("message", message));
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError(Kv.by("dataFormat", dataFormat).set("message", message));
            }
        });
    }

    /**
     * The backend's search (VOD_SEARCH), as the site search screen sends it.
     */
    private void searchStand(String keyword, int page, final IKvCallback<Kv> callback) {
        Map params = MainApp.getCommonParams();
        params.put("data", Kv.by("vodPinYin", "")
                .set("page", page)
                .set("vodType", "all")
                .set("tag", "")
                .set("vodId", "")
                .set("vodTitle", StringUtils.defaultString(keyword))
                .set("searchMode", 0).toJson());
        MainApp.getInstance().myOkHttp.get()
                .url(ServiceList.VOD_SEARCH)
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        Kv reply = null;
                        try {
                            reply = Kv.fromJson(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (reply != null && reply.getToInt("code", -1) == 0 && ObjectUtils.isNotEmpty(reply.getAsKv("data"))) {
                            Kv data = reply.getAsKv("data");
                            Kv result = Kv.by("dataFormat", STAND).set("total", data.get("total"))
                                    .set("list", data.containsKey("list") ? data.getAsKvList("list") : new ArrayList<Kv>());
                            callback.onResult(tagResult(result, STAND));
                        } else {
                            callback.onError(Kv.by("dataFormat", STAND)
                                    .set("message", reply == null ? "搜索失败" : reply.getStr("message")));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        callback.onError(Kv.by("dataFormat", STAND).set("message", errorMsg));
                    }
                });
    }

    /**
     * Items without a dataFormat get their site's, so their detail and play data load from it.
     */
    private Kv tagResult(Kv result, String dataFormat) {
        List<Kv> list = result.getAsKvList("list");
        if (list != null) {
            for (Kv item : list) {
                if (StringUtils.isEmpty(item.getStr("dataFormat"))) {
                    item.set("dataFormat", dataFormat);
                }
            }
        }
        return result;
    }

    /**
     * A backend item (dataFormat "stand", or none: the search screens' backend results carry no
     * dataFormat) gets its play lines from the backend's play sources; a site item's detail comes
     * from the site's "detail" function on the item's "data" url, tagged with the site's name
     * (dataFormat) and title (alias, which names its play lines).
     */
    public void loadDetail(final String dataFormat, Kv vod, final IAppCallback<Kv> callback) {
        if (StringUtils.isEmpty(dataFormat) || STAND.equals(dataFormat)) {
            loadStandDetail(vod, callback);
            return;
        }
        Kv req = Kv.by("dataFormat", dataFormat).set("dataType", "detail").set("data", vod.getStr("data"));
        MainDataPresenter.getInstance().getHotSites().requestData(req, "", new IAppCallback<Kv>() {
            @Override
            public void onSuccess(Kv kv) {
                Kv detail = kv.getAsKv("detail");
                if (ObjectUtils.isNotEmpty(detail)) {
                    if (StringUtils.isEmpty(detail.getStr("dataFormat"))) {
                        detail.set("dataFormat", dataFormat);
                    }
                    if (StringUtils.isEmpty(detail.getStr("alias"))) {
                        detail.set("alias", MainDataPresenter.getInstance().getHotSites().getSiteTitle(dataFormat));
                    }
                    callback.onSuccess(detail);
                } else {
                    callback.onError("未找到影片详情...");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The backend item with its play sources as play lines: multiPlayList (one episode list per
     * source), lineOption (each source's alias, corner and weight) and playList (the first line).
     */
    private void loadStandDetail(Kv vod, final IAppCallback<Kv> callback) {
        final Kv detail = Kv.fromJson(vod.toJson()).set("dataFormat", STAND);
        new VideoDetailsPresenter(detail).loadPlaySources(0, new IAppCallback<PlaySourcesResult>() {
            @Override
            public void onSuccess(PlaySourcesResult result) {
                List<Kv> sources = result == null ? null : Kv.fromJson(JSON.toJSONString(result)).getAsKvList("list");
                if (ObjectUtils.isEmpty(sources)) {
                    callback.onError("未找到播放源...");
                    return;
                }
                List<List<Kv>> lines = new ArrayList<>();
                List<Kv> options = new ArrayList<>();
                for (Kv source : sources) {
                    // episodes as the sites' play lists hold them: {title, url, episode}
                    List<Kv> episodes = new ArrayList<>();
                    for (Kv episode : source.getAsKvList("data")) {
                        episodes.add(Kv.by("title", episode.getStr("title")).set("url", episode.getStr("episodeUrl"))
                                .set("episode", episode.getStr("episode")));
                    }
                    lines.add(episodes);
                    options.add(Kv.by("lineName", source.getStr("alias")).set("corner", source.getStr("corner"))
                            .set("weight", source.getToInt("weight", 5)));
                }
                Kv site = findSite(STAND);
                detail.set("alias", site == null ? STAND : site.getStr("title"))
                        .set("multiPlayList", lines).set("lineOption", options).set("playList", lines.get(0));
                callback.onSuccess(detail);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * What the play sources request needs (title, type, vodId, idsList): a backend item with its
     * play lines, a site item's detail with its play lists.
     */
    public void loadPlayData(String dataFormat, Kv vod, IAppCallback<Kv> callback) {
        loadDetail(dataFormat, vod, callback);
    }

    /**
     * Answers of the running search are dropped from now on.
     */
    public void cancelSearch() {
        searchId++;
    }

    /**
     * Cancels the search and forgets the site statuses; the list is built afresh on next use.
     */
    public void release() {
        cancelSearch();
        siteList = null;
    }
}
