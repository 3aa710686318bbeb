/*
 * Loads the app's startup configuration once per process and keeps the parsed results for the rest
 * of the app. loadData restores cached user info and requests the remote config; if that request
 * fails at the network level, it retries once through a backup server address. applyConfig turns
 * each JSON string in the config into a typed field or helper presenter, loads the local stores,
 * and then calls dispatchStartup. dispatchStartup either shows a dialog activity or posts a login
 * whose success completes the load. The flags loading and loaded and the single callback field
 * coordinate repeated and overlapping calls, and every failure ends in reportError.
 */
package com.garreza.peach.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.ServiceList;
import com.garreza.peach.entity.AppAd;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.entity.DictResult;
import com.garreza.peach.entity.DomainFilterRules;
import com.garreza.peach.entity.FilterParameters;
import com.garreza.peach.entity.GridPage;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.LiveVideo;
import com.garreza.peach.entity.NavigationBar;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.entity.SiteSourcesInfo;
import com.garreza.peach.entity.UpdateInfo;
import com.garreza.peach.entity.UserInfo;
import com.garreza.peach.lua.LuaEngine;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.FileCacheUtil;
import com.garreza.peach.utils.HttpClientManger;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.view.DialogActivity;
import com.garreza.peach.view.SplashActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the latest copy of every parsed config section. Getters return null until applyConfig has
 * run, except for filterParameters, liveTvs and layoutPages, which the constructor seeds empty.
 */
public class MainDataPresenter {
    /**
     * Created eagerly in the static initializer, so getInstance never returns null.
     */
    private static MainDataPresenter instance;
    /**
     * Public and read directly by callers. applyConfig replaces the whole list, so a reference
     * taken earlier keeps the old entries.
     */
    public List<FilterParameters> filterParameters;
    private String scripts;
    private final String logTag = "MainDataPresenter";
    /**
     * When non-empty, this overrides ServiceList.server before each config request and again in
     * applyServiceSettings, but only until a backup server has been requested.
     */
    private String customServer;
    /**
     * Set when the backup lookup starts and never cleared in this class. The backup is therefore
     * tried at most once per process, and from then on the custom server override no longer
     * applies.
     */
    private boolean backupRequested;
    /**
     * Single receiver of the load outcome. loadData may wrap it to chain several callers, refresh
     * replaces it, and onLoginSuccess and reportError notify it.
     */
    private IPresenterCallback callback;
    private List<LiveVideo> liveTvs;
    private SearchToolsDataPresenter searchTools;
    private HotSitesDataPresenter hotSites;
    private GridPage homePage;
    private HistoryDataPresenter history;
    private FavoriteDataPresenter favorite;
    private FollowDataPresenter follow;
    private NavigationBar navigation;
    private Kv layoutPages;
    private SearchHistoryDataPresenter searchHistory;
    private Kv appSetting;
    private List<AppAd> appAds;
    private SiteInfoPresenter siteInfo;
    private Kv discardInfo;
    private DomainFilterRules domainFilter;
    private List<Kv> hotWords;
    private Kv hotMovie;
    private UpdateInfo appVersion;
    private KvListDataPresenter channels;
    /**
     * Raw config object from the server. Each parse method reads one key from it as a JSON string.
     */
    private Kv serviceData;
    private boolean auditing;
    private boolean admin;
    private boolean updatePending;
    /**
     * loading marks a request chain in flight. loaded is set when login succeeds or when the
     * dialog path is taken, and after that loadData answers at once.
     */
    private boolean loading;
    private boolean loaded;

    private MainDataPresenter() {
        filterParameters = new ArrayList<>();
        liveTvs = new ArrayList<>();
        backupRequested = false;
        layoutPages = Kv.create();
        auditing = false;
        updatePending = false;
        customServer = "";
    }

    static {
        instance = new MainDataPresenter();
    }

    public static MainDataPresenter getInstance() {
        return instance;
    }

