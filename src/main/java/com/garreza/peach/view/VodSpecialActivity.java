/*
 * Runs a cross-site search for one video and lets a remote-control user browse the results. The
 * video's JSON arrives in the "parameter" extra, and CrossSearchPresenter reports each site's hits
 * through an IKvCallback. Every non-empty hit list is kept in searchResults and counted. The left
 * list shows the presenter's sites, each with a status line, and clicking a site fills the right
 * grid with that site's hits. Clicking a focused grid item enters content mode, where D-pad,
 * center and back keys are forwarded to that item's holder through ContentBaseAdapter. RxBus2
 * events close the loading dialog when searching completes and turn button clicks into player or
 * detail screens.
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

public class VodSpecialActivity extends BaseActivity {
    @Bind(R.id.txtMenuName)
    TextView txtMenuName;
    @Bind(R.id.txtVodTitle)
    TextView txtVodTitle;
    @Bind(R.id.txtDataSize)
    TextView txtDataSize;

    /**
     * Site list adapter that only sizes each cell from the item's "row" and "col" keys, using 5
     * and 10 when they are absent, and leaves rendering to VodBaseHolder.bindData.
     */
    class SiteListAdapter extends VodBaseAdapter {
        public SiteListAdapter(List<Kv> data, FocusBorder border, EventProcess eventProcess) {
            super(data, border, eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Kv item = getItem(position);
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.rowSpan = item.getToInt("row", 5);
            lp.colSpan = item.getToInt("col", 10);
            holder.itemView.setLayoutParams(lp);

            if (holder instanceof VodBaseHolder) {
                VodBaseHolder vodHolder = (VodBaseHolder) holder;
                vodHolder.bindData(item);
            }
        }
    }

    /**
     * Result-grid adapter that tracks one selected row and a pending key code. It passes both to
     * VodDetailSimpleButtonHolder so a selected item can react to remote keys.
     */
    private class ContentBaseAdapter extends VodBaseAdapter {
        /**
         * Row selected in content mode, or -1 for none.
         */
        private int selectedPosition = -1;
        private int keyPosition = -1;
        /**
         * Pending key code for the next bound button holder; 0 means none.
         */
        private int keyCode = 0;

        public ContentBaseAdapter(List<Kv> data, FocusBorder border, EventProcess eventProcess) {
            super(data, border, eventProcess);
        }

        /**
         * Both the old row and the new row are rebound so the old one drops its selected look. For
         * example, moving from 2 to 5 rebinds rows 2 and 5, and passing -1 rebinds only the old
         * row.
         */
        public void setSelectedPosition(int position) {
            if (position != selectedPosition) {
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
            }
        }

        /**
         * Stores a key code only when it differs from the pending one. Delivery happens on the
         * next rebind of a button holder, so callers follow this with notifyItemChanged on the row
         * that should receive it.
         */
        public void setKeyCode(int keyCode) {
            if (keyCode != this.keyCode) {
                this.keyCode = keyCode;
                if (this.keyPosition != -1) {
                    notifyItemChanged(keyPosition);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast requires item views to carry SpannableGridLayoutManager layout params; any
            // other params type throws ClassCastException.
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv item = getItem(position);

            // Result cells default to 25 rows by 40 columns when the item gives no size.
            lp.rowSpan = item.getToInt("row", 25);
            lp.colSpan = item.getToInt("col", 40);

            holder.itemView.setLayoutParams(lp);

            // Only button holders receive the selection flag and the key code.
            if (holder instanceof VodDetailSimpleButtonHolder) {
                ((VodDetailSimpleButtonHolder) holder).bindWithFocus(item, selectedPosition == position, keyCode);
                // Clearing the code after one bind delivers each key once. For example, after
                // setKeyCode(KEYCODE_DPAD_LEFT) and notifyItemChanged(3), row 3 binds with that
                // code and any later bind gets 0.
                keyCode = 0;
            }
        }
    }

    @Bind(R.id.tvrSiteList)
    TvRecyclerView tvrSiteList;
    @Bind(R.id.tvrContentView)
    TvRecyclerView tvrContentView;

    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    private CrossSearchPresenter crossSearchPresenter;
    /**
     * Video to search for, parsed from the "parameter" extra; its "title" must be non-empty for a
     * search to start.
     */
    private Kv vodInfo;
    /**
     * One Kv per site that returned hits, each holding the site's "dataFormat" and its "list". It
     * is a copy-on-write list, so iteration in updateSearchCount is not disturbed by adds from the
     * search callback.
     */
    private List<Kv> searchResults;

    private final String TAG = VodSpecialActivity.class.getSimpleName();

    SiteListAdapter siteListAdapter;
    ContentBaseAdapter contentAdapter;

    /**
     * Index into the presenter's site list of the site whose results the grid shows.
     */
    private int siteIndex;
    /**
     * True while a grid item is selected and remote keys are forwarded to it.
     */
    private boolean contentMode = false;
    /**
     * Last focused grid position, used by the click and key handlers.
     */
    private int contentIndex = 0;

    /**
     * Builds the screen in a fixed order. Views must be bound before listeners are attached, and
     * the listeners and bus subscription must be in place before initData starts the search that
     * feeds them.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_cross_search);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        initFocusBorder(2, 18);

        vodInfo = Kv.fromJson(this.getIntent().getStringExtra("parameter"));

        subscribeBusEvents();
        bindListeners();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Attaches item listeners: the site list switches sites on click, while the grid moves the
     * focus border and drives content mode.
     */
    private void bindListeners() {
        tvrSiteList.setSpacingWithMargins(10, 10);
        tvrSiteList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // The focus border is only shown over grid items, so it is hidden while a site is
                // focused.
                getFocusBorder().setVisible(false);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Clicking a site records it and swaps the grid to that site's stored results.
                siteIndex = position;
                updateContentAdapter();
            }
        });
        tvrContentView.setSpacingWithMargins(40, 20);
        tvrContentView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0f);
                // The border is fitted to the item's inner lloMain view when it has one, and
                // otherwise to the item itself.
                View temp = itemView.findViewById(R.id.lloMain);
                if (temp != null) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), temp, 1f, 0f);
                } else {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0);
                }
                contentIndex = position;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The first click selects the focused item (contentIndex, not the clicked
                // position) and hides the border. A click while an item is already selected shows
                // the loading dialog and sends KEYCODE_DPAD_CENTER to that item's holder.
                if (!contentMode) {
                    contentMode = true;
                    contentAdapter.setSelectedPosition(contentIndex);
                    getFocusBorder().setVisible(false);
                    contentAdapter.notifyItemChanged(contentIndex);
                } else {
                    if (contentMode) {
                        showLoading(true);
                        contentAdapter.setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);
                        contentAdapter.notifyItemChanged(contentIndex);
                    }
                }
            }
        });

        // Results come in one batch per site, so any load-more request simply turns further
        // loading off.
        tvrContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                disableLoadMore();
            }
        });
    }

    /**
     * Binds the site list to the presenter's site list, shows the video title, then starts the
     * search. The grid adapter is created later, when results arrive or a site is clicked.
     */
    private void initData() {
        siteIndex = 0;
        crossSearchPresenter = CrossSearchPresenter.getInstance();

        siteListAdapter = new SiteListAdapter(crossSearchPresenter.getSiteList(), getFocusBorder(), null);
        tvrSiteList.setAdapter(siteListAdapter);
        if (ObjectUtils.isNotEmpty(vodInfo) && !StringUtils.isEmpty(vodInfo.getStr("title"))) {
            txtVodTitle.setText(vodInfo.getStr("title"));
        }

        startSearch();
    }

    /**
     * Recounts every stored hit and refreshes the total and the site status on the UI thread via
     * lloMain.post. For example, stored results of 3 and 5 items show a total of 8.
     */
    private void updateSearchCount(final Kv searchKv) {
        lloMain.post(new Runnable() {
            @Override
            public void run() {
                int total = 0;
                for (Kv temp : searchResults) {
                    List<Kv> list = temp.getAsKvList("list");
                    if (ObjectUtils.isNotEmpty(list)) {
                        total += list.size();
                    }
                }
                txtDataSize.setText(String.format("共%d部影片", total));
                Log.d("VIDEO_APP", "收到搜索结果" + searchResults.size());
                updateSiteStatus(searchKv);
            }
        });
    }

    /**
     * Linear lookup of the stored result whose "dataFormat" equals the site name; returns null
     * when nothing matches or no results exist yet.
     */
    private Kv findSearchResult(String name) {
        if (ObjectUtils.isNotEmpty(searchResults)) {
            for (Kv item : searchResults) {
                if (StringUtils.equals(name, item.getStr("dataFormat"))) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Applies one site's new result. The grid is rebuilt only if the result belongs to the
     * currently selected site. The site's status text is set on the matching entry from findSite,
     * and then the whole site list is redrawn.
     */
    private void updateSiteStatus(Kv kv) {
        Kv vodSource = crossSearchPresenter.getSiteList().get(siteIndex);
        if (ObjectUtils.isNotEmpty(kv) && ObjectUtils.isNotEmpty(vodSource) && StringUtils.equals(vodSource.getStr("name"), kv.getStr("dataFormat"))) {
            contentAdapter = new ContentBaseAdapter(kv.getAsKvList("list"), getFocusBorder(), null);
            tvrContentView.setAdapter(contentAdapter);
        }

        String dataFormat = kv.getStr("dataFormat");
        Kv m = crossSearchPresenter.findSite(dataFormat);
        if (ObjectUtils.isNotEmpty(m)) {
            m.set("status", String.format("搜索到%d部影片", kv.getAsKvList("list").size()));
            siteListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the selected site's stored hits, or an adapter built with null data when that site has
     * none yet.
     */
    private void updateContentAdapter() {
        List<Kv> list = crossSearchPresenter.getSiteList();
        Kv vodSource = list.get(siteIndex);

        Kv searchResultKv = findSearchResult(vodSource.getStr("name"));
        if (ObjectUtils.isNotEmpty(searchResultKv) && ObjectUtils.isNotEmpty(vodSource) && StringUtils.equals(vodSource.getStr("name"), searchResultKv.getStr("dataFormat"))) {
            contentAdapter = new ContentBaseAdapter(searchResultKv.getAsKvList("list"), getFocusBorder(), null);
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
     * Searches only when the video has a title; otherwise nothing is requested and the loading
     * dialog is not shown. The dialog stays until a CrossSearchCompleteEvent reaches
     * onSearchFinished.
     */
    private void startSearch() {
        if (ObjectUtils.isNotEmpty(vodInfo) && !StringUtils.isEmpty(vodInfo.getStr("title"))) {
            showLoading(true);
            // Each search starts with a fresh result list.
            searchResults = new CopyOnWriteArrayList<>();
            crossSearchPresenter.search(vodInfo, "search", 1, new IKvCallback() {
                @Override
                public void onResult(Object data) {
                    handleResult((Kv) data);
                }

                // Empty or missing hit lists are dropped. Kept items are tagged with the
                // cross-search grid type before the site's result is stored and counted.
                public void handleResult(Kv kv) {
                    if (ObjectUtils.isNotEmpty(kv)) {
                        List<Kv> list = kv.getAsKvList("list");
                        if (ObjectUtils.isNotEmpty(list)) {
                            for (Kv temp : list) {
                                temp.set("gridType", Constants.VOD_GRID_TYPE_CROSS_SEARCH_RESULT);
                            }
                            searchResults.add(kv);
                            updateSearchCount(kv);
                        }
                    }
                }

                @Override
                public void onComplete(Kv kv) {
                }
            });
        }
    }

    private void disableLoadMore() {
        tvrContentView.setHasMoreData(false);
    }

    /**
     * Releases the search presenter and clears the bound view fields after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        crossSearchPresenter.release();
        ButterKnife.unbind(this);
    }

    /**
     * Ends the analytics page that onResume starts under the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "强力搜索页");
    }

    private void onSearchFinished() {
        showLoading(false);
        Log.d("VIDEO_APP", "全部搜索完成...");
    }

    /**
     * Chooses the next screen from the play-source result type, matching a null result as type 0.
     * Normal sources are sorted and wrapped in a VodSourcesPresenter; without a result, they are
     * built from sourceList's "playList" as a single-site section. Sync results go to
     * SynchronizationActivity as a JSON "data" extra. Any other type, or a missing presenter, ends
     * in a toast.
     */
    private void openPlayer(PlaySourcesResult result, Kv sourceList, Kv vodInfo, boolean fromHistory) {
        ViewLoading.dismiss(getApplicationContext());

        String msg = "";
        switch (result == null ? 0 : result.getData().getToInt("type", 0)) {
            case Constants.PLAY_SOURCES_NORMAL:
                VodSourcesPresenter sourcePresenter = null;
                if (ObjectUtils.isNotEmpty(result)) {
                    List sources = result.getList();
                    Collections.sort(sources);

                    sourcePresenter = new VodSourcesPresenter(sources, sourceList);
                } else if (ObjectUtils.isNotEmpty(sourceList) && sourceList.containsKey("playList")) {
                    Kv data = VodSourcesPresenter.buildSingleSiteSection(sourceList.getStr("dataFormat"), sourceList);
                    sourcePresenter = new VodSourcesPresenter(data);
                }

                if (ObjectUtils.isNotEmpty(sourcePresenter)) {
                    Intent intent = new Intent(VodSpecialActivity.this, VodPlayerActivity.class);
                    // Player arguments travel through MainDataPresenter's config rather than the
                    // intent. current is set to -1, and history playback adds forceDuration 0.
                    Kv arguments = Kv.by("sourceName", vodInfo.getStr("sourceName"))
                            .set("sourceTitle", vodInfo.getStr("sourceTitle"))
                            .set("current", -1)
                            .set("presenter", sourcePresenter.getSection());

                    if (fromHistory) {
                        arguments.set("forceDuration", 0);
                    }

                    MainDataPresenter.getInstance().setConfig(arguments);
                    startActivity(intent);
                    // Returning skips the toast below; only failures fall through with msg set.
                    return;
                } else {
                    msg = "数据错误,请升级到最新版本...";
                }
                break;
            case Constants.PLAY_SOURCES_SYNCHRONISATION:
                Intent intent = new Intent(VodSpecialActivity.this, SynchronizationActivity.class);
                intent.putExtra("data", result.getData().toJson());
                startActivity(intent);
                return;
            default:
                msg = "客户端版本过低,请升级到最新版本...";
                break;
        }

        ToastUtil.showToast(msg);
    }

    /**
     * Handles result-button clicks. "btnDoPlay" loads the site's play data, then its play sources
     * by id list, then opens the player. "btnDetail" loads details and opens VodDetailActivity.
     * Other actions are ignored, and each failure dismisses the loading dialog and toasts the
     * message.
     */
    private void handleClickEvent(CrossSearchClickEvent searchClickEvent) {
        switch (searchClickEvent.getAction()) {
            case "btnDoPlay":
                // The event data is rebuilt from JSON, so "idsList" is set on that copy.
                Kv vodInfo = Kv.fromJson(searchClickEvent.getData().toJson()).set("idsList", searchClickEvent.getData().getStr("idsList"));
                crossSearchPresenter.loadPlayData(vodInfo.getStr("dataFormat"), vodInfo, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(final Kv vodDetails) {
                        VideoDetailsPresenter presenter = new VideoDetailsPresenter(vodDetails);
                        presenter.loadPlaySources(Constants.VOD_SEARCH_BY_SOURCES_ID_LIST, new IAppCallback<PlaySourcesResult>() {
                            @Override
                            public void onSuccess(PlaySourcesResult result) {
                                ViewLoading.dismiss(VodSpecialActivity.this);
                                // vodDetails serves as the source list and the original event data
                                // as the video info for the player arguments.
                                openPlayer(result, vodDetails, searchClickEvent.getData(), false);
                            }

                            @Override
                            public void onError(String msg) {
                                ViewLoading.dismiss(VodSpecialActivity.this);
                                ToastUtil.showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        ViewLoading.dismiss(VodSpecialActivity.this);
                        ToastUtil.showToast(msg);
                    }
                });
                break;
            case "btnDetail":
                Log.d("VIDEO_APP", "btnDetail");
                Kv v = Kv.fromJson(searchClickEvent.getData().toJson());
                crossSearchPresenter.loadDetail(v.getStr("dataFormat"), v, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv vodDetails) {
                        showLoading(false);
                        Intent intent = new Intent(VodSpecialActivity.this, VodDetailActivity.class);
                        // The details are marked as a detail section and wrapped under "data" with
                        // dataFormat "stand" for VodDetailActivity.
                        vodDetails.set("section", "detail").set("label", "详情").set("gridType", 11);
                        intent.putExtra("arguments", Kv.by("dataFormat", "stand").set("data", vodDetails).toJson());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String msg) {
                        showLoading(false);
                        ToastUtil.showToast(msg);
                    }
                });
                break;
        }
    }

    /**
     * Listens on RxBus2 for the activity's lifetime via bindToLifecycle and handles events on the
     * main thread. The Disposable is also kept in the base class's disposables.
     */
    private void subscribeBusEvents() {
        RxBus2.getInstance().toObservable(BusEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BusEvent>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BusEvent vodEvent) {
                handleEvent(vodEvent);
            }

            public void handleEvent(final BusEvent vodEvent) {
                if (vodEvent instanceof CrossSearchCompleteEvent) {
                    // Completion is posted through lloMain so it runs after runnables already
                    // queued on the UI thread, such as pending count updates.
                    lloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            onSearchFinished();
                        }
                    });
                } else if (vodEvent instanceof CrossSearchClickEvent) {
                    handleClickEvent((CrossSearchClickEvent) vodEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * In content mode, D-pad keys are forwarded to the selected grid item and consumed. Back
     * leaves content mode, clears the selection, restores the border and forwards the key so the
     * item can react. It is also consumed, so the first back press does not close the screen.
     * Outside content mode every key takes the default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (contentMode) {
                    contentAdapter.setKeyCode(keyCode);
                    contentAdapter.notifyItemChanged(contentIndex);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (contentMode) {
                    contentMode = false;
                    getFocusBorder().setVisible(true);
                    contentAdapter.setSelectedPosition(-1);
                    contentAdapter.setKeyCode(keyCode);
                    contentAdapter.notifyItemChanged(contentIndex);
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * On returning to this screen, for example from the player, any selection and content mode are
     * dropped. This happens only once a grid adapter exists and results are stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(VodSpecialActivity.this, "强力搜索页");
        if (contentAdapter != null && ObjectUtils.isNotEmpty(searchResults)) {
            contentAdapter.setSelectedPosition(-1);
            this.contentMode = false;
            contentAdapter.notifyDataSetChanged();
        }
    }
}
