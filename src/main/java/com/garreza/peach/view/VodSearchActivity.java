/*
 * Search screen for a TV layout, with a list of search sites and a grid of results. A search
 * starts when a SiteSearchEvent reaches this activity while it is the current one, or when the
 * user clicks a different site with a keyword already set. startSearch clears state and then
 * routes by dataFormat: "stand" goes to the server search endpoint, and any other value goes to
 * CrossSearchPresenter. Results build up in the shared results list that the grid adapter and the
 * click handler both read, and load-more moves pageIndex forward one page at a time. Clicking a
 * result loads its detail if it has no play list, then opens the player.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.ServiceList;
import com.garreza.peach.adapter.VodBaseAdapter;
import com.garreza.peach.adapter.VodBaseHolder;
import com.garreza.peach.adapter.VodDoubleTextHolder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.entity.SearchResult;
import com.garreza.peach.entity.SearchResultEntity;
import com.garreza.peach.entity.VodSource;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.parse.callback.IKvCallback;
import com.garreza.peach.presenter.CrossSearchPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.PhoneLinkEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.SiteSearchEvent;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 视频搜索
 */
public class VodSearchActivity extends BaseActivity {
    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.tvSearchSite)
    TvRecyclerView tvSearchSite;
    @Bind(R.id.hrvContent)
    TvRecyclerView hrvContent;
    @Bind(R.id.imgQrCode)
    SimpleDraweeView imgQrCode;
    @Bind(R.id.txtInfo)
    TextView txtInfo;

    private final String tag = "SearchActivity";
    private SearchSiteAdapter siteAdapter;
    ContentBaseAdapter contentAdapter;
    /**
     * Backing list for contentAdapter and for result clicks. It is only cleared or appended to and
     * never reassigned, so the adapter created in setupAdapters always sees the current contents.
     */
    private List<Kv> results = new ArrayList<>();
    /**
     * Empty until a SiteSearchEvent sets it; a site click starts a search only when this is
     * non-empty.
     */
    private String keyword = "";
    /**
     * pageIndex is 1-based and is set back to 1 on each new search. searchMode is 0 until a
     * bus-triggered search sets it to 3. siteIndex indexes CrossSearchPresenter's site list and
     * matches the selected row of the site adapter.
     */
    private int pageIndex, searchMode = 0, siteIndex = 0;
    /**
     * dataFormat "stand" routes searches to the server (searchVod/loadMoreVod); any other value
     * goes through CrossSearchPresenter.
     */
    private String vodType = "all", dataFormat = "stand";
    /**
     * Position of the last selected result. It is reset to 0 per search, and searchVodByKv scrolls
     * to the top only while it is still 0.
     */
    private int contentFocusIndex = 0;


    /**
     * No layout or views exist yet at this point; onDataLoaded sets the content view, so no bound
     * field may be used before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(this, "搜索页");
    }

    @Override
    void onDataLoaded() {
        pageIndex = 1;
        setContentView(R.layout.activity_vod_search);
        // Must follow setContentView, because the binder finds the views in the layout that was
        // just set.
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        // Created before the listeners and adapters, since both call getFocusBorder().
        initFocusBorder(2, 10);
        // Subscribing only here means search events can be handled only once the views are bound.
        subscribeBus();
        setupListeners();
        // Runs last because it selects the initial site, refreshes the info text and requests the
        // QR code, all of which need the bound views and the focus border.
        setupAdapters();

    }

    private void setupListeners() {
        tvSearchSite.setSpacingWithMargins(10, 20);
        tvSearchSite.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                getFocusBorder().setVisible(true);
                // Moves the shared focus border onto the focused site row, with a 2dp inset
                // converted to pixels.
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, CommonUtils.dip2px(MainApp.getContext(), 2));
                siteAdapter.setFocusPosition(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Clicking the site that is already selected does nothing, so no duplicate search
                // is started.
                if (position != siteIndex) {
                    siteAdapter.setSelectedPosition(position);
                    requestQrCode();
                    siteIndex = position;
                    Kv kv = CrossSearchPresenter.getInstance().getSite(siteIndex);
                    // The new site's dataFormat decides which search path startSearch takes.
                    dataFormat = kv.getStr("dataFormat");
                    // With no keyword yet, a click only changes the selection, the QR code and the
                    // info text.
                    if (!StringUtils.isEmpty(keyword)) {
                        startSearch();
                    }
                    updateSiteInfo();
                }
            }
        });

        tvSearchSite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus clears only the focus highlight (-1 means no focused row); the
                // selected site stays marked.
                if (hasFocus) return;
                siteAdapter.setFocusPosition(-1);
            }
        });

        hrvContent.setSpacingWithMargins(40, 20);
        hrvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Recorded so that a later page from searchVodByKv does not scroll the grid back
                // to the top.
                contentFocusIndex = position;
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The adapter position indexes results directly, because the adapter renders that
                // same list.
                Kv kv = results.get(position);
                openVod(kv);
            }
        });

        hrvContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Each load-more callback advances exactly one page through loadNextPage; both search
        // paths call finishLoadMore when their request ends.
        hrvContent.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        // The grid stays hidden until a search returns items.
        hrvContent.setVisibility(View.GONE);

    }

    private void setupAdapters() {
        siteAdapter = new SearchSiteAdapter(CrossSearchPresenter.getInstance().getSiteList(), getFocusBorder(), null);
        tvSearchSite.setAdapter(siteAdapter);
        // Both adapters share the activity's focus border and get no event processor.
        contentAdapter = new ContentBaseAdapter(results, getFocusBorder(), null);
        hrvContent.setAdapter(contentAdapter);
        // A "dataFormat" in the pageConfig extra preselects the matching site; without one,
        // siteIndex keeps its default of 0.
        Kv param = Kv.fromJson(getIntent().getStringExtra("pageConfig"));
        if (!StringUtils.isEmpty(param.getStr("dataFormat"))) {
            this.siteIndex = CrossSearchPresenter.getInstance().indexOfSite(param.getStr("dataFormat"));
        }
        this.siteAdapter.setSelectedPosition(this.siteIndex);
        // Index 0 is already in view at start, so only a later site needs a scroll.
        if (this.siteIndex > 0) {
            this.tvSearchSite.scrollToPosition(this.siteIndex);
        }
        // Also copies the selected site's dataFormat into the field, replacing the "stand"
        // default.
        updateSiteInfo();
        requestQrCode();
    }

    /**
     * Shows the current site's title together with the keyword and syncs dataFormat to that site.
     * When the site entry is empty, both the text and dataFormat are left unchanged.
     */
    private void updateSiteInfo() {
        Kv kv = CrossSearchPresenter.getInstance().getSite(this.siteIndex);
        if (ObjectUtils.isNotEmpty(kv)) {
            txtInfo.setText(String.format("当前搜索站点:%s,关键字:%s", kv.getStr("title"), keyword));
            this.dataFormat = kv.getStr("dataFormat");
        }
    }

    /**
     * Hides the grid and turns off load-more before clearing, and restarts paging at page 1. The
     * adapter is not told about the cleared list here; it is notified when the next results
     * arrive.
     */
    private void resetResults() {
        hrvContent.setHasMoreData(false);
        hrvContent.setVisibility(View.GONE);
        results.clear();
        pageIndex = 1;
        contentFocusIndex = 0;
        updateSiteInfo();
    }

    /**
     * First-page server search. Sends vodType, the page and the keyword as vodTitle, with the
     * other filters empty, and replaces results with the list in the response. While the app is
     * auditing, entries whose title contains a fixed notice text are skipped.
     */
    private void searchVod() {
        Map map = MainApp.getCommonParams();
        Kv kv = Kv.by("vodPinYin", "")
                .set("page", pageIndex)
                .set("vodType", vodType)
                .set("tag", "")
                .set("vodId", "")
                .set("vodTitle", (!StringUtils.isEmpty(keyword)) ? keyword : "");
        // 0 for searches started from the site list, and 3 once handleSiteSearch has run.
        kv.set("searchMode", searchMode);
        map.put("data", kv.toJson());
        MainApp.getInstance().myOkHttp.get()
                .url(ServiceList.VOD_SEARCH)
                .params(map)
                .enqueue(new GsonResponseHandler<ResponseData<SearchResult>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Results were already cleared by startSearch, so on failure the grid is
                        // simply hidden again.
                        showLoading(false);
                        ToastUtil.showToast("搜索失败" + error_msg);
                        Log.e(tag, "搜索失败:" + error_msg);
                        // The callback can arrive after onDestroy has unbound the views, which
                        // leaves this field null.
                        if (hrvContent != null) {
                            hrvContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, ResponseData<SearchResult> response) {
                        showLoading(false);
                        // Code 0 means success; any other code leaves the list empty and shows a
                        // toast.
                        if (response.getCode() == 0) {
                            results.clear();
                            if (ObjectUtils.isNotEmpty(response.getData())) {
                                if (ObjectUtils.isNotEmpty(response.getData().getList())) {
                                    for (SearchResultEntity entity : response.getData().getList()) {
                                        Kv item = Kv.fromJson(entity.toJson());
                                        if (MainDataPresenter.getInstance().isAuditing()) {
                                            if (item.getStr("title").contains("温馨提示")) {
                                                continue;
                                            }
                                            results.add(item);
                                        } else {
                                            results.add(item);
                                        }

                                    }
                                    if (hrvContent != null) {
                                        hrvContent.setVisibility(View.VISIBLE);
                                        hrvContent.scrollToPosition(0);
                                        // After a server search, load-more stays off.
                                        hrvContent.setHasMoreData(false);
                                        hrvContent.requestFocus();
                                    }
                                }

                            }
                            // Runs for every successful response, including an empty one, so the
                            // adapter matches the cleared list.
                            contentAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast("搜索失败");
                            Log.e(tag, "搜索失败:" + response.getMessage());
                        }
                    }
                });
    }


    /**
     * Cross-site search through CrossSearchPresenter, used both for the first page and for every
     * later page. It only appends items, so startSearch's reset is what makes page 1 start from an
     * empty list. Each item is tagged with the search-result grid type before it is shown.
     */
    private void searchVodByKv() {
        CrossSearchPresenter.getInstance().search(dataFormat, keyword, pageIndex, new IKvCallback() {
            @Override
            public void onResult(Object result) {
                Kv kv = (Kv) result;
                showLoading(false);
                // Ends any pending load-more state for every result, including a first-page
                // result.
                hrvContent.finishLoadMore();
                // A response without a non-empty "list" ends here with no toast, and the grid
                // stays as it was.
                if (kv.ifNotEmptyList("list")) {
                    final List<Kv> items = kv.getAsKvList("list");
                    // A response without "pages" is treated as a single page.
                    final int pages = kv.getToInt("pages", 1);
                    if (ObjectUtils.isNotEmpty(items)) {
                        for (Kv item : items) {
                            item.set("gridType", Constants.VOD_GRID_TYPE_SEARCH_RESULT);
                        }
                        // Changes to the list and the grid are posted to the view, so they run on
                        // the main thread whichever thread the presenter answers on.
                        lloMain.post(new Runnable() {
                            @Override
                            public void run() {
                                results.addAll(items);
                                hrvContent.setVisibility(View.VISIBLE);
                                // Only a fresh search, with focus still on position 0, scrolls to
                                // the top; later pages keep the user's place.
                                if (contentFocusIndex == 0) {
                                    hrvContent.scrollToPosition(contentFocusIndex);
                                }
                                // For example, pages=3 gives more data on page 1 and page 2, and
                                // none on page 3.
                                hrvContent.setHasMoreData(pages > pageIndex);
                                hrvContent.requestFocus();
                                // Redraws the whole grid, whereas loadMoreVod notifies only the
                                // inserted range.
                                contentAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        ToastUtil.showToastLong("未搜索到影片..." + keyword);
                    }
                }
            }

            @Override
            public void onError(Kv error) {
                showLoading(false);
                hrvContent.finishLoadMore();
                ToastUtil.showToast("搜索失败");
            }
        });
    }

    /**
     * Shows or dismisses the blocking loading dialog that is tied to this activity.
     */
    private void showLoading(boolean flag) {
        if (flag) {
            ViewLoading.show(this, "搜索中,请稍候....");
        } else {
            ViewLoading.dismiss(this);
        }
    }

    private void startSearch() {
        // Resetting first makes the list empty and pageIndex 1 before any request. Because
        // resetResults also runs updateSiteInfo, the branch below follows the dataFormat of the
        // site at siteIndex.
        resetResults();
        showLoading(true);
        if (dataFormat.equals("stand")) {
            searchVod();
        } else {
            searchVodByKv();
        }
    }

    /**
     * An item that already carries a non-empty multiPlayList or playList opens straight away.
     * Otherwise its detail is loaded using the item's own dataFormat, not the activity's, and the
     * detailed Kv is played.
     */
    private void openVod(Kv kv) {
        if (kv.ifNotEmptyList("multiPlayList") || kv.ifNotEmptyList("playList")) {
            showLoading(false);
            playVod(kv);
        } else {
            CrossSearchPresenter.getInstance().loadDetail(kv.getStr("dataFormat"), kv, new IAppCallback<Kv>() {
                @Override
                public void onSuccess(Kv kv2) {
                    showLoading(false);
                    playVod(kv2);
                }

                @Override
                public void onFailure(String error) {
                    showLoading(false);
                    ToastUtil.showToast(error);
                }
            });

        }
    }


    /**
     * Builds one VodSource per multiPlayList entry, by index, and orders them with VodSource's own
     * comparison. The player's parameters, with current set to -1, travel through
     * MainDataPresenter's config; the Intent carries only the target class.
     */
    private void playVod(Kv kv) {
        List<VodSource> sources = new ArrayList<>();
        for (int i = 0; i < kv.getAsKvList("multiPlayList").size(); i++) {
            sources.add(new VodSource(kv, i));
        }
        Collections.sort(sources);
        VodSourcesPresenter sourcesPresenter = new VodSourcesPresenter(sources, kv, -1, kv.getStr("dataFormat"));
        Intent intent = new Intent(this, VodPlayerActivity.class);
        Kv param = Kv.by("sourceName", kv.getStr("dataFormat"))
                .set("sourceTitle", kv.getStr("title"))
                .set("current", -1)
                .set("presenter", sourcesPresenter.getSection());
        // Set before startActivity, so the config is already in place when the player activity
        // starts.
        MainDataPresenter.getInstance().setConfig(param);
        startActivity(intent);
    }

    /**
     * Fetches the next server page, at the pageIndex already advanced by loadNextPage, and appends
     * it with the same audit filter as searchVod.
     */
    private void loadMoreVod() {
        Map map = MainApp.getCommonParams();
        // Unlike searchVod, no vodId or searchMode is sent.
        map.put("data", Kv.by("vodPinYin", "")
                .set("page", pageIndex)
                .set("vodType", vodType)
                .set("tag", "")
                .set("vodTitle", (!StringUtils.isEmpty(keyword)) ? keyword : "").toJson());
        MainApp.getInstance().myOkHttp.get()
                .url(ServiceList.VOD_SEARCH)
                .params(map)
                .enqueue(new GsonResponseHandler<ResponseData<SearchResult>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToast("加载更多失败：" + error_msg);
                        // Rolls the page back so the next load-more asks for the same page again;
                        // for example, page 2 fails, pageIndex returns to 1, and the retry
                        // requests 2.
                        pageIndex--;
                        hrvContent.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(int statusCode, ResponseData<SearchResult> response) {
                        boolean hasMoreData = true;
                        if (response.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(response.getData())) {
                                if (ObjectUtils.isNotEmpty(response.getData().getList())) {
                                    // Marks where the new items start; for example, 20 existing
                                    // items plus 18 kept from the response give
                                    // notifyItemRangeInserted(20, 18). The count is 0 if every
                                    // entry was filtered out.
                                    int insertStart = results.size();
                                    for (SearchResultEntity entity : response.getData().getList()) {
                                        Kv item = Kv.fromJson(entity.toJson());
                                        if (MainDataPresenter.getInstance().isAuditing()) {
                                            if (item.getStr("title").contains("温馨提示")) {
                                                continue;
                                            }
                                            results.add(item);
                                        } else {
                                            results.add(item);
                                        }
                                    }
                                    hrvContent.requestFocus();
                                    contentAdapter.notifyItemRangeInserted(insertStart, results.size() - insertStart);
                                } else {
                                    ToastUtil.showToast("没有更多数据了");
                                    // An empty page ends paging for this search.
                                    hasMoreData = false;
                                }

                            } else {
                                ToastUtil.showToast("没有更多数据了");
                                hasMoreData = false;
                            }
                            hrvContent.setHasMoreData(hasMoreData);
                        } else {
                            // A non-zero code shows a toast and leaves both hasMoreData and
                            // pageIndex as they are.
                            ToastUtil.showToast("加载更多失败：" + response.getMessage());
                        }
                        // Called on every successful response so the grid leaves its loading
                        // state.
                        hrvContent.finishLoadMore();
                    }
                });
    }

    private void loadMoreByKv() {
        // Same call as the first page; it depends on pageIndex already being advanced and on
        // searchVodByKv appending rather than replacing.
        searchVodByKv();
    }

    private void loadNextPage() {
        // Incremented before the request is sent, so each branch asks for the next page.
        pageIndex++;
        if (dataFormat.equals("stand")) {
            loadMoreVod();
        } else {
            loadMoreByKv();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CrossSearchPresenter.getInstance().cancelSearch();
        TCAgent.onPageEnd(this, "搜索页");
        // Nulls the bound view fields, which is why the network callbacks check lloMain,
        // hrvContent and imgQrCode for null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and in onCreate, and ends in onPause and onDestroy.
        TCAgent.onPageStart(this, "搜索页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "搜索页");
    }

    /**
     * Requests a QR code for the site at siteIndex and shows it in imgQrCode. The request
     * parameters are serialised to JSON and then wrapped as the "parameter" string inside the
     * outer data JSON.
     */
    public void requestQrCode() {
        Map map = MainApp.getCommonParams();
        Kv param = MainApp.newRequestParameter("siteSearch");
        Kv site = CrossSearchPresenter.getInstance().getSite(siteIndex);
        if (ObjectUtils.isNotEmpty(site)) {
            // Without a site entry, the request carries no "site" key.
            param.set("site", site.getStr("dataFormat"));
        }
        map.put("data", Kv.by("parameter", param.toJson()).toJson());
        MainApp.getInstance().myOkHttp.get().url(ServiceList.SITE_SEARCH_QRCODE).params(map).enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showRoundRectToast("申请二维码失败", error_msg);
            }

            @Override
            public void onSuccess(int statusCode, final ResponseData<Kv> response) {
                if (response.getCode() == 0) {
                    // A null field means the activity has already been unbound, so the result is
                    // dropped.
                    if (lloMain == null) {
                        return;
                    }
                    lloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the runnable, since it runs later and the views
                            // may have been unbound by then.
                            if (imgQrCode != null) {
                                imgQrCode.setImageURI(response.getData().getStr("qrcode"));
                            }
                        }
                    });
                } else {
                    ToastUtils.showRoundRectToast("申请二维码失败", response.getMessage());
                }

            }
        });
    }

    /**
     * Grid adapter that reads the outer results list directly for both the item count and binding.
     * Each item's span comes from its "row" and "col" values, defaulting to 3 rows by 5 columns.
     */
    private class ContentBaseAdapter extends VodBaseAdapter {
        public ContentBaseAdapter(List<Kv> mList, FocusBorder focusBorder, EventProcess eventProcess) {
            super(mList, focusBorder, eventProcess);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast requires the grid's layout manager to be a SpannableGridLayoutManager; any
            // other layout params would throw here.
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv item = results.get(position);
            lp.rowSpan = item.getToInt("row", 3);
            lp.colSpan = item.getToInt("col", 5);
            holder.itemView.setLayoutParams(lp);
            // Holders of other types get only the span and no data.
            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(item);
            }
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }

    /**
     * Site list adapter that tracks one focused row and one selected row, where -1 means none.
     * Each setter redraws both the old and the new row and does nothing when the value is
     * unchanged. For example, moving the selection from 0 to 2 calls notifyItemChanged(0) and then
     * notifyItemChanged(2).
     */
    private class SearchSiteAdapter extends VodBaseAdapter {
        private int focusPosition = -1, selectedPosition = -1;

        public void setFocusPosition(int focusPosition) {
            if (focusPosition != this.focusPosition) {
                if (this.focusPosition != -1) {
                    this.notifyItemChanged(this.focusPosition);
                }
                this.focusPosition = focusPosition;
                if (this.focusPosition != -1) {
                    this.notifyItemChanged(this.focusPosition);
                }
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            if (selectedPosition != this.selectedPosition) {
                if (this.selectedPosition != -1) {
                    this.notifyItemChanged(this.selectedPosition);
                }
                this.selectedPosition = selectedPosition;
                if (this.selectedPosition != -1) {
                    this.notifyItemChanged(this.selectedPosition);
                }
            }
        }


        public SearchSiteAdapter(List<Kv> mList, FocusBorder focusBorder, EventProcess eventProcess) {
            super(mList, focusBorder, eventProcess);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv kv = getItem(position);
            // Every site row uses a fixed span of 5 by 10.
            lp.rowSpan = 5;
            lp.colSpan = 10;
            holder.itemView.setLayoutParams(lp);
            // Passes whether this row is the focused one and whether it is the selected one, so
            // the holder can draw each state.
            if (holder instanceof VodDoubleTextHolder) {
                ((VodDoubleTextHolder) holder).bindWithState(kv, this.focusPosition == position, this.selectedPosition == position);
            }
        }
    }

    private void subscribeBus() {
        // Bus events are delivered on the main thread and are bounded by the activity lifecycle.
        // The subscription is also added to disposables.
        RxBus2.getInstance().toObservable(BusEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BusEvent>() {
            @Override
            public void onNext(BusEvent busEvent) {
                onBusEvent(busEvent);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            public void onBusEvent(BusEvent event) {
                // Only SiteSearchEvent triggers work; PhoneLinkEvent and every other event type
                // are ignored.
                if (event instanceof PhoneLinkEvent) {
                    return;
                } else if (event instanceof SiteSearchEvent) {
                    handleSiteSearch((SiteSearchEvent) event);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleSiteSearch(SiteSearchEvent event) {
        // Only the activity currently in front reacts, so a search sent over the bus is not run by
        // a screen in the background.
        if (MainApp.getCurrentActivity() == this) {
            this.keyword = event.getKeyword();
            this.vodType = event.getVodType();
            // Overwritten again by updateSiteInfo during startSearch, using the site at the new
            // siteIndex.
            this.dataFormat = event.getDataFormat();
            int newSite = CrossSearchPresenter.getInstance().indexOfSite(dataFormat);
            // siteIndex itself changes at once so the search below uses it; the adapter selection,
            // focus and scroll are posted and happen afterwards.
            if (newSite != siteIndex) {
                siteIndex = newSite;
                lloMain.post(new Runnable() {
                    @Override
                    public void run() {
                        siteAdapter.setSelectedPosition(siteIndex);
                        siteAdapter.setFocusPosition(siteIndex);
                        tvSearchSite.scrollToPosition(siteIndex);
                    }
                });
            }
            // Marks this search as bus-triggered; the value is kept for later searches from the
            // site list too.
            this.searchMode = 3;
            this.startSearch();
        }
    }
}
