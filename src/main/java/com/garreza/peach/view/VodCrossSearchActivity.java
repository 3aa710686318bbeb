/*
 * Lets the user search every site for one film and browse the results with a TV remote. The film
 * arrives as JSON in the "vod" intent extra, and startSearch asks the shared CrossSearchPresenter
 * to search. Each per-site result is tagged, stored in searchResults, counted and shown as that
 * site's status. The content grid shows the results of whichever site was last clicked in the left
 * list. A click on a result cell first enters a button mode, after which confirm, arrow and back
 * keys are passed into the cell through ContentBaseAdapter's pending key code. Play and detail
 * requests and the end of the search arrive as RxBus2 events and lead to the player,
 * synchronisation or detail screens.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.adapter.VodBaseAdapter;
import com.garreza.peach.adapter.VodBaseHolder;
import com.garreza.peach.adapter.VodDetailSimpleButtonHolder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.PlaySourcesResult;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.parse.callback.IKvCallback;
import com.garreza.peach.presenter.CrossSearchPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VideoDetailsPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.CrossSearchClickEvent;
import com.garreza.peach.rxjava.CrossSearchCompleteEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 爬取该片所有网站数据
 */
public class VodCrossSearchActivity extends BaseActivity {
    private final String TAG = VodCrossSearchActivity.class.getSimpleName();
    @Bind(R.id.txtMenuName)
    TextView txtMenuName;
    @Bind(R.id.txtVodTitle)
    TextView txtVodTitle;
    @Bind(R.id.txtDataSize)
    TextView txtDataSize;
    @Bind(R.id.tvrSiteList)
    TvRecyclerView tvrSiteList;
    @Bind(R.id.tvrContentView)
    TvRecyclerView tvrContentView;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    /**
     * Shared instance from CrossSearchPresenter.getInstance(). It owns the site list shown on the
     * left and is released in onDestroy.
     */
    private CrossSearchPresenter presenter;
    /**
     * Index into presenter.getSiteList() of the site whose results fill the content grid. It
     * starts at 0 and changes only when a site is clicked, so it must stay within that list.
     */
    private int selectedSiteIndex;

    /**
     * 搜索的影片
     */
    private Kv vodKv;
    /**
     * 所有网站搜索结果
     */
    private List<Kv> searchResults;

