/*
 * Shows a video's detail page as a vertical TV list of sections, where row 0 is the detail card
 * and later rows hold play sources, recommendations, photos and similar lists. onDataLoaded
 * inflates the layout, subscribes to the event bus and calls loadData, which picks a source by the
 * 'dataFormat' argument: "douban" loads through a details presenter, "haiguai" and "stand" show
 * the passed data directly, and any other value asks the hot-sites presenter. Every result lands
 * in the shared sections list that VodSectionAdapter renders, and updateSection replaces or
 * inserts rows by their 'section' key. Bus events for clicks, play requests, sign-in and full
 * screen then drive loading of play sources, cross-site search and the launch of player, photo and
 * search screens.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.PlaceholderAdapter;
import com.garreza.peach.adapter.VodDetailAdapter;
import com.garreza.peach.adapter.VodDetailSectionAdapter;
import com.garreza.peach.adapter.VodVideoAdapter;
import com.garreza.peach.entity.AppAd;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.PlaySourcesResult;
import com.garreza.peach.entity.VodSource;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.VideoApp;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.parse.callback.IKvCallback;
import com.garreza.peach.presenter.CrossSearchPresenter;
import com.garreza.peach.presenter.DataPresenter;
import com.garreza.peach.presenter.DoubanDetailsPresenter;
import com.garreza.peach.presenter.DoubanSearchPresenter;
import com.garreza.peach.presenter.HotSitesDataPresenter;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VideoDetailsPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.CheckAppEvent;
import com.garreza.peach.rxjava.ClickEvent;
import com.garreza.peach.rxjava.CrossSearchCompleteEvent;
import com.garreza.peach.rxjava.FullScreenEvent;
import com.garreza.peach.rxjava.OpenPlayEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.SetVodVideoAdapterEvent;
import com.garreza.peach.rxjava.WeiXinSignedEvent;
import com.garreza.peach.rxjava.WeiXinSignedLocalEvent;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The layout, bindings and data are set up in onDataLoaded, an override of BaseActivity, not in
 * onCreate. onCreate only marks the activity as created and starts page tracking.
 */