    /**
     * Starts the startup chain, joins one already running, or short-circuits a finished one.
     * restoreUserInfo runs synchronously. requestConfig then begins the asynchronous path through
     * applyConfig, dispatchStartup, postLogin and onLoginSuccess, and any failure ends it in
     * reportError.
     */
    public void loadData(final IPresenterCallback callback) {
        // Each call made during one load wraps the callback again, so three overlapping callers
        // are told in the order they called. No second request is sent.
        if (this.loading) {
            // a second caller while loading is told too, after the first
            final IPresenterCallback first = this.callback;
            this.callback = new IPresenterCallback() {
                @Override
                public void onSuccess(Object result) {
                    first.onSuccess(result);
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    first.onError(msg);
                    callback.onError(msg);
                }
            };
            return;
        }
        // loading is set before the loaded check and cleared again on that path, so the flag is
        // not left set when no request runs.
        this.loading = true;
        this.callback = callback;
        if (loaded) {
            this.loading = false;
            // A repeat call after a finished load gets onSuccess with null and causes no network
            // traffic.
            callback.onSuccess(null);
            return;
        }
        restoreUserInfo();
        requestConfig();
    }

    /**
     * Re-runs only the version check and login against the config already held; the config itself
     * is not fetched again. It needs an earlier applyConfig, because dispatchStartup reads
     * discardInfo. It also replaces any waiting callback instead of chaining it.
     */
    public void refresh(IPresenterCallback callback) {
        this.loading = true;
        this.loaded = false;
        this.callback = callback;
        FileCacheUtil.clean(MainApp.getContext());
        dispatchStartup();
    }

    private void applyServiceSettings() {
        // serviceSetting is itself a JSON string. Its serviceUrls map is handed to ServiceList
        // after the server is chosen, the same order requestConfig uses.
        DictResult ds = new DictResult(this.serviceData.getStr("serviceSetting"));
        if (!StringUtils.isEmpty(this.customServer) && !this.backupRequested) {
            ServiceList.server = this.customServer;
        }
        ServiceList.updateServiceUrls(ds.getAsMap("serviceUrls"));
    }

    private void parseAppAds() {
        String adsJson = this.serviceData.getStr("appAd");
        appAds = JSON.parseObject(adsJson, new TypeReference<List<AppAd>>() {
        });
    }

    private void parseFilterParameters() {
        String parametersJson = this.serviceData.getStr("filterParameter");
        filterParameters = JSON.parseObject(parametersJson, new TypeReference<List<FilterParameters>>() {
        });
    }

    private void parseNavigation() {
        String navigationJson = this.serviceData.getStr("navigationNew");
        List<NavigationBar.Tab> tabList = JSON.parseObject(navigationJson, new TypeReference<List<NavigationBar.Tab>>() {
        });
        navigation = new NavigationBar().setNavigation(tabList);
    }

    private void parseLiveTvs() {
        String liveTvJson = this.serviceData.getStr("liveTv");
        liveTvs = JSON.parseObject(liveTvJson, new TypeReference<List<LiveVideo>>() {
        });
    }

    private void parseSearchTools() {
        String toolsJson = this.serviceData.getStr("searchTools");
        List<Kv> tools = JSON.parseObject(toolsJson, new TypeReference<List<Kv>>() {
        });
        // An empty or missing list leaves searchTools as it was, which is null on the first load,
        // so callers of this presenter must handle null.
        if (ObjectUtils.isNotEmpty(tools)) {
            searchTools = new SearchToolsDataPresenter(tools);
        }
    }

    private void parseHotSites() {
        Log.d(logTag, this.serviceData.getStr("hotSites"));
        Kv hotSitesKv = Kv.fromJson(this.serviceData.getStr("hotSites"));
        // As with search tools, an empty result keeps the previous hotSites. Only the list array
        // inside the hotSites object is kept.
        if (ObjectUtils.isNotEmpty(hotSitesKv)) {
            hotSites = new HotSitesDataPresenter(hotSitesKv.getAsKvList("list"));
        }
    }

