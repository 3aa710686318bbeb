/*
 * Presents the video list of one site, described by JSON in the "pageConfig" intent extra, as a TV
 * grid with a filter panel that the menu key shows and the back key hides. onDataLoaded binds the
 * views and calls loadData, which hands its result to showFilterData. That method builds a
 * FilterPageDataPresenter, and both inner adapters read all their rows and counts from it. Paging
 * goes through loadMore, and filter choices arrive as a FilterWordsEvent on RxBus2; each reloads
 * through the same presenter and refreshes the content list. Every request shows the loading
 * dialog first and hides it in its callback or through the FilterErrorEvent handler.
 */
package com.garreza.peach.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.FilterWordsHeaderAdapter;
import com.garreza.peach.adapter.PlaceholderAdapter;
import com.garreza.peach.adapter.VodContentAdapter;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.listener.KvRecyclerViewItemListener;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.FilterPageDataPresenter;
import com.garreza.peach.presenter.HotSitesDataPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.FilterErrorEvent;
import com.garreza.peach.rxjava.FilterWordsEvent;
import com.garreza.peach.rxjava.KvActionEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.ScrollToTopEvent;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.StaggeredGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Layout and data setup happen in onDataLoaded rather than onCreate, which only starts page
 * tracking.
 */
@SuppressLint("ValidFragment")
public class VodFilterPageActivity extends BaseActivity {

    @Bind(R.id.tvContentView)
    TvRecyclerView tvContentView;
    @Bind(R.id.trvFilterSectionView)
    TvRecyclerView trvFilterSectionView;
    @Bind(R.id.lloMain) RelativeLayout lloMain;
    @Bind(R.id.lloFilter) LinearLayout lloFilter;
    @Bind(R.id.txtMenuName) TextView txtMenuName;
    private MovieDataAdapter movieAdapter;
    private final String tag = "VodFilterPageActivity";
    /**
     * filterVisible records whether lloFilter is shown: onKeyDown sets and clears it, and the
     * content list's selection listener reads it. When pendingFocus is set, showFilterData moves
     * focus into the content list once after loading.
     */
    private boolean pendingFocus = false, filterVisible = false;
    /**
     * Fetched from MainDataPresenter on the first loadData and reused on later calls.
     */
    private HotSitesDataPresenter hotSitesPresenter;
    /**
     * Replaced on each showFilterData; it holds the filter groups, the selected options, the
     * loaded items and the paging state that both adapters read.
     */
    private FilterPageDataPresenter filterPresenter;
    /**
     * Parsed from the "pageConfig" intent extra; its "title" feeds the header, and it is passed to
     * both presenters.
     */
    private Kv pageConfig;
    private FilterAdapter filterAdapter;

