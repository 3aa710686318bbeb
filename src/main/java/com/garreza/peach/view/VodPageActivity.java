/*
 * Shows one content page as a vertical, focus-driven list for a TV screen. onDataLoaded inflates
 * the layout, binds views, parses the page config from the intent extra pageConfig, and asks the
 * shared hot-sites presenter for the page. A successful result is wrapped in a PageDataPresenter
 * and PageSectionAdapter, which add rows page by page as the list asks for more. Bus events can
 * scroll to the top or swap in a new page config, reload, and move focus into the new list.
 */
package com.garreza.peach.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.PageSectionAdapter;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.HotSitesDataPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.PageDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.ErrorEvent;
import com.garreza.peach.rxjava.KvActionEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.ScrollToTopEvent;
import com.garreza.peach.rxjava.SwitchContentEvent;
import com.blankj.utilcode.util.ObjectUtils;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.ListLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@SuppressLint("ValidFragment")
public class VodPageActivity extends BaseActivity {

	private final String tag = "VodPageActivity";
	/**
	 * Fetched lazily in loadPageData and reused for later requests; switchPageData does nothing
	 * while it is still null.
	 */
	private HotSitesDataPresenter hotSitesPresenter;
	/**
	 * Request parameters for the current page: first the parsed intent extra, later the data entry
	 * of a SwitchContentEvent.
	 */
	private Kv pageData;
	@Bind(R.id.tvContentView)
	TvRecyclerView tvContentView;
	@Bind(R.id.lloMain)
	LinearLayout lloMain;
	@Bind(R.id.txtMenuName)
	TextView txtMenuName;
	/**
	 * Replaced together with pagePresenter on each showPage; the load-more listener always works
	 * on the current pair.
	 */
	private PageSectionAdapter pageAdapter;
	private PageDataPresenter pagePresenter;