    private void parseHomePage() {
        // Parsed with Gson, while the other sections go through fastjson or Kv.
        homePage = GsonUtils.fromJson(this.serviceData.getStr("homePage"), GridPage.class);
    }

    private void parseSiteSources() {
        List<SiteSourcesInfo> sites = JSON.parseObject(this.serviceData.getStr("siteSource"), new TypeReference<List<SiteSourcesInfo>>() {
        });
        // Replaced on every apply, so getSiteInfo is non-null after the first successful
        // applyConfig.
        siteInfo = new SiteInfoPresenter(sites);
    }

    private void parseAppSetting() {
        appSetting = Kv.fromJson(serviceData.getStr("appSetting"));
    }

    private void parseDiscardInfo() {
        discardInfo = Kv.fromJson(serviceData.getStr("discardInfo"));
    }

    /**
     * Must run after parseNavigation, because it walks the navigation tabs to decide which page
     * sections to read.
     */
    private void parseLayoutPages() {
        if (ObjectUtils.isNotEmpty(navigation)) {
            for (NavigationBar.Tab tab : navigation.getNavigation()) {
                // Only tabs whose type is flow_layout, compared ignoring case, get a page. The
                // page JSON sits under the tab name plus Page, so a tab named movie reads
                // moviePage.
                if (tab.getType().equalsIgnoreCase("flow_layout")) {
                    Kv kv = Kv.fromJson(this.serviceData.getStr(tab.getName() + "Page"));
                    // type 0, or no type at all since the default is 0, stores the parsed data
                    // object. type 1 stores the whole Kv. Any other type stores nothing for that
                    // tab.
                    if (kv.getToInt("type", 0) == 0) {
                        CommonLayoutModel data = JSON.parseObject(kv.getStr("data"), new TypeReference<CommonLayoutModel>() {
                        });
                        // layoutPages is never cleared, so a tab dropped from a later config keeps
                        // its earlier entry.
                        layoutPages.set(tab.getName(), data);
                    } else if (kv.getToInt("type", 0) == 1) {
                        layoutPages.set(tab.getName(), kv);
                    }
                }
            }
        }
    }

    private void parseDomainFilter() {
        domainFilter = JSON.parseObject(serviceData.getStr("domainFilterRules"), new TypeReference<DomainFilterRules>() {
        });
    }

    private void parseAppVersion() {
        appVersion = JSON.parseObject(serviceData.getStr("appVersion"), new TypeReference<UpdateInfo>() {
        });
    }

    private void parseHotWords() {
        List<String> words = JSON.parseObject(serviceData.getStr("hotWords"), new TypeReference<List<String>>() {
        });
        hotWords = new ArrayList<>();
        // Each word is wrapped so grid code can tell it by gridType. For example, the JSON list of
        // a and b becomes two Kv entries, each with gridType VOD_GRID_TYPE_HOT_WORDS, and word a
        // and word b respectively.
        for (String word : words) {
            hotWords.add(Kv.by("gridType", Constants.VOD_GRID_TYPE_HOT_WORDS).set("word", word));
        }
    }

    private void parseHotMovie() {
        hotMovie = Kv.fromJson(serviceData.getStr("hotMovie"));
    }

    private void parseChannels() {
        Kv kv = Kv.fromJson(serviceData.getStr("channels"));
        // A missing or empty channels object leaves channels unchanged, null on the first load.
        if (ObjectUtils.isNotEmpty(kv)) {
            channels = new KvListDataPresenter(kv);
        }
    }