    /**
     * Lists the presenter's sites; each item gets a status string as that site's results arrive.
     */
    SiteListAdapter siteListAdapter;
    /**
     * Replaced with a new adapter whenever the grid switches to another site's list. It stays null
     * until the selected site's first result arrives or a site is clicked.
     */
    ContentBaseAdapter contentAdapter;
    /**
     * True while a content cell is in button mode. The first click on a cell sets it, and Back or
     * onResume clears it; while it is true, onKeyDown forwards keys to the cell.
     */
    private boolean contentFocused = false;
    /**
     * Last content position that received selection; button mode and forwarded keys apply to this
     * position.
     */
    private int focusedContentIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the base class has its data. Views are bound right after setContentView because
     * every later step uses them. vodKv is parsed before initData reads it, and the bus
     * subscription is made before startSearch begins, so completion and click events have a
     * listener.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_cross_search);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        initFocusBorder(2, 10);
        vodKv = Kv.fromJson(getIntent().getStringExtra("vod"));
        subscribeBus();
        bindListeners();
        initData();
    }

    private void bindListeners() {
        tvrSiteList.setSpacingWithMargins(10, 10);
        tvrSiteList.setOnItemListener(new TvRecyclerView.OnItemListener() {

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

                // Hides the focus border while the site list has selection; the content grid shows
                // it again.
                getFocusBorder().setVisible(false);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // A click, not mere selection, switches the content grid to this site.
                selectedSiteIndex = position;
                refreshContentAdapter();
            }
        });

        tvrContentView.setSpacingWithMargins(40, 20);
        tvrContentView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moves the focus border onto the cell's inner lloMain view when the cell has one,
                // and otherwise onto the whole cell. The position is remembered for button mode.
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0);
                View lloMain = itemView.findViewById(R.id.lloMain);
                if (lloMain != null) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), lloMain, 1f, 0);
                } else {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0);
                }
                focusedContentIndex = position;

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // 第一次点击进入按钮选择状态，再次点击把确认键交给选中的按钮
                if (!contentFocused) {
                    contentFocused = true;
                    contentAdapter.setSelectedPosition(focusedContentIndex);
                    getFocusBorder().setVisible(false);

                } else if (contentFocused) {
                    // On the second click a loading dialog is shown and DPAD_CENTER is queued in
                    // the adapter for the cell to act on when it is rebound. The dialog is
                    // dismissed by the play or detail callbacks in handleClickEvent or by
                    // onAllSearchComplete.
                    showLoading(true);
                    contentAdapter.setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);

                } else {
                    return;
                }
                // Rebinding the focused cell is what hands the selection state and the queued key
                // code to its holder in onBindViewHolder.
                contentAdapter.notifyItemChanged(focusedContentIndex);

            }
        });
        tvrContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Every load-more request immediately reports no more data, so the grid shows only
                // what the search delivered.
                finishLoadMore();
            }
        });
    }


    private void initData() {
        selectedSiteIndex = 0;
        presenter = CrossSearchPresenter.getInstance();
        // The site list is taken from the presenter before searching, so each site has a row
        // before it reports results.
        siteListAdapter = new SiteListAdapter(presenter.getSiteList(), getFocusBorder(), null);
        tvrSiteList.setAdapter(siteListAdapter);
        if (ObjectUtils.isNotEmpty(vodKv) && !StringUtils.isEmpty(vodKv.getString("title"))) {
            txtVodTitle.setText(vodKv.getString("title"));
        }
        startSearch();
    }

    /**
     * Called once per site that has films. The work is posted to lloMain so it runs on the UI
     * thread. The total sums the list sizes over all stored sites: sites with 3 and 5 films give
     * 共8部影片. Iterating the CopyOnWriteArrayList reads a snapshot, so results appended meanwhile do
     * not disturb the loop.
     */
    private void showSearchResult(Kv data) {

        lloMain.post(new Runnable() {
            @Override
            public void run() {
                int cnt = 0;
                for (Kv section : searchResults) {
                    List<Kv> vodList = section.getAsKvList("list");
                    if (ObjectUtils.isNotEmpty(vodList)) {
                        cnt += vodList.size();
                    }
                }
                txtDataSize.setText(String.format("共%d部影片", cnt));
                Log.d("VIDEO_APP", "收到搜索结果" + searchResults.size());
                updateSiteStatus(data);
            }
        });
    }


    /**
     * Linear search that returns the first stored result whose dataFormat equals the given site
     * name. It returns null when there is no match or nothing has arrived yet.
     */
    private Kv findSiteByDataFormat(String dataFormat) {
        if (ObjectUtils.isNotEmpty(searchResults)) {
            for (Kv site : searchResults) {
                if (StringUtils.equals(dataFormat, site.getString("dataFormat"))) {
                    return site;
                }
            }
        }
        return null;
    }

    /**
     * Results are matched to sites by comparing the result's dataFormat with the site entry's
     * name. The grid is replaced only when the result belongs to the currently selected site. The
     * site entry found by findSite, if any, gets a status; a list of 5 gives 搜索到5部影片. site must be
     * non-null, which holds because startSearch passes on only non-empty results.
     */
    private void updateSiteStatus(Kv site) {
        Kv currentSite = presenter.getSiteList().get(selectedSiteIndex);
        if (ObjectUtils.isNotEmpty(site) && ObjectUtils.isNotEmpty(currentSite) && StringUtils.equals(currentSite.getString("name"), site.getString("dataFormat"))) {
            contentAdapter = new ContentBaseAdapter(site.getAsKvList("list"), getFocusBorder(), null);
            tvrContentView.setAdapter(contentAdapter);
        }
        String name = site.getString("dataFormat");
        Kv item = presenter.findSite(name);
        if (ObjectUtils.isNotEmpty(item)) {
            item.set("status", String.format("搜索到%d部影片", site.getAsKvList("list").size()));
            siteListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the stored result of the selected site. When that site has reported nothing yet, the
     * grid gets an adapter built from a null list.
     */
    private void refreshContentAdapter() {
        Kv currentSite = presenter.getSiteList().get(selectedSiteIndex);
        Kv site = findSiteByDataFormat(currentSite.getString("name"));
        if (ObjectUtils.isNotEmpty(site) && ObjectUtils.isNotEmpty(currentSite) && StringUtils.equals(currentSite.getString("name"), site.getString("dataFormat"))) {
            contentAdapter = new ContentBaseAdapter(site.getAsKvList("list"), getFocusBorder(), null);
            tvrContentView.setAdapter(contentAdapter);
        } else {
            contentAdapter = new ContentBaseAdapter(null, getFocusBorder(), null);
            tvrContentView.setAdapter(contentAdapter);
        }
    }


    private void showLoading(boolean loading) {
        if (loading) {
            ViewLoading.show(this, "处理中,请稍候....");
        } else {
            ViewLoading.dismiss(this);
        }
    }

    /**
     * Does nothing without a film title. Each onResult call carries one site's result, and sites
     * with an empty or missing list are dropped, so searchResults holds only sites with films.
     * Every film is tagged with the cross-search grid type before its site is stored and
     * displayed. The loading dialog shown here is dismissed by onAllSearchComplete when the
     * completion event arrives.
     */
    private void startSearch() {
        if (ObjectUtils.isNotEmpty(vodKv) && !StringUtils.isEmpty(vodKv.getString("title"))) {
            showLoading(true);
            // A fresh CopyOnWriteArrayList, because results are appended from the callback while
            // posted runnables iterate the same list.
            searchResults = new CopyOnWriteArrayList<>();
            presenter.search(vodKv, "search", 1, new IKvCallback() {
                @Override
                public void onKvResult(Kv data) {

                }

                @Override
                public void onResult(Object data) {
                    onSearchResult((Kv) data);
                }

                public void onSearchResult(Kv site) {
                    if (ObjectUtils.isNotEmpty(site)) {
                        List<Kv> vodList = site.getAsKvList("list");
                        if (ObjectUtils.isNotEmpty(vodList)) {
                            for (Kv vod : vodList) {
                                vod.set("gridType", Constants.VOD_GRID_TYPE_CROSS_SEARCH_RESULT);
                            }
                            searchResults.add(site);
                            showSearchResult(site);
                        }
                    }
                }
            });
        }
    }

    private void finishLoadMore() {
        tvrContentView.setHasMoreData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared presenter and clears the bound view fields; no view field may be
        // used after this.
        presenter.release();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking begun in onResume, under the same page name.
        TCAgent.onPageEnd(this, "强力搜索页");
    }

    private void onAllSearchComplete() {
        showLoading(false);
        Log.d("VIDEO_APP", "全部搜索完成...");
    }

    /**
     * Turns a play-source lookup into navigation by branching on the type in the result's data; a
     * null result switches on 0. For the normal type, the sources are sorted and wrapped in a
     * VodSourcesPresenter. With no result, the film's own playList becomes a single-site section
     * instead. The play config is handed over through MainDataPresenter rather than the intent,
     * with current -1, and with forceDuration 0 when playSave is set. The synchronisation type
     * passes the data JSON to SynchronizationActivity; any other type shows an upgrade toast.
     */
    private void handlePlaySources(PlaySourcesResult result, Kv vod, Kv parse, boolean playSave) {
        ViewLoading.dismiss(this.getApplicationContext());
        String msg = "";
        switch (null == result ? 0 : result.getData().getToInt("type", 0)) {
            case Constants.PLAY_SOURCES_NORMAL:
                VodSourcesPresenter presenter = null;
                if (ObjectUtils.isNotEmpty(result)) {
                    List sources = result.getList();
                    // Collections.sort requires the source elements to be mutually comparable.
                    Collections.sort(sources);
                    presenter = new VodSourcesPresenter(sources, vod);

                } else if (ObjectUtils.isNotEmpty(vod) && vod.containsKey("playList") && vod.getAsKvList("playList").size() > 0) {
                    Kv section = VodSourcesPresenter.buildSingleSiteSection(vod.getString("dataFormat"), vod);
                    presenter = new VodSourcesPresenter(section);
                }
                if (ObjectUtils.isNotEmpty(presenter)) {
                    Intent intent = new Intent(this, VodPlayerActivity.class);
                    // parse supplies the source name and title; from handleClickEvent it is the
                    // clicked event's data.
                    Kv play = Kv.by("sourceName", parse.getString("sourceName")).set("sourceTitle", parse.getString("sourceTitle"))
                            .set("current", -1).set("presenter", presenter.getSection());
                    if (playSave) {
                        play.set("forceDuration", 0);
                    }
                    MainDataPresenter.getInstance().setConfig(play);
                    startActivity(intent);
                } else {
                    msg = "数据错误,请升级到最新版本...";
                    ToastUtil.showToast(msg);
                }
                break;
            case Constants.PLAY_SOURCES_SYNCHRONISATION:
                Intent intent = new Intent(this, SynchronizationActivity.class);
                intent.putExtra("data", result.getData().toJson());
                startActivity(intent);
                break;
            default:
                msg = "客户端版本过低,请升级到最新版本...";
                ToastUtil.showToast(msg);
                break;

        }
    }

    /**
     * In button mode, Back leaves the mode: the border reappears, the selection is cleared and
     * BACK is still queued for the cell. Arrow keys are queued for the focused cell and consumed,
     * so the grid does not move focus. Outside button mode every key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按钮选择状态下，方向键和返回键交给选中的按钮处理
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (contentFocused) {
                    contentFocused = false;
                    getFocusBorder().setVisible(true);
                    contentAdapter.setSelectedPosition(-1);
                    contentAdapter.setKeyCode(keyCode);
                    contentAdapter.notifyItemChanged(focusedContentIndex);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (contentFocused) {
                    contentAdapter.setKeyCode(keyCode);
                    contentAdapter.notifyItemChanged(focusedContentIndex);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts page tracking. When a grid and results exist, it also leaves button mode and
        // redraws the grid, so returning from another screen starts with no cell selected.
        TCAgent.onPageStart(this, "强力搜索页");
        if (null != contentAdapter && ObjectUtils.isNotEmpty(searchResults)) {
            contentAdapter.setSelectedPosition(-1);
            contentFocused = false;
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * btnDoPlay loads play data for the clicked film from its site, then loads play sources by id
     * list and hands them to handlePlaySources, passing the event data as parse. Each failure
     * dismisses the loading dialog and shows the error. btnDetail loads the detail and opens
     * VodDetailActivity. Other actions are ignored.
     */
    private void handleClickEvent(CrossSearchClickEvent event) {
        switch (event.getAction()) {
            case "btnDoPlay":
                // The copy receives idsList from the event data, read as a string.
                Kv vod = Kv.fromJson(event.getData().toJson()).set("idsList", event.getData().getString("idsList"));
                presenter.loadPlayData(vod.getString("dataFormat"), vod, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv data) {
                        VideoDetailsPresenter presenter = new VideoDetailsPresenter(data);
                        presenter.loadPlaySources(Constants.VOD_SEARCH_BY_SOURCES_ID_LIST, new IAppCallback<PlaySourcesResult>() {
                            @Override
                            public void onSuccess(PlaySourcesResult result) {
                                ViewLoading.dismiss(VodCrossSearchActivity.this);
                                handlePlaySources(result, data, event.getData(), false);
                            }

                            @Override
                            public void onError(String error) {
                                ViewLoading.dismiss(VodCrossSearchActivity.this);
                                ToastUtil.showToast(error);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        ViewLoading.dismiss(VodCrossSearchActivity.this);
                        ToastUtil.showToast(error);
                    }
                });

                break;
            case "btnDetail":
                Log.d("VIDEO_APP", "btnDetail");
                Kv detail = Kv.fromJson(event.getData().toJson());
                presenter.loadDetail(detail.getString("dataFormat"), detail, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv data) {
                        Object detailData = data;
                        showLoading(false);
                        Intent intent = new Intent(VodCrossSearchActivity.this, VodDetailActivity.class);
                        // A detail that has playList is sent whole under dataFormat stand.
                        // Otherwise only its data string is sent, under the detail's own
                        // dataFormat.
                        data.set("section", "detail").set("label", "详情").set("gridType", 11);
                        Kv arguments;
                        if (data.containsKey("playList")) {
                            arguments = Kv.by("dataFormat", "stand");
                        } else {
                            arguments = Kv.by("dataFormat", data.getString("dataFormat"));
                            detailData = data.getString("data");
                        }
                        intent.putExtra("arguments", arguments.set("data", detailData).toJson());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String error) {
                        showLoading(false);
                        ToastUtil.showToast(error);
                    }
                });
                break;
        }
    }


    private void subscribeBus() {
        // The subscription ends with the activity lifecycle through bindToLifecycle, and its
        // disposable is also kept in the base class disposables. Events are handled on the main
        // thread.
        RxBus2.getInstance().toObservable(BusEvent.class).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BusEvent>() {
            @Override
            public void onNext(BusEvent event) {
                handleBusEvent(event);
            }

            @Override
            public void onSubscribe(Disposable d) {
                VodCrossSearchActivity.this.disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handleBusEvent(BusEvent event) {
                // Only CrossSearchCompleteEvent and CrossSearchClickEvent are handled; other
                // BusEvent types are ignored. Completion is additionally posted to lloMain's queue
                // before it runs.
                if (event instanceof CrossSearchCompleteEvent) {
                    lloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            onAllSearchComplete();
                        }
                    });
                } else if (event instanceof CrossSearchClickEvent) {
                    handleClickEvent((CrossSearchClickEvent) event);
                }
            }
        });
    }

    /**
     * 列表适配器
     */
    class SiteListAdapter extends VodBaseAdapter {

        /**
         * Site cells span 5 rows by 10 columns unless the item supplies row and col.
         */
        public SiteListAdapter(List<Kv> itemList, FocusBorder border, EventProcess eventProcess) {
            super(itemList, border, eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Kv data = getItem(position);
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.rowSpan = data.getToInt("row", 5);
            lp.colSpan = data.getToInt("col", 10);
            holder.itemView.setLayoutParams(lp);
            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(data);
            }
        }
    }


    /**
     * Grid adapter that also carries button-mode state. selectedPosition marks the cell in button
     * mode (-1 for none), and keyCode holds one pending key for the next button cell bound.
     */
    private class ContentBaseAdapter extends VodBaseAdapter {

        private int selectedPosition = -1;
        private int lastPosition = -1;
        private int keyCode = 0;

        public ContentBaseAdapter(List<Kv> itemList, FocusBorder border, EventProcess eventProcess) {
            super(itemList, border, eventProcess);
        }

        /**
         * Setting the current value again does nothing. Otherwise both the old and the new
         * position are rebound, so the old cell loses the selected state and the new one gains it.
         * For example, 2 to 4 rebinds 2 and 4, while 4 to -1 rebinds only 4.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (selectedPosition != this.selectedPosition) {
                if (this.selectedPosition != -1) {
                    notifyItemChanged(this.selectedPosition);
                }
                this.selectedPosition = selectedPosition;
                if (this.selectedPosition != -1) {
                    notifyItemChanged(this.selectedPosition);
                }
            }
        }

        /**
         * Stores the key to deliver; a value equal to the one already pending is ignored. Because
         * onBindViewHolder resets it to 0, the same key can be queued again after delivery.
         */
        public void setKeyCode(int keyCode) {
            if (keyCode != this.keyCode) {
                this.keyCode = keyCode;
                if (lastPosition != -1) {
                    notifyItemChanged(lastPosition);
                }
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv data = getItem(position);
            // Content cells default to 25 rows by 40 columns unless the item supplies row and col.
            lp.rowSpan = data.getToInt("row", 25);
            lp.colSpan = data.getToInt("col", 40);
            holder.itemView.setLayoutParams(lp);
            // Only VodDetailSimpleButtonHolder cells get the selection flag and key code; other
            // holders get their spans but no data here.
            if (holder instanceof VodDetailSimpleButtonHolder) {
                // 按键码只交给按钮一次，绑定后清除
                ((VodDetailSimpleButtonHolder) holder).bindWithFocus(data, selectedPosition == position, keyCode);
                keyCode = 0;
            }
        }
    }


}