    public VodFilterPageActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts TCAgent page timing; onDestroy ends it with the same page name.
        TCAgent.onPageStart(this, "外站筛选页");
    }

    /**
     * Order matters here: the views exist only after setContentView, ButterKnife.bind must run
     * before any view field is used, and pageConfig must be parsed before setupListeners reads its
     * title and initData sends it to the presenter.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_filter_page);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        pageConfig = Kv.fromJson(getIntent().getStringExtra("pageConfig"));
        initFocusBorder(2, 18);
        setupListeners();
        initData();
        subscribeEvents();
    }

    private void setupListeners() {
        // Every layout pass of the filter list pulls focus back to it, including passes caused by
        // its rows changing or the panel becoming visible.
        trvFilterSectionView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                trvFilterSectionView.requestFocus();
            }
        });
        trvFilterSectionView.setSpacingWithMargins(20, 20);
        trvFilterSectionView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0.0f);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        // Likewise, the content list takes focus on each of its layout passes, such as after new
        // items are inserted.
        tvContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                tvContentView.requestFocus();
            }
        });
        // Hides the shared focus border whenever focus leaves the content list, for instance when
        // the filter panel takes it.
        tvContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MainApp.setFocusBorderVisible(false);
                }
            }
        });
        // This listener only covers the time before data arrives; showFilterData replaces it with
        // a KvRecyclerViewItemListener over the loaded items.
        tvContentView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // the filter panel keeps the focus border while it is open
                if (!filterVisible) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0.0f);
                }
            }
        });
        tvContentView.setSpacingWithMargins(20, 20);
        // The header shows the plain title until showFilterData adds the page count.
        txtMenuName.setText(pageConfig.getString("title"));
    }

    private void initData() {
        loadData();
    }

    /**
     * Each request path calls this with true before it starts; its callbacks, or the
     * FilterErrorEvent handler, hide the dialog again.
     */
    private void showLoading(boolean show) {
        if (show) {
            ViewLoading.show(this, "加载中,请稍候....");
        } else {
            ViewLoading.dismiss(this);
        }
    }

    /**
     * Requests the site's data from the hot-sites presenter with pageConfig and an empty string.
     * On success the lists are built by showFilterData. On failure the error becomes a
     * FilterErrorEvent, so the bus subscriber shows the alert on the main thread.
     */
    public void loadData() {
        if (hotSitesPresenter == null) {
            hotSitesPresenter = MainDataPresenter.getInstance().getHotSites();
        }
        showLoading(true);
        hotSitesPresenter.requestData(pageConfig, "", new IAppCallback<Kv>() {
            @Override
            public void onSuccess(Kv data) {
                showLoading(false);
                showFilterData(data);
            }

            @Override
            public void onError(String message) {
                // the loading dialog is hidden by the event handler
                RxBus2.getInstance().post(new FilterErrorEvent("访问页面失败", message));
            }
        });
    }

    /**
     * count is taken before the page advances, so the notification starts at the old end of the
     * list. For example, with 20 items loaded and 4 more read, items 20 to 23 are reported inserted.
     */
    private void loadMore() {
        // tvContentView is null after ButterKnife.unbind in onDestroy, so a late load-more trigger
        // does nothing.
        if (tvContentView != null) {
            final int count = filterPresenter.getCount();
            // advancePage reports whether another page exists, and the list's load-more state
            // follows it; when it is false, no request is made.
            boolean hasMore = filterPresenter.advancePage();
            tvContentView.setHasMoreData(hasMore);
            if (hasMore) {
                showLoading(true);
                filterPresenter.loadPage(false, new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv data) {
                        showLoading(false);
                        // Only the new tail is announced, so rows that are already bound are not
                        // rebound.
                        movieAdapter.notifyItemRangeInserted(count, filterPresenter.getCount() - count);
                        // Called on both outcomes to end the list's load-more state.
                        tvContentView.finishLoadMore();
                    }

                    @Override
                    public void onError(String message) {
                        showLoading(false);
                        tvContentView.finishLoadMore();
                        showAlert("发生错误", message);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds everything that depends on the fetched data: a new presenter from pageConfig and
     * the result, new adapters for both lists, the content item listener and the paging state.
     * filterPresenter is assigned first because both adapters read their counts from it as soon as
     * they are attached.
     */
    private void showFilterData(Kv data) {
        filterPresenter = new FilterPageDataPresenter(pageConfig, data);
        filterAdapter = new FilterAdapter();
        trvFilterSectionView.setAdapter(filterAdapter);
        movieAdapter = new MovieDataAdapter();
        tvContentView.setAdapter(movieAdapter, true);
        tvContentView.setOnItemListener(new KvRecyclerViewItemListener(filterPresenter.getContentList(), getFocusBorder()));
        tvContentView.setHasMoreData(filterPresenter.hasNextPage());
        tvContentView.scrollToPosition(0);
        // Load-more requests from the list go through loadMore, which pages the same presenter.
        tvContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        tvContentView.invalidate();
        if (pendingFocus) {
            pendingFocus = false;
            tvContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvContentView.requestFocus();
                    MainApp.setFocusBorderVisible(true);
                    tvContentView.setSelection(1);
                }
            }, 100L);
        }
        // With the title "Movies" and 5 total pages, the header reads "Movies,共5页".
        txtMenuName.setText(String.format("%s,共%d页", pageConfig.getString("title"), filterPresenter.getTotalPages()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; from here on, the view fields are null.
        ButterKnife.unbind(this);
        TCAgent.onPageEnd(this, "外站筛选页");
    }

    /**
     * Applies one filter choice from a FilterWordsEvent: it records the group and option index in
     * the presenter, hides the focus border and reloads the content. A response without a
     * "content" key leaves the list as it was and only shows a toast. With content, the whole list
     * is refreshed and the paging state is reset from the presenter. One second later the header's
     * page count is rewritten, the list scrolls to the top and focus returns to the filter panel.
     */
    private void applyFilterWords(FilterWordsEvent event) {
        filterPresenter.selectFilter(event.getGroupIndex(), event.getOptionIndex());
        showLoading(true);
        getFocusBorder().setVisible(false);
        filterPresenter.loadPage(true, new IAppCallback<Kv>() {
            @Override
            public void onSuccess(Kv data) {
                showLoading(false);
                if (data.containsKey("content")) {
                    trvFilterSectionView.requestFocus();
                    movieAdapter.notifyDataSetChanged();
                    tvContentView.setHasMoreData(filterPresenter.hasNextPage());
                    lloMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtMenuName.setText(String.format("%s,共%d页", pageConfig.getString("title"), filterPresenter.getTotalPages()));
                            tvContentView.scrollToPosition(0);
                            trvFilterSectionView.requestFocus();
                        }
                    }, 1000L);
                } else {
                    ToastUtil.showToastLong("无符合过滤条件的影片!");
                }
            }

            @Override
            public void onError(String message) {
                showLoading(false);
                showAlert("读取影视网站失败", message);
            }
        });
    }

    /**
     * Listens to every BusEvent on RxBus2 for as long as bindToLifecycle allows. Delivery happens
     * on the main thread, so each handler may touch views, and the subscription is added to
     * disposables.
     */
    private void subscribeEvents() {
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(this.<BusEvent>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BusEvent busEvent) {
                        handleEvent(busEvent);
                    }

                    public void handleEvent(BusEvent busEvent) {
                        // Event types are checked in this order, and an event that matches none of
                        // the four is ignored.
                        if (busEvent instanceof ScrollToTopEvent) {
                            tvContentView.scrollToPositionWithOffset(0, 0, false);
                        } else if (busEvent instanceof KvActionEvent) {
                            onKvAction((KvActionEvent) busEvent);
                            // The activity closes after any KvActionEvent, once onKvAction has
                            // run.
                            finish();
                        } else if (busEvent instanceof FilterErrorEvent) {
                            // Any FilterErrorEvent gets the dialog hidden and an alert built from
                            // its title and message.
                            showLoading(false);
                            FilterErrorEvent event = (FilterErrorEvent) busEvent;
                            showAlert(event.getTitle(), event.getMessage());
                        } else if (busEvent instanceof FilterWordsEvent) {
                            applyFilterWords((FilterWordsEvent) busEvent);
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

    /**
     * Shows a five-second alert banner with the given title and message on the key_select
     * background colour.
     */
    private void showAlert(String title, String message) {
        Alerter.create(this)
                .setTitle(title)
                .setText(message)
                .setBackgroundColorRes(R.color.key_select)
                .setDuration(5 * 1000L)
                .setOnHideListener(new OnHideAlertListener() {
                    @Override
                    public void onHide() {
                    }
                }).show();
    }

    private void onKvAction(KvActionEvent event) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that are not handled fall through to super.onKeyDown; a handled key returns true,
        // so the base class never sees it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // back closes the filter panel first
                if (filterVisible) {
                    filterVisible = false;
                    lloFilter.setVisibility(View.GONE);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // menu opens the filter panel when filters are available
                if (filterPresenter != null) {
                    if (!filterVisible && filterPresenter.getFilterCount() > 0) {
                        filterVisible = true;
                        // The focus request is posted to run 500 ms later, after the setVisibility
                        // call below has taken effect.
                        lloMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                trvFilterSectionView.requestFocus();
                            }
                        }, 500L);
                        lloFilter.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lists the filter groups, one row per group. getItemViewType returns 0 for every position, so
     * each row is built as a FilterWordsHeaderAdapter holder that shares the activity's focus
     * border.
     */
    class FilterAdapter extends RecyclerView.Adapter {

        public FilterAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_placeholder, parent, false);
                return new PlaceholderAdapter(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter_header, parent, false);
                return new FilterWordsHeaderAdapter(view, getFocusBorder());
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row gets its group from the presenter, its own index, and the option index
            // currently selected in that group.
            if (holder instanceof FilterWordsHeaderAdapter) {
                ((FilterWordsHeaderAdapter) holder).bindData(filterPresenter.getFilter(position), position, filterPresenter.getSelectedIndex(position));
            }
        }

        @Override
        public int getItemCount() {
            return filterPresenter.getFilterCount();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Lists the loaded video items from filterPresenter. getItemCount grows as loadMore appends
     * pages, and every position reports view type 1, so each row is a VodContentAdapter.
     */
    class MovieDataAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_movie_content, parent, false);
            return new VodContentAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast relies on the list using StaggeredGridLayoutManager, whose layout params
            // carry a span.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (holder instanceof VodContentAdapter) {
                lp.span = 1;
                // Each video card spans one column and is 220 dp tall, converted to pixels and
                // then scaled by DisplayManager.
                lp.height = DisplayManager.scaleSize(CommonUtils.dip2px(MainApp.getContext(), 220.0f));
                VodContentAdapter vodContentAdapter = (VodContentAdapter) holder;
                vodContentAdapter.bindContent(filterPresenter.getContentItem(position));
            } else {
                // Any other holder is collapsed to zero height.
                lp.span = 1;
                lp.height = 0;
            }
            holder.itemView.setLayoutParams(lp);
        }

        @Override
        public int getItemCount() {
            return filterPresenter.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }
    }

}