    /**
     * Set only on a successful content switch, so the first load leaves focus alone; showPage
     * clears it after one use.
     */
    private boolean focusOnLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starts page timing under the same label that onDestroy ends.
		TCAgent.onPageStart(this, "精选页");
	}

	@Override
	void onDataLoaded() {
		// The layout must be set before binding, and lloMain stays null until bind, so scaling
		// comes after both.
		setContentView(R.layout.activity_page);
		ButterKnife.bind(this);
		DisplayManager.scaleViewGroup(lloMain);

		// Parsed before setupViews and loadContent, which read its title and send it as the
		// request.
		pageData = Kv.fromJson(getIntent().getStringExtra("pageConfig"));

		initFocusBorder(2,18);
		setupViews();
		loadContent();
		subscribeBusEvents();

		ViewLoading.dismiss(this);
	}

	private void setupViews() {
		// Hides the app-wide focus border when the list loses focus; the delayed focus request in
		// showPage shows it again after a switch.
		tvContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					MainApp.setFocusBorderVisible(false);
				}
			}
		});

		ListLayoutManager listLayoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.VERTICAL);
		tvContentView.setLayoutManager(listLayoutManager);
		tvContentView.setSpacingWithMargins(20, 20);

        txtMenuName.setText(pageData.getString("title"));
    }

    private void loadContent() {
        loadPageData();
    }

	private void showLoading(boolean show){
		if (show){
			ViewLoading.show(this, "加载中,请稍候....");
		}else{
			ViewLoading.dismiss(this);
		}
	}

    public void loadPageData() {
		if (hotSitesPresenter == null) {
			hotSitesPresenter = MainDataPresenter.getInstance().getHotSites();
		}

		// 初始加载，转菊花
		showLoading(true);

		// On success the spinner is hidden before the list is built; on failure nothing is shown
		// here and the error goes out on the bus.
		hotSitesPresenter.requestData(pageData, "", new IAppCallback<Kv>() {
			@Override
			public void onSuccess(Kv data) {
				// 拉取数据完毕，停止转菊花
				showLoading(false);
				showPage(data);
			}

			@Override
			public void onFailure(String errMsg) {
				showLoading(false);
				// 拉取数据失败，发送错误信息
				RxBus2.getInstance().post( new ErrorEvent("拉取数据失败", errMsg) );
			}
		});
	}

	private void showPage(Kv data) {

        // A fresh presenter and adapter per result mean a switched page starts again from its
        // first page.
        pagePresenter = new PageDataPresenter(data);
        pageAdapter = new PageSectionAdapter(pagePresenter, getFocusBorder());
        tvContentView.setAdapter(pageAdapter, true);
        // Decides whether the list will call onLoadMore for this data at all.
        tvContentView.setHasMoreData(pagePresenter.hasMore());
        tvContentView.scrollToPosition(0);
        tvContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
				showLoading(true);

                // onDestroy's unbind nulls this field, so a load-more call arriving after
                // destruction skips the update.
                if (tvContentView != null) {
                    // Read before nextPage is called. Example: lastPageIndex 0, page size 3 and 5
                    // sections insert 2 items starting at position 3.
                    int lastPageIndex = pagePresenter.getPageIndex();
                    // nextPage advances the presenter, and its result turns further load-more
                    // calls on or off.
                    tvContentView.setHasMoreData(pagePresenter.nextPage());
                    pageAdapter.notifyItemRangeInserted((lastPageIndex + 1) * pagePresenter.getPageSize(),
                            pagePresenter.getCount() - (lastPageIndex + 1) * pagePresenter.getPageSize());
                    tvContentView.finishLoadMore();
                }

				showLoading(false);
            }
        });
        tvContentView.invalidate();

		if(focusOnLoad) {
			focusOnLoad = false;
			// Delayed 100 ms so focus and selection are applied after the new rows have had a
			// chance to lay out; selection 1 is the second row.
			tvContentView.postDelayed(new Runnable() {
				@Override
				public void run() {
					tvContentView.requestFocus();
					MainApp.setFocusBorderVisible(true);
					tvContentView.setSelection(1);
				}
			}, 100);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		ButterKnife.unbind(this);

		TCAgent.onPageEnd(this, "精选页");
	}

    /**
     * bindToLifecycle ends the stream with the activity, and observeOn delivers events on the main
     * thread because every handler touches views.
     */
    private void subscribeBusEvents() {

        // 订阅事件，根据类型分发
        RxBus2.getInstance().toObservable(BusEvent.class)
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BusEvent>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Also recorded in disposables, inherited from the base activity.
						disposables.add(d);
					}
					@Override
					public void onNext(BusEvent busEvent) {
						handleEvent(busEvent);
					}
					@Override
					public void onError(Throwable e) {

					}
					@Override
					public void onComplete() {

					}
					// Dispatches by concrete type; any other BusEvent subclass is ignored.
					public void handleEvent(BusEvent busEvent) {
						if (busEvent instanceof ScrollToTopEvent) {
							// 滚动到顶部
							tvContentView.scrollToPositionWithOffset(0, 0, false);

						} else if (busEvent instanceof SwitchContentEvent) {
							switchPageData(((SwitchContentEvent) busEvent).getData());

						} else if (busEvent instanceof KvActionEvent) {
							handleKvAction((KvActionEvent) busEvent);
						}
					}
				});
    }

	// 切换到相应页面数据，重新获取数据
	private void switchPageData(Kv data) {

		// hotSitesPresenter exists only after the first loadPageData, so a switch before that is
		// dropped.
		if(ObjectUtils.isNotEmpty(hotSitesPresenter)) {
			// The new request parameters sit under the key data of the event's payload.
			pageData = data.getAsKv("data");

			// 加载中，转菊花
			showLoading(true);

			hotSitesPresenter.requestData(pageData, "", new IAppCallback<Kv>() {
				@Override
				public void onSuccess(Kv data) {
					// Posting to lloMain runs the update on the main thread, whichever thread
					// delivered the callback.
					lloMain.post(new Runnable() {
						@Override
						public void run() {
							showLoading(false);
							// Set just before showPage so this load, unlike the first, moves focus
							// into the new list.
							focusOnLoad = true;
							showPage(data);
						}
					});
				}

				@Override
				public void onFailure(String errMsg) {
					showLoading(false);
					// 拉取数据失败，发送错误信息
					RxBus2.getInstance().post( new ErrorEvent("拉取数据失败", errMsg) );
				}
			});
		}
	}

    private void handleKvAction(KvActionEvent event) {
    }

}