    /**
     * Order matters here. Service URLs are set first, navigation is parsed before the layout
     * pages, and dispatchStartup runs last so every field is filled before login or the dialog.
     */
    private void applyConfig(Kv data) {
        this.serviceData = data;

        applyServiceSettings();
        parseAppAds();
        parseFilterParameters();
        parseNavigation();
        parseSearchTools();
        parseHotSites();
        parseHomePage();
        parseSiteSources();
        parseAppSetting();
        parseDiscardInfo();
        parseLiveTvs();
        parseLayoutPages();
        parseDomainFilter();
        parseAppVersion();
        parseHotWords();
        parseHotMovie();
        parseChannels();
        // Packed scripts are handed to the Lua engine on each apply when present; an empty value
        // skips that step.
        scripts = serviceData.getString("scripts");
        if (!StringUtils.isEmpty(scripts)) {
            LuaEngine.getInstance().loadPackedScript(scripts);
        }

        // 取缓存数据到内存
        history = new HistoryDataPresenter("vodHistoryData.json");
        // Each store is rebuilt with its own file name on every apply and loaded before
        // dispatchStartup is called.
        history.load();

        favorite = new FavoriteDataPresenter("vodFavoriteData.json");
        favorite.load();
        follow = new FollowDataPresenter("vodFollowData.json");
        follow.load();

        searchHistory = new SearchHistoryDataPresenter("searchHistory.json");
        searchHistory.load();

        // These flags change only when their keys are present, so a config without them keeps the
        // earlier value, which is false at first.
        if (serviceData.containsKey("isAuditing")) {
            this.auditing = serviceData.getBoolean("isAuditing");
        }

        if (serviceData.containsKey("isAdmin")) {
            this.admin = serviceData.getBoolean("isAdmin");
        }

        dispatchStartup();
    }

    /**
     * Reached when the config request fails at the network level. The first time, it fetches the
     * backup server address and retries requestConfig with it. Any later call, including a failed
     * retry, ends in reportError with the timeout text followed by msg.
     */
    private void fetchBackupServer(String msg) {
        final String errorMessage = "获取服务器超时" + msg;
        if (!backupRequested) {
            backupRequested = true;
            MainApp.getInstance().myOkHttp.get().url(ServiceList.backupServerUrl)
                .addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Safari/537.36")
                .enqueue(new GsonResponseHandler<Kv>() {
                    @Override
                    public void onSuccess(int statusCode, Kv response) {
                        onServerLoaded(statusCode, response);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failure of the backup lookup itself is reported at once.
                        // backupRequested stays set, so no further attempt is made.
                        String errorMessage = "获取备份服务器失败:" + error_msg;
                        Log.e(logTag, errorMessage);
                        reportError(errorMessage);
                    }

                    public void onServerLoaded(int statusCode, Kv kv) {
                        // The retry goes to the server named in the response. customServer no
                        // longer overrides it, because backupRequested is already true.
                        ServiceList.server = kv.getStr("server");
                        requestConfig();
                    }
                });
        } else {
            reportError(errorMessage);
        }
    }

