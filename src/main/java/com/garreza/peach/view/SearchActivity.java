/*
 * Runs a TV search screen where the user builds a query on an on-screen key grid, picks a hot word
 * or recommended title, or sends text from a phone via a QR code, then pages through the results.
 * Each route records its query in the shared fields searchTitle, vodId, vodType and searchMode and
 * then calls search(), which sends all of them plus the typed text and page 0. loadMore() sends
 * the same fields with the next page number. Results build up in searchResults, which the results
 * grid reads directly. Phone text arrives as a WxInputEvent on the event bus and starts a search
 * only while this activity is the current one.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.ServiceList;
import com.garreza.peach.adapter.SearchKeyAdapter;
import com.garreza.peach.adapter.VodBaseAdapter;
import com.garreza.peach.adapter.VodBaseHolder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.entity.SearchResult;
import com.garreza.peach.entity.SearchResultEntity;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.PhoneLinkEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.WxInputEvent;
import com.garreza.peach.server.DeviceServer;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.NetworkUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.tendcloud.tenddata.TCAgent;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {
    private final String TAG = "SearchActivity";

    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.lloHot)
    LinearLayout lloHot;
    @Bind(R.id.txtSearchWord)
    TextView txtSearchWord;
    @Bind(R.id.btnClear)
    RTextView btnClear;
    @Bind(R.id.btnDelete)
    RTextView btnDelete;
    @Bind(R.id.btnSearch)
    RTextView btnSearch;
    @Bind(R.id.btnChinese)
    RTextView btnChinese;
    @Bind(R.id.hrvKeys)
    TvRecyclerView hrvKeys;
    @Bind(R.id.tvSearchTools)
    TvRecyclerView tvSearchTools;
    @Bind(R.id.hrvContent)
    TvRecyclerView hrvContent;
    @Bind(R.id.aviLoading)
    AVLoadingIndicatorView aviLoading;
    @Bind(R.id.tvrHotList)
    TvRecyclerView tvrHotList;
    @Bind(R.id.tvrRecommendations)
    TvRecyclerView tvrRecommendations;
    @Bind(R.id.lloInputArea)
    PercentLinearLayout lloInputArea;
    @Bind(R.id.lloWeiXinInput)
    LinearLayout lloWeiXinInput;
    @Bind(R.id.imgQrCode)
    SimpleDraweeView imgQrCode;

    /**
     * Backing list for the results grid: search() replaces its contents, loadMore() appends to it,
     * and both the adapter and the click handler index into it by position.
     */
    private List<Kv> searchResults = new ArrayList<>();
    private int totalCount = 0;
    /**
     * Page index sent with each request. search() resets it to 0 and loadMore() increments it
     * before sending, so the first load-more asks for page 1.
     */
    private int pageNumber;

    KeysBaseAdapter keysAdapter;
    /**
     * Labels for the key grid, loaded from resources in onDataLoaded; the key adapter's item count
     * and click handler both index this array.
     */
    String[] allKeys;
    ContentBaseAdapter contentAdapter;
    HotWordsAdapter hotWordsAdapter;
    /**
     * Spans each item 1 row by 5 columns unless the item's own "row"/"col" values say otherwise.
     */
    class SearchToolsAdapter extends VodBaseAdapter{
        protected SearchToolsAdapter() {
            super(null,null,null);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The item view's layout params are assumed to come from a SpannableGridLayoutManager;
            // the cast fails if the list uses another layout manager.
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv kv = getItem(position);
            layoutParams.rowSpan = kv.getToInt("row", 1);
            layoutParams.colSpan = kv.getToInt("col", 5);
            holder.itemView.setLayoutParams(layoutParams);

            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(kv);
            }
        }
    }

    /**
     * Hot-word entries default to 2 rows by 15 columns each, so a single word spans a wide strip.
     */
    class HotWordsAdapter extends VodBaseAdapter{
        public  HotWordsAdapter(List<Kv> list, FocusBorder focusBorder, EventProcess eventProcess) {
            super(list,focusBorder,eventProcess);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv kv = getItem(position);
            layoutParams.rowSpan = kv.getToInt("row", 2);
            layoutParams.colSpan = kv.getToInt("col", 15);
            holder.itemView.setLayoutParams(layoutParams);

            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(kv);
            }
        }
    }
    /**
     * Recommended-title tiles default to 6 rows by 5 columns, taller than the 3-row search result
     * tiles.
     */
    class HotMovieAdapter extends VodBaseAdapter{
        public  HotMovieAdapter(List<Kv> list, FocusBorder focusBorder, EventProcess eventProcess) {
            super(list,focusBorder,eventProcess);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv kv = getItem(position);
            layoutParams.rowSpan = kv.getToInt("row", 6);
            layoutParams.colSpan = kv.getToInt("col", 5);
            holder.itemView.setLayoutParams(layoutParams);

            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(kv);
            }
        }
    }
    HotMovieAdapter hotMovieAdapter;
    /**
     * Mode sent to the server; set to one of the Constants.SEARCH_BY_* values by whichever route
     * last started a search, and reused unchanged by loadMore().
     */
    private int searchMode;

    /**
     * The same list is passed to the superclass, but binding and item count read searchResults
     * directly, so this adapter always reflects the activity's list. Results default to 3 rows by
     * 5 columns.
     */
    private class ContentBaseAdapter extends VodBaseAdapter {

        public ContentBaseAdapter(List<Kv> list, FocusBorder focusBorder, EventProcess eventProcess) {
            super(list, focusBorder, eventProcess);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            Kv kv = searchResults.get(position);
            layoutParams.rowSpan = kv.getToInt("row", 3);
            layoutParams.colSpan = kv.getToInt("col", 5);
            holder.itemView.setLayoutParams(layoutParams);

            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(kv);
            }
        }

        @Override
        public int getItemCount() {
            return searchResults.size();
        }
    }

    /**
     * Fills the key grid from allKeys, one 1×1 cell per key, using SearchKeyAdapter as the view
     * holder.
     */
    private class KeysBaseAdapter extends RecyclerView.Adapter {

        public KeysBaseAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_key, parent, false);
            return new SearchKeyAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            // Fixed spans ignore any per-item data: every key occupies exactly one cell.
            layoutParams.rowSpan = 1;

            layoutParams.colSpan = 1;
            holder.itemView.setLayoutParams(layoutParams);

            ((SearchKeyAdapter) holder).setTitle(allKeys[position]);
        }

        @Override
        public int getItemCount() {
            return allKeys.length;
        }
    }


    /**
     * Query text used by the title-based modes: set from a hot word or a phone input event, and
     * cleared by resetSearch.
     */
    private String searchTitle;

    private String vodId;

    /**
     * "all" unless a recommended title or phone event supplies a specific type; the pinyin and
     * hot-word searches put it back to "all".
     */
    private String vodType = "all";

    /**
     * True while txtSearchWord shows the hint text instead of typed input. The first key press
     * clears the hint, and Delete and Search do nothing while it is set, so the hint is never
     * edited or sent as a query.
     */
    private boolean inputEmpty = true;

    /**
     * Cached response of the QR request; loadQrCode reuses it instead of requesting again, and
     * resetInputMode clears it.
     */
    private Kv qrCodeData;
    private boolean wxInputMode = false;




    /**
     * Shares one handler among the four buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btnClear, R.id.btnDelete, R.id.btnSearch, R.id.btnChinese})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                resetSearch();
                break;
            case R.id.btnDelete:
                // The emptiness check below reads the text captured before trimming, so
                // resetSearch runs on a press made when the field is already empty, not on the
                // press that removes the last character.
                if(!inputEmpty) {
                    String text = txtSearchWord.getText().toString();
                    if (StringUtils.isNotEmpty(text)) {
                        txtSearchWord.setText(text.substring(0, text.length() - 1));
                    }
                    if (StringUtils.isEmpty(text)) {
                        resetSearch();
                    }
                }
                break;
            case R.id.btnSearch:
                // Searching requires real typed input: hint showing or empty field means the press
                // is ignored.
                if(!inputEmpty && StringUtils.isNotEmpty(txtSearchWord.getText().toString())) {
                    vodType = "all";
                    // A typed query is sent as pinyin with every type included; searchTitle and
                    // vodId keep whatever values earlier searches left.
                    searchMode = Constants.SEARCH_BY_PINYIN;
                    resetInputMode();
                    search();
                }
                break;
            case R.id.btnChinese:
                toggleChineseInput();
                break;
        }
    }

    /**
     * 创建时
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the page-view count for this screen; onPause and onDestroy end it and onResume
        // starts it again.
        TCAgent.onPageStart(this,"搜索页");
    }

    /**
     * Builds the screen in order: layout, then view binding, then everything that touches bound
     * views. The key array must load before initAdapters, because the key adapter reads allKeys
     * for its count.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        allKeys = getResources().getStringArray(R.array.all_keys);
        initFocusBorder(2, 10);
        aviLoading.smoothToHide();
        subscribeBus();
        setListeners();
        initAdapters();
    }

    /**
     * 设置监听者
     */
    private void setListeners() {
        //审核模式下隐藏中文输入按钮
        boolean auditing = MainDataPresenter.getInstance().getAppSetting().getBoolean("auditing", false);
        // When the app setting "auditing" is true the Chinese-input button is hidden, so the QR
        // phone-input route is not offered.
        if (auditing) {
            btnChinese.setVisibility(View.GONE);
        }

        hrvKeys.setSpacingWithMargins(10, 10);

        hrvKeys.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) { }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
            }

            // Appends the clicked key to the query. On the first key after a reset, the hint text
            // is cleared first, so pressing "a" then "b" leaves "ab" rather than the hint followed
            // by "ab".
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                String key = allKeys[position];

                if(inputEmpty) {
                    txtSearchWord.setText("");
                    inputEmpty = false;
                }

                txtSearchWord.setText(txtSearchWord.getText().toString() + key);
            }
        });
        // Focus moving onto the key grid hides the highlight border, which is used only on the
        // picture lists, and makes the four buttons focusable again.
        hrvKeys.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getFocusBorder().setVisible(false);
                    btnClear.setFocusable(true);
                    btnDelete.setFocusable(true);
                    btnSearch.setFocusable(true);
                    btnChinese.setFocusable(true);
                }
            }
        });
        hrvKeys.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });

        tvSearchTools.setSpacingWithMargins(20, 20);

        tvSearchTools.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, CommonUtils.dip2px(MainApp.getContext(), 2f));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        tvSearchTools.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Picture lists show the focus border and move it to the selected item, with a 2dp offset
        // only on the tools list; the buttons hide it.
        hrvContent.setSpacingWithMargins(40, 20);

        hrvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) { }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0);
            }

            // Opens the detail screen for the clicked result. The result's own map is tagged with
            // section, label and grid type, then wrapped with a data format marker and passed as
            // JSON in the "arguments" extra.
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                Kv kv = searchResults.get(position);

                Intent intent = new Intent(SearchActivity.this, VodDetailActivity.class);
                kv.set("section", "detail").set("label", "详情").set("gridType", 11);
                intent.putExtra("arguments", Kv.by("dataFormat", "haiguai").set("data", kv).toJson());
                startActivity(intent);

            }
        });

        hrvContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Called by the grid when focus nears the end of the list while more data is flagged,
        // which search() and onLoadMoreResponse control through setHasMoreData.
        hrvContent.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        tvrHotList.setSpacingWithMargins(20, 60);
        tvrHotList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) { }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Reads the word from the same hot-word list the adapter was built from, so the
                // clicked position matches the displayed item.
                searchTitle = MainDataPresenter.getInstance().getHotWords().get(position).getStr("word");
                vodType = "all";
                searchMode = Constants.SEARCH_BY_TITLE;
                resetInputMode();
                search();
            }
        });
        tvrHotList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        tvrRecommendations.setSpacingWithMargins(50, 20);
        tvrRecommendations.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) { }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Reads from the same hot-movie list that backs hotMovieAdapter and searches by
                // that title's id and type.
                Kv kv = MainDataPresenter.getInstance().getHotMovie().getAsKvList("list").get(position);
                vodId = kv.getStr("vodId");
                vodType = kv.getStr("vodType");
                searchMode = Constants.SEARCH_BY_MEDIA_ID;
                resetInputMode();
                search();
            }
        });
        tvrRecommendations.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });


        btnClear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getFocusBorder().setVisible(false);
            }
        });
        btnDelete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getFocusBorder().setVisible(false);
            }
        });
        btnSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getFocusBorder().setVisible(false);
            }
        });
        btnChinese.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getFocusBorder().setVisible(false);
            }
        });

        // Initial state: results hidden and the hot words and recommendations shown until a search
        // runs.
        hrvContent.setVisibility(View.GONE);
        lloHot.setVisibility(View.VISIBLE);

    }

    private void initAdapters() {
        keysAdapter = new KeysBaseAdapter();
        hrvKeys.setAdapter(keysAdapter);

        // No event process is passed to any of these adapters; clicks are handled by the list
        // listeners set in setListeners.
        contentAdapter = new ContentBaseAdapter(searchResults, getFocusBorder(), null);
        hrvContent.setAdapter(contentAdapter);

        hotWordsAdapter = new HotWordsAdapter(MainDataPresenter.getInstance().getHotWords(), getFocusBorder(), null);
        tvrHotList.setAdapter(hotWordsAdapter);

        hotMovieAdapter = new HotMovieAdapter(MainDataPresenter.getInstance().getHotMovie().getAsKvList("list"), getFocusBorder(), null);
        tvrRecommendations.setAdapter(hotMovieAdapter);

        // Callers can open this screen straight into QR phone-input mode with the boolean extra
        // "openChinese"; since wxInputMode starts false, one toggle switches it on.
        boolean openChinese = getIntent().getBooleanExtra("openChinese", false);
        if(openChinese) {
            toggleChineseInput();
        }
    }

    /**
     * Returns to the idle state: hint text shown, inputEmpty set, title cleared, results hidden
     * with load-more off, and hot lists visible. vodId, vodType and searchMode are left as they
     * are.
     */
    private void resetSearch() {
        inputEmpty = true;
        aviLoading.smoothToHide();
        searchTitle = "";
        hrvContent.setHasMoreData(false);
        hrvContent.setVisibility(View.GONE);
        lloHot.setVisibility(View.VISIBLE);
        pageNumber = 0;
        txtSearchWord.setText(R.string.STR_SEARCH_TIPS);
    }

    /**
     * Switches between the key grid and the QR input panel. The button's label and icon show the
     * mode a press would switch to: English while the QR panel is up, Chinese otherwise.
     */
    private void toggleChineseInput() {
        wxInputMode = !wxInputMode;
        if(wxInputMode) {
            btnChinese.setText("英文");
            btnChinese.getHelper().setIconNormal(getResources().getDrawable(R.drawable.icon_en));
            btnChinese.invalidate();
            lloInputArea.setVisibility(View.GONE);
            lloWeiXinInput.setVisibility(View.VISIBLE);
            // Uses the cached QR code when present and otherwise requests a new one.
            loadQrCode();
        } else{
            btnChinese.setText("中文");
            btnChinese.getHelper().setIconNormal(getResources().getDrawable(R.drawable.icon_cn));
            btnChinese.invalidate();
            lloInputArea.setVisibility(View.VISIBLE);
            lloWeiXinInput.setVisibility(View.GONE);
        }
    }
    /**
     * Forces key-grid mode before each search. Clearing qrCodeData means the next switch to QR
     * mode requests a fresh code.
     */
    private void resetInputMode() {
        wxInputMode = false;
        btnChinese.setText("中文");
        btnChinese.getHelper().setIconNormal(getResources().getDrawable(R.drawable.icon_cn));
        btnChinese.invalidate();
        lloInputArea.setVisibility(View.VISIBLE);
        lloWeiXinInput.setVisibility(View.GONE);

        qrCodeData = null;
    }

    /**
     * 搜索
     */
    private void search() {
        // Sends page 0 of a new query. The typed text is read even for title, id and phone
        // searches, so the hint text can be sent as vodPinYin in those modes.
        String text = txtSearchWord.getText().toString();
        lloHot.setVisibility(View.GONE);

        pageNumber = 0;

        aviLoading.smoothToShow();

        // Results stay hidden and load-more stays off until a non-empty response comes back, so no
        // page request can overlap the new search.
        hrvContent.setHasMoreData(false);
        hrvContent.setVisibility(View.GONE);

        Map params = MainApp.getCommonParams();

        // Every field goes into the payload whatever the mode; searchMode tells the request which
        // kind of search this is. The whole map is sent as one JSON string in the "data" parameter
        // next to the app's common parameters.
        Kv kv = Kv.by("vodPinYin", text)
                .set("page", pageNumber)
                .set("vodType", vodType)
                .set("tag", "")
                .set("vodId", vodId)
                .set("vodTitle",StringUtils.isNotEmpty(searchTitle) ? searchTitle : "");
        kv.set("searchMode", searchMode);

        params.put("data", kv.toJson());
        MainApp.getInstance().myOkHttp.get().url(ServiceList.searchUrl)
                .params(params).enqueue(new GsonResponseHandler<ResponseData<SearchResult>>() {
            // On a network failure the hot lists stay hidden as well, leaving only the input area
            // until the user acts again.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToast("搜索失败" + error_msg);
                Log.e(TAG, "搜索失败:" + error_msg);
                aviLoading.smoothToHide();
                hrvContent.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, ResponseData<SearchResult> response) {
                onSearchResponse(statusCode, response);
            }

            public void onSearchResponse(int statusCode, ResponseData<SearchResult> response) {
                aviLoading.smoothToHide();
                if (response.getCode() == 0) {
                    // With code 0 the old results are cleared even if the new list is empty. In
                    // that case the grid stays hidden, but the adapter is still notified so it
                    // matches the emptied list.
                    searchResults.clear();
                    if (ObjectUtils.isNotEmpty(response.getData())) {
                        if (ObjectUtils.isNotEmpty(response.getData().getList())) {
                            totalCount = response.getData().getTotal();

                            for (SearchResultEntity entity : response.getData().getList()) {
                                Kv kv = Kv.fromJson(entity.toJson());

                                // While the app is in audit mode, entries whose title contains the
                                // notice text are left out; the rest are kept in server order.
                                if(MainDataPresenter.getInstance().isAuditing()) {//审核中屏蔽提示条目
                                    if(kv.getStr("title").contains("温馨提示")) {
                                        continue;
                                    }else{
                                        searchResults.add(kv);
                                    }
                                }else{
                                    searchResults.add(kv);
                                }
                            }

                            // Shown only when the list is non-empty: scrolled to the top,
                            // load-more enabled, and focus moved onto the results so the remote
                            // can navigate them.
                            hrvContent.setVisibility(View.VISIBLE);
                            hrvContent.scrollToPosition(0);
                            hrvContent.setHasMoreData(true);
                            hrvContent.requestFocus();
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast("搜索失败");
                    Log.e(TAG, "搜索失败:" + response.getMessage());
                }
            }


        });
    }


    /**
     * 加载更多
     */

    private void loadMore() {
        // Increments the page before building the request, so after search() the first call asks
        // for page 1 and the next for page 2.
        pageNumber++;
        String text = txtSearchWord.getText().toString();

        Map params = MainApp.getCommonParams();
        Kv kv = Kv.by("vodPinYin", text)
                .set("page", pageNumber)
                .set("vodType", vodType)
                .set("tag", "")
                .set("vodId", vodId)
                .set("vodTitle",StringUtils.isNotEmpty(searchTitle) ? searchTitle : "");
        kv.set("searchMode", searchMode);
        params.put("data", kv.toJson());

        aviLoading.smoothToShow();
        MainApp.getInstance().myOkHttp.get().url(ServiceList.searchUrl)
                .params(params).enqueue(new GsonResponseHandler<ResponseData<SearchResult>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                aviLoading.smoothToHide();
                ToastUtil.showToast("加载更多失败：" + error_msg);
                hrvContent.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, ResponseData<SearchResult> response) {
                onLoadMoreResponse(statusCode, response);

            }

            // Appends non-empty pages and notifies only the inserted range. For example, with 20
            // results present and 18 of 20 new entries kept after filtering, the insert is
            // reported as starting at 20 with count 18. An empty page turns load-more off.
            public void onLoadMoreResponse(int statusCode, ResponseData<SearchResult> response) {
                aviLoading.smoothToHide();
                if (response.getCode() == 0) {

                    boolean hasMore = true;
                    if (ObjectUtils.isNotEmpty(response.getData()) &&
                            ObjectUtils.isNotEmpty(response.getData().getList())) {
                        totalCount = response.getData().getTotal();
                        int insertStart = searchResults.size();
                        for (SearchResultEntity entity : response.getData().getList()) {
                            Kv kv = Kv.fromJson(entity.toJson());

                            if(MainDataPresenter.getInstance().isAuditing()) {
                                if(kv.getStr("title").contains("温馨提示")) {
                                    continue;
                                }else{
                                    searchResults.add(kv);
                                }
                            }else{
                                searchResults.add(kv);
                            }
                        }
                        hrvContent.requestFocus();
                        contentAdapter.notifyItemRangeInserted(insertStart, searchResults.size() - insertStart);
                    }else {
                        ToastUtil.showToast("没有更多数据了");
                        hasMore = false;
                    }
                    hrvContent.setHasMoreData(hasMore);

                } else {
                    ToastUtil.showToast("加载更多失败：" + response.getMessage());
                }
                // Every response ends the grid's loading state, including a non-zero code. The
                // failure callback does the same, so the grid can request again.
                hrvContent.finishLoadMore();
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        TCAgent.onPageEnd(this,"搜索页");
        // Clears the bound view fields. This is why the QR callback checks lloMain and imgQrCode
        // for null before using them.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"搜索页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"搜索页");
    }


    /**
     * 加载二维码
     */
    public void loadQrCode() {
        // Shows the cached code without a network call when one exists from an earlier request in
        // this input session.
        if(ObjectUtils.isNotEmpty(qrCodeData)) {
            imgQrCode.setImageURI(qrCodeData.getStr("qrcode"));
        }else {
            Map params = MainApp.getCommonParams();

            // The QR parameter is "wxInput;" followed by this device's IP address, a colon and
            // DeviceServer.port.
            String strParams = "wxInput;" + NetworkUtils.getIpAddress(this) + ":" + DeviceServer.port;
            Kv kv = Kv.by("parameter", strParams);
            params.put("data", kv.toJson());

            MainApp.getInstance().myOkHttp.get().url(ServiceList.qrCodeUrl)
                    .params(params).enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtils.showRoundRectToast("申请二维码失败", error_msg);
                }

                @Override
                public void onSuccess(int statusCode, ResponseData<Kv> response) {
                    onQrCodeResponse(statusCode, response);
                }

                public void onQrCodeResponse(int statusCode, final ResponseData<Kv> response) {
                    if (response.getCode() == 0) {
                        if (lloMain == null) {
                            return;
                        }
                        // The cache and image are updated in a runnable posted to lloMain, not
                        // directly in the callback.
                        lloMain.post(new Runnable() {
                            @Override
                            public void run() {
                                qrCodeData = response.getData();
                                if (imgQrCode != null) {
                                    imgQrCode.setImageURI(qrCodeData.getStr("qrcode"));
                                }
                            }
                        });
                    } else {
                        ToastUtils.showRoundRectToast("申请二维码失败", response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Listens for bus events on the main thread for as long as the lifecycle binding allows. The
     * subscription is also added to disposables, and only WxInputEvent triggers any work here.
     */
    private void subscribeBus() {
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BusEvent value) {
                        onBusEvent(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }


                    public void onBusEvent(BusEvent event) {
                        if (event instanceof PhoneLinkEvent) {
                            // 手机连接事件不在此处理
                        } else if (event instanceof WxInputEvent) {
                            onWxInput((WxInputEvent) event);
                        }
                    }
                });
    }

    private void onWxInput(WxInputEvent event) {

        // Only the foreground instance reacts, so other instances of this screen ignore phone
        // input. The event's title and type become the query and the search runs in phone-input
        // mode.
        if (MainApp.getCurrentActivity() == SearchActivity.this) {
            searchTitle = event.getTitle();
            vodType = event.getVodType();
            searchMode = Constants.SEARCH_BY_WEIXIN_INPUT;

            // Resets focus as if the key grid had gained focus: border hidden and buttons
            // focusable, before search() moves focus to the results.
            getFocusBorder().setVisible(false);
            btnClear.setFocusable(true);
            btnDelete.setFocusable(true);
            btnSearch.setFocusable(true);
            btnChinese.setFocusable(true);

            pageNumber = 0;
            search();
        }
    }

}