public class VodDetailActivity extends BaseActivity {
    /**
     * Root layout. Besides being scaled and given the gradient background, it is used through
     * post() to move callback results onto the UI thread before views are touched.
     */
    @Bind(R.id.lloMain)
    RelativeLayout lloMain;
    /**
     * List showing the sections, one adapter position per entry of sections.
     */
    @Bind(R.id.tvVodInfoView)
    TvRecyclerView tvVodInfoView;
    private CrossSearchPresenter crossSearchPresenter;
    private HotSitesDataPresenter hotSitesPresenter;
    private DoubanSearchPresenter doubanSearchPresenter;
    /**
     * Parsed from the JSON in the 'arguments' intent extra. openDetail clicks and onNewIntent
     * replace it, and loadData then reruns with the new value.
     */
    private Kv arguments;
    /**
     * Rows rendered by VodSectionAdapter. Index 0 is treated as the detail entry:
     * searchRecommendations, loadVideoDetails and the favorite action all read sections.get(0),
     * and updateSection inserts new rows at index 1, right under it.
     */
    private List<Kv> sections;
    /**
     * A copy of sections, taken each time a new adapter is set.
     */
    private List<Kv> sectionsSnapshot;
    private VodSectionAdapter sectionAdapter;
    private final String tag = "VodDetailActivity";
    private int dataFormatType = Constants.DETAIL_TYPE_SITE;//0:data 1:douban
    private VideoDetailsPresenter videoDetailsPresenter;
    private DataPresenter dataPresenter;
    private Kv detailKv;
    /**
     * Set once play sources arrive as a normal list or as the local type. loadData resets it.
     * While it is true, loadVideoDetails only selects row 1 instead of requesting again.
     */
    private boolean sourcesLoaded;
    private List<VodSource> vodSources;
    private VodSourcesPresenter vodSourcesPresenter;
    /**
     * Guards the single delayed refresh of the detail row that follows the first bind of a
     * non-detail row. It is never reset, so the refresh happens once per activity instance.
     */
    private boolean firstBind = true;
    private boolean copyrightProtected = false;
    /**
     * Set by the first WeiXinSignedLocalEvent. Once true, later local sign events are dropped, and
     * a synchronisation result no longer opens SynchronizationActivity.
     */
    private boolean localSigned = false;
    private boolean appConfigLoaded = false;
    @Bind(R.id.lloFullVideo)
    LinearLayout lloFullVideo;
    private boolean created = false;
    private AppAd appAd;
    /**
     * Arrives through SetVodVideoAdapterEvent. It is stopped in onPause, resumed in onResume, and
     * released when the activity finishes or another detail opens.
     */
    private VodVideoAdapter videoAdapter;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.created = true;
        // Page tracking starts here and again on each onResume, and ends in onPause and onDestroy.
        TCAgent.onPageStart(this, "详情页");
    }

    @Override
    void onDataLoaded() {
        Log.d("TAG", String.format("开始准备%s页面的数据...", tag));
        // The layout must be set before ButterKnife.bind, because the binder looks up each
        // required view in it.
        setContentView(R.layout.activity_vod_detail);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        // Subscribed before loadData, so that click and play events posted by rows bound later
        // reach onBusEvent.
        subscribeBus();
        // The ad must be looked up before play sources are shown, since showPlaySources falls back
        // to it.
        loadAppAd();
        copyrightProtected = false;
        initFocusBorder(2, 18);
        // Must be parsed before loadData, which switches on its 'dataFormat'.
        arguments = Kv.fromJson(getIntent().getStringExtra("arguments"));
        loadVideoApp();
        Log.d("VIDEO_APP", "initMainDataCompleted");
        setupListeners();
        loadData();
    }

    private void setupListeners() {
        // Each layout change pulls focus back to the list, so key input keeps reaching it after
        // rows are inserted or resized.
        tvVodInfoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                tvVodInfoView.requestFocus();
            }
        });
        tvVodInfoView.setSpacingWithMargins(20, 20);
        tvVodInfoView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                // Moves the shared focus border onto whichever item gets selected.
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0f);
            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    private void showLoading(boolean loading) {
        if (loading) {
            ViewLoading.show(this, "搜索中,请稍候....");
        } else {
            ViewLoading.dismiss(this);
        }
    }

    /**
     * Restarts the page for the current arguments. It clears the loaded-sources flag and the
     * source presenter, shows the loading dialog, then fetches by dataFormat. onNewIntent and
     * openDetail clicks reuse it.
     */
    private void loadData() {
        Log.d("VIDEO_APP", "......initData.......");
        sourcesLoaded = false;
        vodSourcesPresenter = null;
        showLoading(true);
        crossSearchPresenter = CrossSearchPresenter.getInstance();
        // The hot-sites presenter is fetched once and kept across reloads.
        if (hotSitesPresenter == null) {
            hotSitesPresenter = MainDataPresenter.getInstance().getHotSites();
        }
        // The arguments must carry 'dataFormat': if getStr yields null, a switch on that string
        // throws NullPointerException.
        switch (arguments.getStr("dataFormat")) {
            case "douban":
                dataFormatType = Constants.DETAIL_TYPE_DOUBAN;
                loadDoubanDetail();
                break;
            case "haiguai":
            // These formats carry the detail itself as a nested object, so only the related search
            // is requested.
            case "stand":
                showDetailOnly(arguments.getAsKv("data"));
                break;
            default:
                dataFormatType = Constants.DETAIL_TYPE_SITE;
                String data = arguments.getStr("data");
                Kv keyValue = Kv.by("dataFormat", arguments.getStr("dataFormat"))
                        .set("dataType", "detail")
                        .set("data", arguments.getStr("data"));
                // If 'data' is a JSON object, for example {"data":"123"}, the whole object is sent
                // as 'parameter' and its inner "123" replaces the outer 'data'. Otherwise the raw
                // string is sent as it is.
                if (!StringUtils.isEmpty(data) && data.startsWith("{")) {
                    Kv kv = Kv.fromJson(data);
                    keyValue.set("parameter", kv).set("data", kv.getStr("data"));
                }
                // showDetailData and showError post their view work through lloMain, so this
                // callback need not arrive on the UI thread.
                hotSitesPresenter.requestData(keyValue, null, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv kv) {
                        showDetailData(kv);
                    }

                    @Override
                    public void onError(String msg) {
                        showError("不支持的数据格式，请升级后使用");
                    }
                });
                break;
        }
    }

    /**
     * Dismisses loading and shows an alert for 5000 ms. When the alert hides, the activity
     * finishes, so any error routed here closes the detail page.
     */
    private void showError(String msg) {
        lloMain.post(new Runnable() {
            @Override
            public void run() {
                showLoading(false);
                Alerter.create(VodDetailActivity.this)
                        .setTitle("请求失败或无对应影片数据")
                        .setText(msg)
                        .setBackgroundColorRes(R.color.key_select)
                        .setDuration(5000L)
                        .setOnHideListener(new OnHideAlertListener() {
                            @Override
                            public void onHide() {
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    private void loadDoubanDetail() {
        // The id is made a string with + "", so numeric ids work. A null id becomes the text
        // "null".
        dataPresenter = new DoubanDetailsPresenter(Kv.by("id", arguments.get("id") + "")
                .set("type", arguments.getStr("type")));
        dataPresenter.loadData(Kv.create(), new IPresenterCallback<Kv>() {
            @Override
            public void onError(String msg) {
                showError(msg);
            }

            @Override
            public void onSuccess(Kv data) {
                showDoubanDetails(data);
            }
        });
    }

    /**
     * Makes the given object the only row and starts the related search, which inserts a matching
     * row at index 1. The search callbacks close the loading dialog.
     */
    private void showDetailOnly(Kv kv) {
        showLoading(true);
        sections = new ArrayList<>();
        sections.add(kv);
        searchRecommendations("recommendations", true);
        sectionAdapter = new VodSectionAdapter();
        tvVodInfoView.setAdapter(sectionAdapter);
        sectionsSnapshot = new ArrayList<>(sections);
    }

    /**
     * Builds the detail row plus an optional recommendations row from the response. The adapter is
     * then set and loading hidden on the UI thread through lloMain.post.
     */
    private void showDetailData(Kv data) {
        sections = new ArrayList<>();
        sections.add(data.getAsKv("detail"));
        if (data.containsKey("recommendations")) {
            sections.add(data.getAsKv("recommendations"));
        }
        sectionAdapter = new VodSectionAdapter();
        lloMain.post(new Runnable() {
            @Override
            public void run() {
                tvVodInfoView.setAdapter(sectionAdapter);
                sectionsSnapshot = new ArrayList<>(sections);
                showLoading(false);
            }
        });
    }

    private void showDoubanDetails(Kv data) {
        detailKv = data;
        DoubanDetailsPresenter doubanDetailsPresenter = (DoubanDetailsPresenter) dataPresenter;
        // Both colour strings must be present. Color.parseColor throws IllegalArgumentException
        // for text it cannot parse. With BOTTOM_TOP, colorLight is drawn at the bottom and
        // colorDark at the top.
        if (ObjectUtils.isNotEmpty(detailKv.getStr("colorLight")) && ObjectUtils.isNotEmpty(detailKv.getStr("colorDark"))) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.parseColor(detailKv.getStr("colorLight")), Color.parseColor(detailKv.getStr("colorDark"))});
            lloMain.setBackground(gradientDrawable);
        }
        Kv kv = Kv.by("媒体名", doubanDetailsPresenter.getTitle())
                .set("媒体类型", doubanDetailsPresenter.getType());
        TCAgent.onEvent(this, "详情页", arguments.getStr("type"), kv);
        // The presenter's sections are copied into a new list, so later inserts by updateSection
        // leave the presenter's list unchanged.
        sections = new ArrayList<>(dataPresenter.getSections());
        sectionsSnapshot = new ArrayList<>(sections);
        sectionAdapter = new VodSectionAdapter();
        tvVodInfoView.setAdapter(sectionAdapter);
        showLoading(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "详情页");
        // When finishing, the video adapter is released. Otherwise playback is only stopped, and
        // onResume resumes it.
        if (isFinishing()) {
            releaseVideoAdapter();
        } else {
            if (videoAdapter != null) videoAdapter.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
        if (videoAdapter != null) videoAdapter.resumeVideo();
        TCAgent.onPageStart(this, "详情页");
    }

    /**
     * Turns a play-source result into the row at index 1. With sources, a presenter built from the
     * list and the site's type rule supplies the row. Without sources, the site type decides:
     * static-web and acquisition sites build a row from the vod's own playList or multiPlayList,
     * video-app sites build a single-site row, and every other case falls to the ad row or a
     * toast. isTest skips the cross-site search that otherwise follows.
     */
    private void showPlaySources(List<VodSource> sources, Kv vod, boolean isTest) {
        showLoading(false);
        String dataFormat = arguments.getStr("dataFormat");
        // The site is looked up by dataFormat. Its 'type' (0 when absent) becomes the rule, and
        // HOT_SITE_UNKNOWN stays when no site is found.
        Kv site = hotSitesPresenter.getSite(dataFormat);
        int rules = Constants.HOT_SITE_UNKNOWN;
        if (ObjectUtils.isNotEmpty(site)) {
            rules = site.getToInt("type", 0);
        }
        if (ObjectUtils.isNotEmpty(sources)) {
            Kv section;
            if (sources.size() == 1 && StringUtils.equals(sources.get(0).getUpdateInfo(), "版权保护")) {
                copyrightProtected = true;
            } else {
                copyrightProtected = false;
            }
            vodSourcesPresenter = new VodSourcesPresenter(sources, vod, rules, dataFormat);
            section = vodSourcesPresenter.getSection();
            updateSection(1, section);
        } else {
            Kv siteSection = null;
            boolean readAd = false;
            switch (rules) {
                case Constants.HOT_SITE_STATIC_WEB:
                case Constants.HOT_SITE_ACQUISITION:
                    if (vod.containsKey("playList") || vod.containsKey("multiPlayList")) {
                        Kv section = VodSourcesPresenter.buildSiteSection(dataFormat, vod);
                        vodSourcesPresenter = new VodSourcesPresenter(section);
                        section = vodSourcesPresenter.getSection();
                        updateSection(1, section);
                    } else {
                        readAd = true;
                    }
                    break;
                case Constants.HOT_SITE_VIDEO_APP:
                    siteSection = VodSourcesPresenter.buildSingleSiteSection(dataFormat, vod);
                    vodSourcesPresenter = new VodSourcesPresenter(siteSection);
                    Kv section = vodSourcesPresenter.getSection();
                    updateSection(1, section);
                    break;
                default:
                    readAd = true;
                    break;
            }
            // no playable source: fall back to the copyright ad entry if one is configured
            if (readAd) {
                if (appAd == null) {
                    ToastUtil.showToast("暂不提供该影片播放源...");
                } else {
                    Kv adSection = VodSourcesPresenter.buildAdSection(vod);
                    vodSourcesPresenter = new VodSourcesPresenter(sources, vod);
                    vodSourcesPresenter.loadVod(adSection);
                    // The ad image is written onto the selected item, so the row shows the ad
                    // picture.
                    vodSourcesPresenter.getSelectedItem().set("image", appAd.getStr("image"));
                    Kv section = vodSourcesPresenter.getSection();
                    updateSection(1, section);
                }
            }
        }
        // Local results come in with isTest true, so no cross-site search runs for them.
        if (!isTest) {
            crossSearch(vod);
        }
    }

    /**
     * Replaces in place the first row whose 'section' equals the new row's, and notifies a change
     * at that index. If no row matches, the new row is inserted at insertIndex and an insert is
     * notified. For example, [detail, recommendations] plus a row with a new key becomes [detail,
     * new, recommendations]. insertIndex may not exceed sections.size(), and sectionAdapter must
     * already exist.
     */
    private void updateSection(int insertIndex, Kv section) {
        int index = -1;
        for (int i = 0; i < this.sections.size(); i++) {
            if (StringUtils.equals(this.sections.get(i).getStr("section"), section.getStr("section"))) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            this.sections.remove(index);
            this.sections.add(index, section);
            this.sectionAdapter.notifyItemChanged(index);
        } else {
            this.sections.add(insertIndex, section);
            this.sectionAdapter.notifyItemInserted(insertIndex);
        }
    }


    /**
     * Matches by substring, not equality, so findSection("photo") also finds a key such as
     * "photos". Returns the first match or null. Every row needs a non-null 'section' string here.
     */
    private Kv findSection(String id) {
        Kv section;
        for (int i = 0; i < sections.size(); i++) {
            section = sections.get(i);
            if (section.getStr("section").contains(id)) {
                return section;
            }
        }
        return null;
    }


    /**
     * Asks DoubanSearchPresenter for rows related to sections[0] and inserts the first returned
     * row whose 'section' contains the given name. When sections is empty, nothing is requested
     * and the loading dialog is left as it is.
     */
    private void searchRecommendations(String section, boolean showLoading) {
        Kv searchKv = null;
        if (ObjectUtils.isNotEmpty(sections)) searchKv = sections.get(0);
        if (ObjectUtils.isNotEmpty(searchKv)) {
            doubanSearchPresenter = new DoubanSearchPresenter();
            doubanSearchPresenter.loadRelated(searchKv, new IAppCallback<List<Kv>>() {
                @Override
                public void onError(String msg) {
                    showLoading(false);
                    ToastUtil.showToast("调用豆瓣搜索接口失败..");
                    Log.e(tag, msg);
                }

                @Override
                public void onSuccess(List<Kv> data) {
                    showLoading(false);
                    Kv kv = null;
                    boolean showError = true;
                    if (ObjectUtils.isNotEmpty(data)) {
                        Log.d(tag, data.get(0).getStr("title"));
                        int index = -1;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getStr("section").contains(section)) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            kv = data.get(index);
                            if (ObjectUtils.isNotEmpty(kv)) {
                                // With showLoading true, a row is only shown when its 'total' is
                                // above 0. With false, it is shown even when empty. For example,
                                // showLoading true with total 0 keeps the row out and leads to the
                                // not-found toast.
                                if (!showLoading || kv.getToInt("total", 0) > 0) {
                                    updateSection(1, data.get(index));
                                    showError = false;
                                }
                            }
                        }
                    }
                    if (showError) ToastUtil.showToast("未搜索到相关影片资料...");
                }
            });
        }
    }


    /**
     * Requests play sources for the detail row until they have loaded. After sourcesLoaded is set,
     * a call only hides loading and selects row 1. The result 'type' picks the flow: a normal list
     * is sorted and shown, synchronisation opens SynchronizationActivity unless a local sign-in
     * already happened, local marks the sources loaded and shows them without cross-search, and
     * any other type asks for a client upgrade.
     */
    private void loadVideoDetails() {
        Kv detail = null;
        if (ObjectUtils.isNotEmpty(sections)) detail = sections.get(0);
        if (ObjectUtils.isNotEmpty(detail)) {
            if (!sourcesLoaded) {
                videoDetailsPresenter = new VideoDetailsPresenter(detail);
                Kv finalDetail = detail;
                videoDetailsPresenter.loadPlaySources(0, new IAppCallback<PlaySourcesResult>() {
                    @Override
                    public void onError(String msg) {
                        showLoading(false);
                        // On failure, the cross-site search still runs on the detail.
                        crossSearch(finalDetail);
                    }

                    @Override
                    public void onSuccess(PlaySourcesResult result) {
                        showLoading(false);
                        switch (result.getData().getToInt("type", 0)) {
                            case Constants.PLAY_SOURCES_NORMAL:
                                if (ObjectUtils.isNotEmpty(result.getList())) {
                                    sourcesLoaded = true;
                                    vodSources = result.getList();
                                    // Sorts by VodSource's natural ordering before the row is
                                    // built.
                                    Collections.sort(vodSources);
                                    showPlaySources(vodSources, finalDetail, false);
                                } else {
                                    showPlaySources(null, finalDetail, false);
                                }
                                break;
                            case Constants.PLAY_SOURCES_SYNCHRONISATION:
                                // sourcesLoaded stays false on this path, so a later sign-in event
                                // can call loadVideoDetails again.
                                if (!localSigned) {
                                    Intent intent = new Intent(VodDetailActivity.this, SynchronizationActivity.class);
                                    intent.putExtra("data", (result.getData()).toJson());
                                    startActivity(intent);
                                }
                                break;
                            case Constants.PLAY_SOURCES_LOCAL:
                                sourcesLoaded = true;
                                showPlaySources(null, finalDetail, true);
                                break;
                            default:
                                ToastUtil.showToastLong("客户端版本过低,请升级到最新版本...");
                        }
                    }
                });
            } else {
                showLoading(false);
                tvVodInfoView.setSelection(1);
            }
        }
    }

    /**
     * Each entry of 'multiPlayList' becomes one VodSource built from the result and its index. The
     * first result creates the presenter with rule -1, and later results are appended to it. The
     * row is then refreshed in place through its section key.
     */
    private void showMultiPlayList(Kv kv) {
        if (kv != null && kv.ifNotEmptyList("multiPlayList")) {
            List<VodSource> list = new ArrayList<>();
            for (int i = 0; i < kv.getAsKvList("multiPlayList").size(); i++) {
                list.add(new VodSource(kv, i));
            }
            if (ObjectUtils.isEmpty(vodSourcesPresenter)) {
                vodSourcesPresenter = new VodSourcesPresenter(list, kv, -1, kv.getStr("dataFormat"));
            } else {
                vodSourcesPresenter.appendSources(list);
            }
            Kv section = vodSourcesPresenter.getSection();
            updateSection(1, section);
        }
    }

    private void onCrossSearchComplete() {
        showLoading(false);
        Log.d("VIDEO_APP", "全部搜索完成...");
    }

    private void postSearchResult(Kv data) {
        Log.d("VIDEO_APP", "收到搜索结果");
        // Search results are posted to lloMain, so the row update runs on the UI thread.
        lloMain.post(new Runnable() {
            @Override
            public void run() {
                showMultiPlayList(data);
            }
        });
    }


    /**
     * Only runs with a non-empty title. Each non-empty result is posted into the play-source row.
     * The loading dialog is closed by the CrossSearchCompleteEvent handler, not by this callback's
     * onComplete.
     */
    private void crossSearch(Kv detail) {
        if (ObjectUtils.isNotEmpty(detail) && !StringUtils.isEmpty(detail.getStr("title"))) {
            showLoading(true);
            crossSearchPresenter.search(detail, new IKvCallback<Kv>() {
                @Override
                public void handleKv(Kv kv) {
                    if (ObjectUtils.isNotEmpty(kv)) {
                        postSearchResult(kv);
                    }
                }

                @Override
                public void onComplete(Kv kv) {
                }
            });
        }
    }

    /**
     * Gathers the image URLs of photo-grid items in the photo row and opens PhotoActivity at the
     * clicked one. index counts only collected photos: for the list [photo A, other, photo B] and
     * a click on B, images is [A, B] and current is 1. With no match, index stays 0. A row with
     * total 0, or with no photo items, opens nothing.
     */
    private void openPhotos(Kv data) {
        Kv section = findSection("photo");
        if (ObjectUtils.isNotEmpty(section) && section.getToInt("total", 0) > 0) {
            List<Kv> kvList = section.getAsKvList("list");
            ArrayList<String> images = new ArrayList<>();
            int index = 0;
            for (Kv kv : kvList) {
                if (kv.getToInt("gridType", 0) == Constants.VOD_GRID_TYPE_PHOTOS) {
                    images.add(kv.getStr("image"));
                    if (StringUtils.equals(kv.getStr("image"), data.getStr("image"))) {
                        index = images.size() - 1;
                    }
                }
            }

            if (ObjectUtils.isNotEmpty(images)) {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putStringArrayListExtra("imageList", images);
                intent.putExtra("current", index);
                startActivity(intent);
            }
        }
    }

    private void onClickEvent(ClickEvent event) {
        Kv siteList;
        switch (event.getAction()) {
            case "play":
                siteList = findSection("siteList");
                // play and trailers only load when their row is missing, so repeated clicks do not
                // fetch again.
                if (siteList == null) {
                    showLoading(true);
                    loadVideoDetails();
                }
                break;
            case "trailers":
                siteList = findSection("photo");
                if (siteList == null) {
                    showLoading(true);
                    searchRecommendations("photo", true);
                }
                break;
            case "favorite":
                // Saves a history-type favourite built from the detail row, then rebinds row 0.
                if (ObjectUtils.isNotEmpty(sections)) {
                    Kv data = sections.get(0);
                    Kv kv = Kv.by("title", data.getStr("title"))
                            .set("type", data.getStr("type"))
                            .set("image", data.getStr("image"));
                    kv.set("gridType", Constants.VOD_GRID_TYPE_VOD_HISTORY_ITEM);
                    kv.set("dataType", 1);
                    kv.set("detail", data);
                    MainDataPresenter.getInstance().getFavorite().save(kv);
                    sectionAdapter.notifyItemChanged(0);
                }
                break;
            case "score":
                ToastUtil.showToast("功能暂未开放...");
                break;
            case "openPhotos":
                Kv data = event.getData();
                openPhotos(data);
                break;
            case "openTrailers":
                openTrailer(event.getData());
                break;
            case "openDetail":
                // Switches this page to another video. The current video adapter is released
                // before the new arguments reload everything.
                releaseVideoAdapter();
                arguments = event.getData();
                loadData();
                break;
            case "crossSearch":
                if (!copyrightProtected) {
                    Intent intent = new Intent(this, VodCrossSearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("vod", event.getData().getAsKv("vod").toJson());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("版权保护不提供播放资源");
                }
                break;
        }
    }

    private void onOpenPlay(OpenPlayEvent event) {
        // Hands the current row and the chosen position to the player through MainDataPresenter's
        // config, not through intent extras. vodSourcesPresenter must already exist, so a
        // play-source row must have been built.
        if (!copyrightProtected) {
            Intent intent = new Intent(this, VodPlayerActivity.class);
            MainDataPresenter.getInstance().setConfig(Kv.by("current", event.getPosition())
                    .set("presenter", vodSourcesPresenter.getSection()));
            startActivity(intent);
        } else {
            ToastUtils.showToast("版权保护不提供播放资源");
        }
    }

    private void onFullScreen(FullScreenEvent event) {
        // Finishes any open cast player and live video activity, then launches the trailer in
        // VideoCastPlayerActivity with an empty episode, the same launch as openTrailer.
        if (event.isFullScreen()) {
            MainApp.finishActivity(VideoCastPlayerActivity.class);
            MainApp.finishActivity(LiveVideoActivity.class);
            Intent intent = new Intent(VodDetailActivity.this, VideoCastPlayerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("sourceSite", "trailer");
            intent.putExtra("title", event.getData().getStr("title"));
            intent.putExtra("url", event.getData().getStr("url"));
            intent.putExtra("image", event.getData().getStr("image"));
            intent.putExtra("episode", "");
            startActivity(intent);
        }
    }

    private void openTrailer(Kv data) {
        MainApp.finishActivity(VideoCastPlayerActivity.class);
        MainApp.finishActivity(LiveVideoActivity.class);
        Intent intent = new Intent(VodDetailActivity.this, VideoCastPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("sourceSite", "trailer");
        intent.putExtra("title", data.getStr("title"));
        intent.putExtra("url", data.getStr("url"));
        intent.putExtra("image", data.getStr("image"));
        intent.putExtra("episode", "");
        startActivity(intent);
    }

    private void subscribeBus() {
        // Receives BusEvent posts on the main thread for as long as the lifecycle binding allows.
        // Each subscription is also added to disposables.
        RxBus2.getInstance().toObservable(BusEvent.class).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onBusEvent((BusEvent) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onBusEvent(BusEvent event) {
                        if (event instanceof WeiXinSignedEvent) {
                            // A sign-in closes the synchronisation screen and retries the source
                            // load, unless a source row already exists.
                            MainApp.finishActivity(SynchronizationActivity.class);
                            if (findSection("siteList") != null) return;
                            showLoading(true);
                            loadVideoDetails();
                        } else if (event instanceof ClickEvent) {
                            onClickEvent((ClickEvent) event);
                        } else if (event instanceof OpenPlayEvent) {
                            onOpenPlay((OpenPlayEvent) event);
                        } else if (event instanceof SetVodVideoAdapterEvent) {
                            setVideoAdapter(((SetVodVideoAdapterEvent) event).getAdapter());
                        } else if (event instanceof FullScreenEvent) {
                            onFullScreen((FullScreenEvent) event);
                        } else if (event instanceof WeiXinSignedLocalEvent) {
                            // Only the first local sign-in event acts; duplicates return here.
                            if (localSigned) return;
                            localSigned = true;
                            MainApp.finishActivity(SynchronizationActivity.class);
                            if (findSection("siteList") != null) return;
                            showLoading(true);
                            loadVideoDetails();
                        } else if (event instanceof CrossSearchCompleteEvent) {
                            // Posted through lloMain, so it runs after any search-result updates
                            // already queued there.
                            lloMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    onCrossSearchComplete();
                                }
                            });
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(tag, "onDestroy");
        TCAgent.onPageEnd(this, "详情页");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because reloadArguments reads getIntent().
        setIntent(intent);
        reloadArguments();
        Log.d(tag, "onNewIntent");
    }

    private void reloadArguments() {
        arguments = Kv.fromJson(getIntent().getStringExtra("arguments"));
        loadData();
    }

    public void setVideoAdapter(VodVideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    private void releaseVideoAdapter() {
        if (videoAdapter != null) {
            // preSelect is called on the adapter before the reference is dropped.
            videoAdapter.preSelect();
            videoAdapter = null;
        }
    }

    /**
     * Has two row kinds: type 0 for the 'detail' row and type 1 for every other row, plus -1, a
     * placeholder, when the position or the row is empty. It reads the activity's sections
     * directly, so callers must notify it after changing that list, as updateSection does.
     */
    class VodSectionAdapter extends RecyclerView.Adapter {

        public VodSectionAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            if (ObjectUtils.isNotEmpty(sections) && position < sections.size()) {
                Kv kv = sections.get(position);
                if (ObjectUtils.isNotEmpty(kv)) {
                    switch (kv.getStr("section")) {
                        case "detail":
                            return 0;
                        default:
                            return 1;
                    }
                }
            }
            return -1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int section) {
            View view;
            switch (section) {
                case 0:
                    view = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.adapter_vod_detail, viewGroup, false);
                    return new VodDetailAdapter(view, getFocusBorder());
                case 1:
                    view = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.adapter_vod_detail_section, viewGroup, false);
                    return new VodDetailSectionAdapter(view, getFocusBorder());
                default:
                    view = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.adapter_placeholder, viewGroup, false);
                    return new PlaceholderAdapter(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            Kv kv = sections.get(position);
            if (ObjectUtils.isNotEmpty(kv)) {
                int section = 1;
                // Non-detail rows use their 'height' in dp (default 170, or 230 for
                // recommendations), converted to px and then scaled by DisplayManager. The detail
                // row takes half the app screen height. For example, a row with no 'height' on a
                // density-2.0 screen becomes 340 px before scaling.
                int height = DisplayManager.scaleSize(CommonUtils.dip2px(MainApp.getContext(), kv.getToInt("height", 170)));
                switch (kv.getStr("section")) {
                    case "detail":
                        height = ScreenUtils.getAppScreenHeight() / 2;
                        section = 0;
                        break;
                    case "recommendations":
                        height = DisplayManager.scaleSize(CommonUtils.dip2px(MainApp.getContext(), kv.getToInt("height", 230)));
                        break;
                }
                layoutParams.height = height;
                viewHolder.itemView.setLayoutParams(layoutParams);
                switch (section) {
                    case 0:
                        VodDetailAdapter vodDetailAdapter = (VodDetailAdapter) viewHolder;
                        vodDetailAdapter.bindData(kv);
                        break;
                    case 1:
                        VodDetailSectionAdapter sectionAdapter = (VodDetailSectionAdapter) viewHolder;
                        sectionAdapter.bindSection(kv);
                        // After the first non-detail row binds, the detail row is rebound once,
                        // 100 ms later.
                        if (firstBind) {
                            firstBind = false;
                            tvVodInfoView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VodDetailActivity.this.sectionAdapter.notifyItemChanged(0);
                                }
                            }, 100);
                        }
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // sections must be set before this adapter is attached, since the count reads it
            // directly.
            return sections.size();
        }
    }

    private void loadAppAd() {
        appAd = MainDataPresenter.getInstance().findAppAd("copyright", "all");
    }

    private void loadVideoApp() {
        // Loads the video-app source config. On success, it posts a CheckAppEvent carrying the
        // configured app name. Both outcomes set appConfigLoaded.
        VideoApp.loadApps(new IAppCallback<String>() {
            @Override
            public void onSuccess(String data) {
                appConfigLoaded = true;
                RxBus2.getInstance().post(new CheckAppEvent(MainDataPresenter.getInstance().getAppSetting().getStr("appName")));
            }

            @Override
            public void onError(String msg) {
                Log.e("VodDetailActivity", "载入影视播放源配置数据败:" + msg);
                appConfigLoaded = true;
            }
        });
    }
}