    private void requestConfig() {
        Map params = MainApp.getCommonParams();
        if (!StringUtils.isEmpty(this.customServer) && !this.backupRequested) {
            ServiceList.server = this.customServer;
        }

        if (CommonUtils.isDebugApp(MainApp.getContext())) {
            Log.e(logTag, "开始登录,服务器地址...." + ServiceList.server);
        }
        ServiceList.updateServiceUrls(null);
        MainApp.getInstance().myOkHttp.get().url(ServiceList.configUrl).params(params)
            .enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
                @Override
                public void onSuccess(int statusCode, ResponseData<Kv> response) {
                    onConfigResponse(statusCode, response);
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    Log.e(logTag, "登录取服务器失败,开始尝试备份服务器");
                    fetchBackupServer(errorMsg);
                }

                public void onConfigResponse(int statusCode, ResponseData<Kv> data) {
                    // A non-zero code is a refusal by the server and is reported without trying
                    // the backup; only a transport failure reaches fetchBackupServer.
                    if (data.getCode() == 0) {
                        applyConfig(data.getData());
                    } else {
                        String errorMessage = "获取服务器失败" + data.getMessage();
                        Log.e(logTag, errorMessage);
                        reportError(errorMessage);
                    }
                }
            });
    }

    /**
     * Sets the device's Android ID as both user name and token, then prefers the cached
     * userInfo.json when one exists.
     */
    private void restoreUserInfo() {
        MainApp.getInstance().userInfo.setUserName(MainApp.getInstance().getAndroidId());
        MainApp.getInstance().userInfo.setToken(MainApp.getInstance().getAndroidId());
        String json = FileCacheUtil.read(MainApp.getContext(), "userInfo.json");
        if (!StringUtils.isEmpty(json)) {
            MainApp.getInstance().userInfo = JSON.parseObject(json, UserInfo.class);
            // A cached user saved under another device ID keeps its other fields but has its name
            // and token reset to this device's ID. The name comparison ignores case.
            if (ObjectUtils.isNotEmpty(MainApp.getInstance().userInfo) && !StringUtils.equalsIgnoreCase(MainApp.getInstance().userInfo.getUserName(), MainApp.getInstance().getAndroidId())) {
                MainApp.getInstance().userInfo.setUserName(MainApp.getInstance().getAndroidId());
                MainApp.getInstance().userInfo.setToken(MainApp.getInstance().getAndroidId());
            }
        }
    }

    /**
     * The flags are set before the callback runs, so a loadData call made from inside the callback
     * returns at once instead of starting again.
     */
    private void onLoginSuccess(UserInfo userInfo) {
        this.loading = false;
        this.loaded = true;
        MainApp.getInstance().userInfo = userInfo;
        MainApp.getInstance().loggedIn = true;
        // The file write runs on its own thread so the callback is not held up. It serializes
        // whatever userInfo holds when that thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileCacheUtil.save(JSON.toJSONString(MainApp.getInstance().userInfo), MainApp.getContext(), "userInfo.json", 0);
            }
        }).start();
        callback.onSuccess(null);
    }

    private void postLogin() {
        Map params = MainApp.getCommonParams();
        // Adds the string form of prop to the common parameters. Both kinds of login failure go
        // straight to reportError, with no backup retry.
        params.put("prop", MainApp.getInstance().prop.toString());
        Log.d(logTag, "开始登录...");
        MainApp.getInstance().myOkHttp.post().url(ServiceList.loginUrl).params(params)
            .enqueue(new GsonResponseHandler<ResponseData<UserInfo>>() {
                @Override
                public void onSuccess(int statusCode, ResponseData<UserInfo> response) {
                    onLoginResponse(statusCode, response);
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    reportError("登录失败:" + errorMsg);
                }

                public void onLoginResponse(int statusCode, ResponseData<UserInfo> data) {
                    if (data.getCode() == 0) {
                        onLoginSuccess(data.getData());
                    } else {
                        reportError("登录失败:" + data.getMessage());
                    }
                }
            });
    }

    private void openDialogActivity(Kv kv) {
        Activity activity = MainApp.getCurrentActivity();
        // Acts only while the splash screen is current; otherwise nothing is shown. Finishing the
        // splash removes it from the back stack, so back navigation does not return to it.
        if (activity != null && activity instanceof SplashActivity) {
            Intent intent = new Intent(activity, DialogActivity.class);
            intent.putExtra("data", kv.toJson());
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private void dispatchStartup() {

        // The dialog path is taken when the installed version code equals discardInfo's version,
        // for example 12 against 12. A version of 13 instead goes on to login. When the key is
        // missing, the default of 0 is compared.
        if (MainApp.getInstance().getVersionCode() == this.discardInfo.getToInt("version", 0)) {
            // the config is loaded: the dialog's update screen gets it; the start's own callback (home) is not told
            this.loading = false;
            this.loaded = true;
            openDialogActivity(discardInfo);
            return;
        }
        postLogin();
    }

    /**
     * Public entry point for failures. Only loading is cleared; loaded keeps its value, so after a
     * failed first load the next loadData starts a fresh attempt.
     */
    public void reportError(final String errorMsg) {
        Log.e(logTag, "接口调用失败：" + errorMsg);
        this.loading = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String bodyString = "";
                try {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Safari/537.36");
                    // The error page is fetched synchronously, which is why this runs on a new
                    // thread. A blank reply, a reply not starting with an opening brace, or any
                    // exception falls back to Constants.defaultErrorJson.
                    bodyString = HttpClientManger.getInstance().getHttpResultSync(ServiceList.errorInfoUrl, headers, null);
                    if (StringUtils.isSpace(bodyString) || !bodyString.startsWith("{")) {
                        bodyString = Constants.defaultErrorJson;
                    }
                } catch (Exception e) {
                    bodyString = Constants.defaultErrorJson;

                }
                Activity activity = MainApp.getCurrentActivity();
                if (activity != null) {
                    // On the splash screen the error page replaces it and the callback is skipped.
                    // On any other activity only the callback hears of the error. With no current
                    // activity a toast shows the message. Both the callback and the toast are
                    // invoked from this worker thread.
                    if (activity instanceof SplashActivity) {
                        Intent intent = new Intent(activity, DialogActivity.class);
                        intent.putExtra("data", new DictResult(bodyString).toJsonString());
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        }).start();
    }

    /**
     * Returns the first entry whose vodType equals the argument exactly, with case counted, or
     * null when none matches.
     */
    public FilterParameters findFilterParameters(String vodType) {
        for (FilterParameters par : filterParameters) {
            if (par.getVodType().equals(vodType)) {
                return par;
            }
        }

        return null;
    }


    public Kv getServiceData() {
        return serviceData;
    }

    /**
     * Returns the first ad whose locate and status both match, ignoring case. It returns null when
     * appAds is null or empty or when no ad matches.
     */
    public AppAd findAppAd(String locate, String status) {
        if (ObjectUtils.isNotEmpty(appAds)) {
            for (AppAd ad : appAds) {
                if (StringUtils.equalsIgnoreCase(ad.getLocate(), locate) && StringUtils.equalsIgnoreCase(ad.getStatus(), status)) {
                    return ad;
                }
            }
        }
        return null;
    }

    public List<LiveVideo> getLiveTvs() {
        return liveTvs;
    }

    /**
     * getLayoutModel and getLayoutPage read the same map. Use the getter that matches what
     * parseLayoutPages stored for that tab: a CommonLayoutModel for type 0, the raw Kv for type 1.
     */
    public CommonLayoutModel getLayoutModel(String gridPage) {
        return layoutPages.getAs(gridPage);
    }

    public Kv getLayoutPage(String gridPage) {
        return layoutPages.getAs(gridPage);
    }

    public GridPage getHomePage() {
        return homePage;
    }

    public HistoryDataPresenter getHistory() {
        return history;
    }

    public HotSitesDataPresenter getHotSites() {
        return hotSites;
    }

    public NavigationBar getNavigation() {
        return navigation;
    }

    public DomainFilterRules getDomainFilter() {
        return domainFilter;
    }

    public Kv getConfig() {
        return config;
    }

    /**
     * Separate from serviceData: only setConfig writes this field, and applyConfig never touches
     * it.
     */
    private Kv config;

    /**
     * Returns this so calls can be chained.
     */
    public MainDataPresenter setConfig(Kv config) {
        this.config = config;
        return this;
    }

    public FavoriteDataPresenter getFavorite() {
        return favorite;
    }

    public FollowDataPresenter getFollow() {
        return follow;
    }

    public List<Kv> getHotWords() {
        return hotWords;
    }

    public Kv getHotMovie() {
        return hotMovie;
    }

    public Kv getAppSetting() {
        return appSetting;
    }

    public UpdateInfo getAppVersion() {
        return appVersion;
    }

    public KvListDataPresenter getChannels() {
        return channels;
    }

    public SiteInfoPresenter getSiteInfo() {
        return siteInfo;
    }

    public boolean isAuditing() {
        return auditing;
    }

    public Kv getEmptyKv(String name) {
        return null;
    }
}
