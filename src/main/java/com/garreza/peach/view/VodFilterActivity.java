/*
 * Shows a TV-style screen that lists video titles for one vodType and lets the user narrow them
 * with filter sections or through a cross-filter QR code. onDataLoaded binds the views, applies
 * any preset from the intent and calls loadFilterData, which builds the filter section list and
 * asks DoubanPresenter for the first page. Selected values live in filterValues, and
 * buildRequestParams turns them, plus page and vodType, into the parameters for every refresh and
 * load-more. Changing a filter, or receiving a CrossFilterEvent on RxBus2, resets page to 1 and
 * refreshes. The content adapter reads presenter.items directly, so it must be notified after each
 * presenter call.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.ServiceList;
import com.garreza.peach.adapter.FilterVodHeaderAdapter;
import com.garreza.peach.adapter.PlaceholderAdapter;
import com.garreza.peach.adapter.VodContentAdapter;
import com.garreza.peach.entity.FilterParameters;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.DoubanPresenter;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.CrossFilterEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.server.DeviceServer;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.NetworkUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.StaggeredGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class VodFilterActivity extends BaseActivity {

    private final String tag = "VodFilterActivity";

    /**
     * Looked up from MainDataPresenter by vodType. Both adapters and the content click handler
     * read its section list.
     */
    private FilterParameters filterParameters;
    /**
     * One-based page of results; buildRequestParams turns it into the start offset at 20 titles
     * per page.
     */
    private int page;
    private String vodType;
    private int selectedSectionPosition;

    private FilterAdapter filterAdapter;
    private MovieDataAdapter movieAdapter;
    private DoubanPresenter presenter;


    @Bind(R.id.trvFilterSectionView)
    TvRecyclerView trvFilterSectionView;
    @Bind(R.id.trvContentView)
    TvRecyclerView trvContentView;
    @Bind(R.id.btnMore)
    Button btnMore;
    @Bind(R.id.aviLoading)
    AVLoadingIndicatorView aviLoading;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.txtWord)
    RTextView txtWord;
    @Bind(R.id.imgQrCode)
    SimpleDraweeView imgQrCode;
    @Bind(R.id.lloCrossFilterInput)
    LinearLayout lloCrossFilterInput;
    private Kv qrResult;
    private boolean filterExpanded = false;

    /**
     * Current choice per filter section, keyed by section label. Only these five keys are changed
     * by parseFilterData and onFilterSelected, and a value containing 全部 adds no restriction for
     * that section.
     */
    private Map<String, String> filterValues = new HashMap<String, String>(){{
        put("排序", "热度");
        put("影片类型", "全部");
        put("国家/地区", "全部");
        put("上映时间", "全部");
        put("特色标签", "全部");
    }};

    /**
     * Maps a 上映时间 choice to the "from,to" year pair sent as year_range: a single year maps to
     * itself and a decade to its ten years, e.g. 90年代 gives 1990,1999.
     */
    private Map<String, String> yearRanges = new HashMap<String, String>() {
        {
            put("2020", "2020,2020");
            put("2019", "2019,2019");
            put("2018", "2018,2018");
            put("2017", "2017,2017");
            put("2016", "2016,2016");
            put("2015", "2015,2015");
            put("2014", "2014,2014");
            put("2013", "2013,2013");
            put("2012", "2012,2012");
            put("2011", "2011,2011");

            put("2010年代", "2010,2019");
            put("2000年代", "2000,2009");
            put("90年代", "1990,1999");
            put("80年代", "1980,1989");
            put("70年代", "1970,1979");
            put("60年代", "1960,1969");

            put("更早", "1,1959");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        // The layout must be set before ButterKnife.bind, and binding must come before the scaling
        // and listener setup, which use the bound fields.
        setContentView(R.layout.activity_filter_video);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);

        this.initFocusBorder(2, 18);

        String key = getIntent().getStringExtra("key");
        if (!StringUtils.isEmpty(key)) {
            vodType = key;
        }
        // The starters' preset, "影片类型=动作,排序=评分": keys this screen filters on are taken
        parseFilterData(getIntent().getStringExtra("data"));

        // Because the preset above is parsed before initData runs, the first request already
        // carries the preset filter values.
        initListeners();
        initData();

        this.subscribeBus();
    }

    /**
     * Expects "key=value" pairs separated by commas; pairs without exactly one "=" and keys that
     * are not filters here are skipped.
     */
    void parseFilterData(String filterData) {
        if (StringUtils.isEmpty(filterData)) {
            return;
        }
        // Example: 影片类型=动作,foo=bar,排序 updates only 影片类型; foo is not a known key and 排序 has no
        // value, so both are skipped.
        for (String filterSingle : filterData.split(",")) {
            String[] splitSingle = filterSingle.split("=");
            if (splitSingle.length == 2 && filterValues.containsKey(splitSingle[0])) {
                filterValues.put(splitSingle[0], splitSingle[1]);
            }
        }
    }

    private void initListeners() {
        // Each layout pass of the section list pulls focus back to it.
        this.trvFilterSectionView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                trvFilterSectionView.requestFocus();
            }
        });
        this.trvFilterSectionView.setSpacingWithMargins(20, 20);
        this.trvFilterSectionView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moves the shared focus border onto the newly selected filter row.
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0f);

                selectedSectionPosition = position;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        this.trvContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                trvContentView.requestFocus();
            }
        });
        this.trvContentView.setSpacingWithMargins(20, 20);
        this.trvContentView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1f, 0f);

                selectedSectionPosition = position;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Clicks do nothing until filter parameters with at least one section have loaded.
                if (ObjectUtils.isNotEmpty(filterParameters) && ObjectUtils.isNotEmpty(filterParameters.getFilterDataList())) {
                    Kv keyValue = presenter.items.get(position);
                    // Only items whose dataFormat is douban open the detail screen, which receives
                    // the whole item as JSON under arguments. Other items ignore the click.
                    if (StringUtils.equals(keyValue.getStr("dataFormat"), "douban")) {
                        Intent intent = new Intent(VodFilterActivity.this, VodDetailActivity.class);
                        intent.putExtra("arguments", keyValue.toJson());
                        startActivity(intent);
                    }
                }
            }
        });

        this.trvContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                aviLoading.smoothToShow();
                // page is advanced before the request because buildRequestParams derives start
                // from it. onError steps it back, so the next attempt asks for the same page.
                page++;
                // The size before loading marks where the new items begin: e.g. 20 items before
                // and 40 after notify an insert of 20 items at position 20.
                final int count = presenter.items.size();
                presenter.loadMore(buildRequestParams(), new IPresenterCallback<Map<String, Integer>>() {
                    @Override
                    public void onSuccess(Map<String, Integer> data) {
                        aviLoading.smoothToHide();
                        movieAdapter.notifyItemRangeInserted(count, presenter.items.size() - count);
                        // Once the presenter reports exhaustion, load-more stops firing and a
                        // toast says all data has loaded.
                        trvContentView.setHasMoreData(!presenter.isExhausted());
                        if (presenter.isExhausted()) {
                            ToastUtil.showToast("数据全部加载完成");
                        }
                        // finishLoadMore runs on both the success and error paths, so the list can
                        // accept the next load-more trigger.
                        trvContentView.finishLoadMore();
                    }

                    @Override
                    public void onError(String error) {
                        aviLoading.smoothToHide();
                        ToastUtil.showToast("加载更多失败：" + error);
                        page--;
                        trvContentView.finishLoadMore();
                    }
                });
            }
        });

        this.btnMore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The border is drawn around the button's parent, offset by 20dp converted to
                    // pixels.
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), (View) view.getParent(), 1.0f, CommonUtils.dip2px(MainApp.getContext(), 20));
                }
            }
        });

        this.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While MainDataPresenter reports auditing, the cross-filter mode cannot be
                // opened.
                if (MainDataPresenter.getInstance().isAuditing()) {
                    return;
                }
                toggleFilterMode();
            }
        });
    }

    /**
     * Switches between the filter section list and the cross-filter panel. Opening the panel also
     * requests the QR code, and onKeyDown reads filterExpanded so that Back closes the panel.
     */
    private void toggleFilterMode() {
        this.filterExpanded = !this.filterExpanded;
        if (this.filterExpanded) {
            this.trvFilterSectionView.setVisibility(View.GONE);
            this.lloCrossFilterInput.setVisibility(View.VISIBLE);
            this.requestQrCode();
        } else {
            this.trvFilterSectionView.setVisibility(View.VISIBLE);
            this.lloCrossFilterInput.setVisibility(View.GONE);
        }
    }

    private void loadFilterData() {
        // If there are no parameters for this vodType, only a toast is shown and no presenter or
        // adapters are created.
        filterParameters = MainDataPresenter.getInstance().findFilterParameters(vodType);
        if (filterParameters == null) {
            ToastUtil.showToastLong("没有找到更多数据");
            return;
        }

        // The presenter is kept across calls, so it is built with whatever vodType is current at
        // its first creation.
        if (presenter == null) {
            presenter = new DoubanPresenter(vodType);
        }

        page = 1;

        // The section adapter is attached before the request, so the filters appear while titles
        // load. The content adapter is created only after the first refresh succeeds.
        filterAdapter = new FilterAdapter();
        this.trvFilterSectionView.setAdapter(filterAdapter);

        this.aviLoading.smoothToShow();
        // On error no content adapter is attached, and the content list stays empty.
        presenter.refresh(buildRequestParams(), new IPresenterCallback() {
            @Override
            public void onSuccess(Object data) {
                aviLoading.smoothToHide();
                initContentAdapter();
            }

            @Override
            public void onError(String error) {
                aviLoading.smoothToHide();
                ToastUtil.showToast("加载失败:" + error);
            }
        });
    }

    private void initContentAdapter() {
        movieAdapter = new MovieDataAdapter();
        this.trvContentView.setAdapter(movieAdapter);
    }

    private void initData() {
        this.loadFilterData();
    }

    /**
     * Called from the section rows. The special value 更多 moves focus to btnMore and opens
     * cross-filter mode instead of filtering.
     */
    public void onFilterSelected(String filterKey, String selected) {
        if (StringUtils.equals(selected, "更多")) {
            CommonUtils.onMoveFocusBorder(getFocusBorder(), btnMore, 1f, 0f);
            if (MainDataPresenter.getInstance().isAuditing()) {
                return;
            }
            toggleFilterMode();
            return;
        }
        // Unknown keys and re-selecting the current value are ignored, so only a real change
        // triggers a reload.
        if (filterValues.containsKey(filterKey) && !StringUtils.equals(filterValues.get(filterKey), selected)) {
            filterValues.put(filterKey, selected);
            this.reloadContent();
        }
    }

    /**
     * Reloads page 1 with the current filterValues into the existing content adapter. Both
     * callbacks notify movieAdapter, so it must already exist.
     */
    public void reloadContent() {
        if (presenter == null) {
            presenter = new DoubanPresenter(vodType);
        }

        page = 1;

        this.aviLoading.smoothToShow();
        presenter.refresh(buildRequestParams(), new IPresenterCallback() {
            @Override
            public void onSuccess(Object data) {
                aviLoading.smoothToHide();
                movieAdapter.notifyDataSetChanged();
                // setHasMoreData(true) re-enables load-more, which an earlier exhausted result may
                // have turned off, and the list jumps back to the top for the new results.
                trvContentView.setHasMoreData(true);
                trvContentView.finishLoadMore();
                trvContentView.scrollToPosition(0);
            }

            @Override
            public void onError(String error) {
                aviLoading.smoothToHide();
                // refresh emptied presenter.items
                movieAdapter.notifyDataSetChanged();
                ToastUtil.showToast("加载失败:" + error);
            }
        });
    }

    /**
     * Builds one request. start is (page-1)*20, e.g. page 3 gives start 40, while range stays
     * 0,20. Sections whose value contains 全部 add nothing.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("range", "0,20");
        params.put("start", (page-1)*20 + "");

        // The sort label is mapped to an index and then to a one-letter code: 热度 U, 标记 T, 评分 S, 時間
        // R. Any other label gives -1 and no sort parameter at all.
        int sortIndex = 2;
        switch (filterValues.get("排序")) {
            case "热度":
                sortIndex = 0;
                break;
            case "标记":
                sortIndex = 1;
                break;
            case "评分":
                sortIndex = 2;
                break;
            case "时间":
                sortIndex = 3;
                break;
            default:
                sortIndex = -1;
                break;
        }
        switch (sortIndex) {
            case 0:
                params.put("sort", "U");
                break;
            case 1:
                params.put("sort", "T");
                break;
            case 2:
                params.put("sort", "S");
                break;
            case 3:
                params.put("sort", "R");
                break;
        }

        List<String> tags = new ArrayList<String>();
        // Unless vodType is 全部形式, it goes into its own parameter and into tags, and any 特色标签
        // choice is appended. For example, vodType A and tag B give tags A,B, and with neither,
        // tags is sent as an empty string.
        if (!vodType.equalsIgnoreCase("全部形式")) {
            params.put("vodType", vodType);
            tags.add(vodType);
        }

        if (!StringUtils.contains(filterValues.get("特色标签"), "全部")) {
            tags.add(filterValues.get("特色标签"));
        }

        if (tags.size() > 0) {
            params.put("tags", StringUtils.join(tags, ","));
        } else {
            params.put("tags", "");
        }

        if (!StringUtils.contains(filterValues.get("影片类型"), "全部")) {
            params.put("genres", filterValues.get("影片类型"));
        }

        if (!StringUtils.contains(filterValues.get("国家/地区"), "全部")) {
            params.put("countries", filterValues.get("国家/地区"));
        }

        if (!StringUtils.contains(filterValues.get("上映时间"), "全部")) {
            // The chosen 上映时间 label is sent as its yearRanges pair rather than as the label
            // itself.
            params.put("year_range", yearRanges.get(filterValues.get("上映时间")));
        }

        return params;
    }




    /**
     * One row per filter section. Every position reports view type 0, so onBindViewHolder can cast
     * each holder to FilterVodHeaderAdapter.
     */
    class FilterAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 0:{
                holder = new FilterVodHeaderAdapter(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_filter_video_header, viewGroup, false), VodFilterActivity.this, getFocusBorder());
                break;
            }
                case 1:
                default:
                {
                    holder = new PlaceholderAdapter(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_placeholder, viewGroup, false));
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            FilterVodHeaderAdapter headerAdapter = (FilterVodHeaderAdapter) viewHolder;
            FilterParameters.FilterSection section = filterParameters.getFilterDataList().get(position);

            // 影片类型 gets 5 columns and at most 10 requested values; other sections get 4 columns
            // and at most 4.
            boolean isLvxing = section.getLabel().equalsIgnoreCase("影片类型");
            int spanCount = isLvxing ? 5 : 4;
            int maxItemCount = isLvxing ? 10 : 4;
            List<String> keyValues = section.getFilterDataSubList(maxItemCount);
            // Row height is 50dp plus 22dp per full row, e.g. 10 values in 5 columns give 2 rows
            // and 94dp. One row or fewer uses a fixed 70dp, and either result is scaled to the
            // display.
            int rows = keyValues.size() / spanCount;


            lp.height = DisplayManager.scaleSize(SizeUtils.dp2px(50 + 22 * rows));
            if (rows <= 1) {
                lp.height = DisplayManager.scaleSize(SizeUtils.dp2px(70));
            }
            viewHolder.itemView.setLayoutParams(lp);

            // The row receives its label, values and column count, plus the section's current
            // choice from filterValues.
            headerAdapter.bindData(section.getLabel(), keyValues, spanCount, filterValues.get(section.getLabel()));
        }

        @Override
        public int getItemCount() {
            return filterParameters.getFilterDataList().size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Displays presenter.items directly and keeps no copy of its own, so every change to the
     * presenter's list must be followed by a notify call.
     */
    class MovieDataAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_movie_content, viewGroup, false);
            return new VodContentAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (viewHolder instanceof VodContentAdapter) {
                // Each title takes one staggered-grid span with a fixed 220dp height scaled to the
                // display.
                lp.span = 1;
                lp.height = DisplayManager.scaleSize(CommonUtils.dip2px(MainApp.getContext(), 220));
                ((VodContentAdapter)viewHolder).bindContent(presenter.items.get(position));
            } else {
                lp.span = 1;
                lp.height = 0;
            }
            viewHolder.itemView.setLayoutParams(lp);
        }

        @Override
        public int getItemCount() {
            return presenter.items != null ? presenter.items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }
    }

    private void subscribeBus() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, and the Disposable
        // is also collected in disposables. Events are handled on the main thread, and only
        // CrossFilterEvent is acted on.
        RxBus2.getInstance().toObservable(BusEvent.class).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Object mainEvent) {
                this.onEvent((BusEvent) mainEvent);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }

            public void onEvent(BusEvent busEvent) {
                if (busEvent instanceof CrossFilterEvent) {
                    onCrossFilterEvent((CrossFilterEvent) busEvent);
                }
            }
        });
    }

    /**
     * Replaces vodType and all five filter values with those carried by the event, then refreshes
     * page 1.
     */
    private void onCrossFilterEvent(CrossFilterEvent hcEvent) {
        this.vodType = hcEvent.getType();
        this.filterValues.put("特色标签", hcEvent.getSpecial());
        this.filterValues.put("影片类型", hcEvent.getTag());
        this.filterValues.put("国家/地区", hcEvent.getArea());
        this.filterValues.put("上映时间", hcEvent.getYear());
        this.filterValues.put("排序", hcEvent.getSort());

        this.reloadContent();
    }



    /**
     * If a QR code was already obtained, it is shown again, even if the filters have changed
     * since. Otherwise a new one is requested.
     */
    public void requestQrCode() {
        if (ObjectUtils.isNotEmpty(qrResult)) {
            this.imgQrCode.setImageURI(qrResult.getString("qrcode"));
            return;
        }

        Kv parameter = MainApp.newRequestParameter("crossFilter");
        // The request carries this device's IP address and DeviceServer port plus the current
        // vodType and filter values, wrapped as JSON under the data parameter.
        parameter.set("crossFilter", NetworkUtils.getIpAddress(this) + ":" + com.garreza.peach.server.DeviceServer.port)
                .set("hasIp", true)
                .set("type", vodType)
                .set("tag", filterValues.get("影片类型"))
                .set("area", filterValues.get("国家/地区"))
                .set("year", filterValues.get("上映时间"))
                .set("special", filterValues.get("特色标签"))
                .set("sort", filterValues.get("排序"));

        Map<String, String> headers = MainApp.getCommonParams();
        headers.put("data", Kv.by("parameter", parameter).toJson());

        MainApp.getInstance().myOkHttp.get().url(ServiceList.crossFilterQrCode).params(headers).enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showRoundRectToast("申请二维码失败", error_msg);
            }

            @Override
            public void onSuccess(int statusCode, ResponseData<Kv> response) {
                handleResponse(statusCode, response);
            }

            private void handleResponse(int httpCode, ResponseData<Kv> response) {
                // A non-zero response code counts as failure and leaves qrResult unset, so the
                // next time the panel opens, a new request is made.
                if (response.getCode() != 0) {
                    ToastUtils.showRoundRectToast("申请二维码失败", response.getMessage());
                    return;
                }

                // Posting through lloMain runs the cache update and the image load on the UI
                // thread.
                lloMain.post(new Runnable() {
                    @Override
                    public void run() {
                        qrResult = response.getData();
                        imgQrCode.setImageURI(qrResult.getString("qrcode"));
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the cross-filter panel is open, Back closes the panel instead of leaving the
        // screen; other keys pass through.
        if (this.filterExpanded) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:{
                    toggleFilterMode();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
