/*
 * Shows the results of a cross-site search for one title: a list of sites and a grid holding the
 * items of the selected site. Setup runs in onDataLoaded, which binds the views, parses the title
 * from the "parameter" intent extra, subscribes to bus events, wires the listeners and then starts
 * the search. Each search callback appends a result to searchResults, updates the total count and
 * that site's status, and rebuilds the grid when the result belongs to the selected site. Click
 * events from the bus load play data or detail and start another activity. While contentSelected
 * is true, D-pad and back keys go to the selected grid item.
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

public class VodRankActivity extends BaseActivity {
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
     * Adapter over the presenter's site list, whose rows are refreshed in place when search
     * results set their status.
     */
    SiteListAdapter siteAdapter;
    /**
     * Replaced with a new instance whenever the selected site changes or a result for it arrives;
     * the key handling always talks to the current instance.
     */
    ContentBaseAdapter contentAdapter;

    /**
     * Title info from the intent; the search runs only if it has a non-empty title.
     */
    private Kv vodInfo;
    private CrossSearchPresenter crossSearchPresenter;
    private final String logTag = "VodRankActivity";
    /**
     * One entry per site result as it arrives; a CopyOnWriteArrayList iterates a snapshot, so
     * later adds do not disturb a loop in a posted runnable.
     */
    private List<Kv> searchResults;
    /**
     * Becomes true after a content item is clicked once; from then on, D-pad and back keys are
     * sent to that item instead of moving focus.
     */
    private boolean contentSelected = false;
    /**
     * Position of the last focused content item, which the click and key handlers select and
     * redraw.
     */
    private int selectedContentIndex = 0;
    /**
     * Index into the presenter's site list; initData resets it to 0 and clicks on the site list
     * set it.
     */
    private int selectedSiteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: the views must be bound before scaling and before the listeners are set, and
     * vodInfo must be parsed before initData starts the search.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_cross_search);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        initFocusBorder(2, 10);
        vodInfo = Kv.fromJson(getIntent().getStringExtra("parameter"));
        subscribeEvents();
        setListeners();
        initData();
    }

    private void setListeners() {
        tvrSiteList.setSpacingWithMargins(10,10);
        tvrSiteList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Focusing a site hides the focus border, which is shown only over content items.
                getFocusBorder().setVisible(false);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Only a click switches the site, so moving focus through the site list does not
                // rebuild the grid.
                selectedSiteIndex = position;
                refreshContentAdapter();
            }
        });

        tvrContentView.setSpacingWithMargins(40,20);
        tvrContentView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                getFocusBorder().setVisible(true);
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.00f, 0.00f);
                // Uses the item's inner lloMain view as the border target when its layout has one;
                // otherwise the whole item is used.
                View llo = itemView.findViewById(R.id.lloMain);
                if (llo != null) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), llo, 1.00f, 0.00f);
                } else {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.00f, 0.00f);
                }
                // The click and key handlers act on this position.
                selectedContentIndex = position;

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // A first click selects the item and hides the border; a further click while it is
                // selected shows the loading dialog and passes DPAD_CENTER to the item's holder
                // through the adapter.
                if (!contentSelected) {
                    contentSelected = true;
                    contentAdapter.setSelectedPosition(selectedContentIndex);
                    getFocusBorder().setVisible(false);
                } else {
                    if (!contentSelected) return;
                    showLoading(true);
                    contentAdapter.setPendingKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);
                }
                // Rebinds the item so its holder picks up the new selection state or the pending
                // key.
                contentAdapter.notifyItemChanged(selectedContentIndex);
            }
        });
        // The grid has no paging: any load-more request just marks it as having no more data.
        tvrContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                setNoMoreData();
            }
        });
    }

    private void initData() {
        selectedSiteIndex = 0;

        // A shared instance, which onDestroy releases.
        crossSearchPresenter = CrossSearchPresenter.getInstance();
        // The site rows are the presenter's own list, so status values set on them later appear
        // after notifyDataSetChanged.
        siteAdapter = new SiteListAdapter(crossSearchPresenter.getSiteList(),getFocusBorder(),null);
        tvrSiteList.setAdapter(siteAdapter);
        if (ObjectUtils.isNotEmpty(vodInfo) && !StringUtils.isEmpty(vodInfo.getStr("title"))) {
            txtVodTitle.setText(vodInfo.getStr("title"));
        }
        this.startSearch();
    }

    /**
     * 按播放源显示搜索结果
     */
    private void showSearchResult(Kv result)
    {
        // Posted to the view's queue so the label and the adapter are changed on the main thread,
        // whichever thread delivered the result.
        lloMain.post(new Runnable() {
            @Override
            public void run() {
                // Adds up the list sizes of every result so far; for example, results with 3 and 5
                // items give a total of 8.
                int total = 0;
                for(Kv r : searchResults)
                {
                    final List<Kv> list = r.getAsKvList("list");
                    if (ObjectUtils.isNotEmpty(list)) {
                        total += list.size();
                    }
                }
                // The total is formatted into the size label.
                txtDataSize.setText(String.format("\u5171%d\u90e8\u5f71\u7247", total));
                Log.d("VIDEO_APP", "\u6536\u5230\u641c\u7d22\u7ed3\u679c" + searchResults.size());
                updateContentAdapter(result);
            }
        });
    }


    /**
     * 指定数据查找
     */
    private Kv findResultByFormat(final String dataFormat)
    {
        // Returns the first result whose dataFormat equals the given name, or null when none
        // matches or no search has run.
        if (ObjectUtils.isNotEmpty(searchResults))
        {
            for(Kv r : searchResults)
            {
                if (StringUtils.equals(dataFormat, r.getStr("dataFormat"))) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * 补充更新结果集
     */
    private void updateContentAdapter(Kv result) {
        // A result belongs to a site when its dataFormat equals the site's name; only a match with
        // the current site rebuilds the grid.
        Kv dataSite = crossSearchPresenter.getSiteList().get(selectedSiteIndex);
        /** 如果返回的结果刚好是当前选中的 */
        if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(dataSite) && StringUtils.equals(dataSite.getStr("name"), result.getStr("dataFormat"))) {
            contentAdapter = new ContentBaseAdapter(result.getAsKvList("list"), getFocusBorder(), null);
            tvrContentView.setAdapter(contentAdapter);
        }

        // Runs for every result, matching or not, so each site shows how many items it returned.
        String dataFormat = result.getStr("dataFormat");
        Kv data = crossSearchPresenter.findSite(dataFormat);
        if (ObjectUtils.isNotEmpty(data)) {
            // The status is built from the list size; for example, a result with 12 items puts 12
            // into that site's status text.
            data.set("status", String.format("\u641c\u7d22\u5230%d\u90e8\u5f71\u7247", result.getAsKvList("list").size()));
            siteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按播放源显示搜索结果
     */
    private void refreshContentAdapter(){

        // Looks up the stored result for the chosen site; if there is none yet, the grid gets an
        // adapter built with a null list.
        Kv dataSite = crossSearchPresenter.getSiteList().get(selectedSiteIndex);
        Kv r = findResultByFormat(dataSite.getStr("name"));
        /** 如果返回的结果刚好是当前选中的 */
        if (ObjectUtils.isNotEmpty(r) && ObjectUtils.isNotEmpty(dataSite) && StringUtils.equals(dataSite.getStr("name"), r.getStr("dataFormat"))) {
            contentAdapter = new ContentBaseAdapter(r.getAsKvList("list"), getFocusBorder(), null);
            tvrContentView.setAdapter(contentAdapter);
        }else{
            contentAdapter = new ContentBaseAdapter(null, getFocusBorder(), null);
            tvrContentView.setAdapter(contentAdapter);
        }
    }

    private void showLoading(boolean show){
        if (show) {
            ViewLoading.show(this,"\u5904\u7406\u4e2d,\u8bf7\u7a0d\u5019....");
        }else{
            ViewLoading.dismiss(this);
        }
    }

    /**
     * 启动搜索操作
     */
    private void startSearch()
    {
        // Without a title, nothing is searched and the loading dialog is not shown.
        if (ObjectUtils.isNotEmpty(vodInfo) && !StringUtils.isEmpty(vodInfo.getStr("title"))) {
            showLoading(true);
            // A fresh list for each search, so results from an earlier search are dropped.
            searchResults = new CopyOnWriteArrayList<>();
            crossSearchPresenter.search(vodInfo, "search", 1, new IKvCallback() {
                @Override
                public void onResult(Object result) {
                    handleResult((Kv) result);
                }

                public void handleResult(Kv data) {
                    if (ObjectUtils.isNotEmpty(data)) {
                        final List<Kv> list = data.getAsKvList("list");
                        // Results with an empty list are neither stored nor counted, and their
                        // site's status is not updated.
                        if (ObjectUtils.isNotEmpty(list)) {
                            for(Kv v : list){
                                // Tags each item with the cross-search grid type before it is
                                // stored and shown.
                                v.set("gridType", Constants.VOD_GRID_TYPE_CROSS_SEARCH_RESULT);
                            }
                            searchResults.add(data);
                            showSearchResult(data);
                        }
                    }
                }

                // Failed sites are ignored; the dialog is hidden only when the completion event
                // arrives.
                @Override
                public void onFailed(Kv data) {
                }
            });
        }

    }
    private void setNoMoreData() {
        tvrContentView.setHasMoreData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared presenter before the views are unbound.
        crossSearchPresenter.release();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "\u5f3a\u529b\u641c\u7d22\u9875");
    }

    /** 搜索完成 **/
    private void onSearchComplete(){
        // Reached through the bus handler's post, and hides the dialog shown by startSearch.
        showLoading(false);
        /** 隐藏进度框 **/
        Log.d("VIDEO_APP", "\u5168\u90e8\u641c\u7d22\u5b8c\u6210...");
    }

    /**
     * 启动播放器
     */
    private void startPlayer(PlaySourcesResult result, Kv data, final Kv clickData, boolean isDocument) {
        ViewLoading.dismiss(getApplicationContext());
        VodSourcesPresenter presenter = null;
        String message = "";
        // The route is chosen by the result's "type" field, which is 0 when result is null. For
        // normal sources, the presenter is built from the sorted result list or, with no result,
        // from a single-site section built from data that holds a playList.
        switch (result == null ? 0 : result.getData().getToInt("type", 0)){
            case Constants.PLAY_SOURCES_NORMAL:
                if (ObjectUtils.isNotEmpty(result)) {
                    List list = result.getList();
                    Collections.sort(list);
                    presenter = new VodSourcesPresenter(list, data);
                } else if (ObjectUtils.isNotEmpty(data) && data.containsKey("playList")) {
                    Kv fullList = VodSourcesPresenter.buildSingleSiteSection(data.getStr("dataFormat"), data);
                    presenter = new VodSourcesPresenter(fullList);
                }
                if (ObjectUtils.isNotEmpty(presenter)) {
                    Intent intent = new Intent(this, VodPlayerActivity.class);
                    // The click data supplies sourceName and sourceTitle, and the presenter's
                    // section goes along with current -1; all of it is stored in
                    // MainDataPresenter's config before the player activity starts.
                    Kv extras = Kv.by("sourceName",clickData.getStr("sourceName")).set("sourceTitle", clickData.getStr("sourceTitle")).set("current", -1).set("presenter", presenter.getSection());
                    if (isDocument) {
                        // Added only when isDocument is true; this activity passes false.
                        extras.set("forceDuration", 0);
                    }
                    MainDataPresenter.getInstance().setConfig(extras);
                    this.startActivity(intent);
                } else {
                    // When no presenter could be built, this message is toasted after the switch.
                    message = "\u6570\u636e\u9519\u8bef,\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c...";
                    /** 数据处理错误 **/
                }
                break;
            case Constants.PLAY_SOURCES_SYNCHRONISATION:
                // Synchronisation results open another activity with the result data as JSON and
                // return early, so no toast is shown.
                Intent intent = new Intent(this,SynchronizationActivity.class);
                intent.putExtra("data",result.getData().toJson());
                this.startActivity(intent);
                return;
            // Any other type leads to a toast message.
            default:
                message = "\u5ba2\u6237\u7aef\u7248\u672c\u8fc7\u4f4e,\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c...";
                break;
        }
        if(!StringUtils.isEmpty(message)) ToastUtil.showToast(message);
    }

    private void onSearchClick(CrossSearchClickEvent e) {
        // Actions other than the two below are ignored.
        switch (e.getAction()) {
            case "btnDoPlay":
                Kv c = Kv.fromJson(e.getData().toJson()).set("idsList", e.getData().getStr("idsList"));
                // Two nested loads: play data for the item's dataFormat, then play sources from
                // that data; each error path hides the dialog and toasts the message.
                this.crossSearchPresenter.loadPlayData(c.getStr("dataFormat"), c, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(final Kv data) {
                        VideoDetailsPresenter telecastPresenter = new VideoDetailsPresenter(data);
                        telecastPresenter.loadPlaySources(Constants.VOD_SEARCH_BY_SOURCES_ID_LIST, new IAppCallback<PlaySourcesResult>() {
                            @Override
                            public void onSuccess(PlaySourcesResult result) {
                                ViewLoading.dismiss(VodRankActivity.this);
                                // The event's own data is passed as clickData, which supplies
                                // sourceName and sourceTitle to startPlayer.
                                startPlayer(result, data, e.getData(),false);
                            }

                            @Override
                            public void onError(String message) {
                                ViewLoading.dismiss(VodRankActivity.this);
                                ToastUtil.showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        ViewLoading.dismiss(VodRankActivity.this);
                        ToastUtil.showToast(message);
                    }
                });
                break;
            case "btnDetail": /** 显示详情 **/
                Log.d("VIDEO_APP", "btnDetail");
                Kv v = Kv.fromJson(e.getData().toJson());
                // On success, the detail result is tagged as a "detail" section of grid type 11,
                // wrapped under dataFormat "stand" and passed to VodDetailActivity.
                crossSearchPresenter.loadDetail(v.getStr("dataFormat"), v, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv result) {
                        showLoading(false);
                        Intent intent = new Intent(VodRankActivity.this, VodDetailActivity.class);
                        result.set("section", "detail").set("label", "\u8be6\u60c5").set("gridType", 11);
                        intent.putExtra("arguments", Kv.by("dataFormat", "stand").set("data", result).toJson());
                        VodRankActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onError(String message) {
                        showLoading(false);
                        ToastUtil.showToast(message);
                    }
                });
                break;
        }
    }

    private void subscribeEvents()
    {
        // Bus events are bound to the activity lifecycle and delivered on the main thread; the
        // subscription is also added to the inherited disposables.
        RxBus2.getInstance().toObservable(BusEvent.class).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BusEvent>() {
            @Override
            public void onNext(BusEvent publicOptEvent) {
                handleEvent(publicOptEvent);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            public void handleEvent(BusEvent event) {
                if (event instanceof CrossSearchCompleteEvent) {
                    // Posted to lloMain so it runs after the runnables already queued there, such
                    // as earlier result updates.
                    lloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            onSearchComplete();
                        }
                    });
                } else if (event instanceof CrossSearchClickEvent) {
                    onSearchClick((CrossSearchClickEvent) event);
                }
            }

            // Errors and completion from the bus are ignored.
            @Override
            public void onError(Throwable e)
            {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an item is selected, back clears the selection and shows the border again instead
        // of leaving the screen, and D-pad keys are handed to the item as a pending key and
        // consumed. Otherwise keys take the default path, so focus moves normally.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(contentSelected){
                    contentSelected = false;
                    getFocusBorder().setVisible(true);
                    contentAdapter.setSelectedPosition(-1);
                    contentAdapter.setPendingKeyCode(keyCode);
                    contentAdapter.notifyItemChanged(selectedContentIndex);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(!contentSelected) return super.onKeyDown(keyCode, event);
                contentAdapter.setPendingKeyCode(keyCode);
                contentAdapter.notifyItemChanged(selectedContentIndex);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "\u5f3a\u529b\u641c\u7d22\u9875");
        // Returning from another screen clears any selection so that keys move focus again; this
        // is skipped until a result exists.
        if(contentAdapter != null && ObjectUtils.isNotEmpty(searchResults)){
            contentAdapter.setSelectedPosition(-1);
            contentSelected = false;
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Site rows take a 5 by 10 span in the spannable grid unless the item sets row and col.
     */
    class SiteListAdapter extends VodBaseAdapter {

        public SiteListAdapter(List<Kv> source, FocusBorder border, EventProcess eventListener) {
            super(source, border, eventListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Kv item = this.getItem(position);
            // The cast requires the list's layout manager to be a SpannableGridLayoutManager.
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rowSpan = item.getToInt("row", 5);
            layoutParams.colSpan = item.getToInt("col", 10);
            holder.itemView.setLayoutParams(layoutParams);
            if(holder instanceof VodBaseHolder){
                ((VodBaseHolder) holder).bindData(item);
            }
        }
    }

    /**
     * 内容列表适配器
     ***/
    private class ContentBaseAdapter extends VodBaseAdapter {
        /**
         * Position drawn as selected, or -1 for none.
         */
        private int selectedPosition = -1;
        private int focusedPosition = -1;
        /**
         * A key waiting for the next VodDetailSimpleButtonHolder bind; it is reset to
         * KEYCODE_UNKNOWN after one delivery.
         */
        private int pendingKeyCode = KeyEvent.KEYCODE_UNKNOWN;

        public ContentBaseAdapter(List<Kv> source, FocusBorder border, EventProcess eventListener) {
            super(source, border, eventListener);
        }

        public void setSelectedPosition(int selectedPosition) {

            // Redraws both the old and the new position so the previous item loses its selected
            // look; setting the same value does nothing.
            if (selectedPosition != this.selectedPosition) {
                //Cancel previous item view
                if (this.selectedPosition != -1) {
                    notifyItemChanged(this.selectedPosition);
                }

                this.selectedPosition = selectedPosition;

                //Redraw new selected item view
                if (this.selectedPosition != -1) {
                    notifyItemChanged(this.selectedPosition);
                }
            }
        }

        public void setPendingKeyCode(int pendingKeyCode) {

            // Setting the same key twice in a row changes nothing here; the activity follows each
            // call with notifyItemChanged on the selected index, and that call rebinds the item.
            if (pendingKeyCode != this.pendingKeyCode) {
                this.pendingKeyCode = pendingKeyCode;
                if (focusedPosition != -1) {
                    notifyItemChanged(focusedPosition);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            Kv item = getItem(position);
            // Content items take 25 by 40 spans unless the item sets row and col.
            layoutParams.rowSpan = item.getToInt("row", 25);
            layoutParams.colSpan = item.getToInt("col", 40);
            holder.itemView.setLayoutParams(layoutParams);

            // The pending key goes to the first button holder bound after it was set. For example,
            // after DPAD_LEFT is set and the selected item is rebound, that bind receives
            // DPAD_LEFT and later binds receive KEYCODE_UNKNOWN.
            if(holder instanceof VodDetailSimpleButtonHolder){
                ((VodDetailSimpleButtonHolder) holder).bindWithFocus(item,selectedPosition == position,pendingKeyCode);
                pendingKeyCode = KeyEvent.KEYCODE_UNKNOWN;
            }
        }
    }
}
