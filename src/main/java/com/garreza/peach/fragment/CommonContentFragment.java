/*
 * Shows one content page as a vertical TvRecyclerView of sections on a TV screen, and swaps that
 * page when another is chosen. onCreateView inflates the layout once, reads pageName and
 * navigation from the arguments, sets up the list, asks the hot-sites presenter for the page and
 * subscribes to RxBus2. Each successful result goes through bindPage, which builds a fresh
 * PageDataPresenter, inserts the configured channels section and attaches a PageSectionAdapter
 * that grows page by page on load-more. Bus events scroll the list to the top or re-request the
 * page with new data, and the list takes focus after that switch. onDestroyView detaches the view,
 * disposes the bus subscription and unbinds the list field.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressLint("ValidFragment")
public class CommonContentFragment extends RxFragment {

    @Bind(R.id.tvContentView)
    TvRecyclerView tvContentView;

    private String pageName;
    /**
     * Request parameter for the hot-sites presenter; it starts as the layout page for pageName,
     * and switchContent replaces it with the event's data.
     */
    private Kv kvData;
    /**
     * Replaced on every bindPage; the load-more listener reads the current one.
     */
    private PageDataPresenter pagePresenter;
    private HotSitesDataPresenter hotSitesPresenter;
    /**
     * Holds the bus subscription; it is created in onCreateView before subscribeEvents runs,
     * because onSubscribe adds to it.
     */
    private CompositeDisposable disposables;
    private PageSectionAdapter sectionAdapter;
    private String navigation;

    private View rootView;
    private final String tag = "CommonContent";
    LinearLayout mainLayout;

    public CommonContentFragment() {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView clears rootView, so after a destroy the layout is inflated and bound again
        // rather than reused.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_common_content, container, false);
        mainLayout = rootView.findViewById(R.id.lloMain);
        DisplayManager.scaleViewGroup(mainLayout);
        // Binding has to come before setupRecyclerView and the data load, which both use
        // tvContentView.
        ButterKnife.bind(this, rootView);
        disposables = new CompositeDisposable();
        // Both values come from the arguments Bundle, so the creator must set arguments; a missing
        // key gives null.
        pageName = getArguments().getString("pageName");
        navigation = getArguments().getString("navigation");
        setupRecyclerView();
        loadPageData();
        subscribeEvents();
        ViewLoading.dismiss(getContext());
        return rootView;
    }


    private void setupRecyclerView() {
        // Losing focus hides the shared focus border; the focus step after a content switch turns
        // it on again.
        tvContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MainApp.setFocusBorderVisible(false);
                }
            }
        });
        ListLayoutManager layoutManager = new ListLayoutManager(getActivity(), TwoWayLayoutManager.Orientation.VERTICAL);
        tvContentView.setLayoutManager(layoutManager);
        tvContentView.setSpacingWithMargins(20, 20);
    }

    private void loadPageData() {
        kvData = MainDataPresenter.getInstance().getLayoutPage(pageName);
        fetchData();
    }

    /**
     * Public, so it can be called again; the hot-sites presenter is fetched once and kept, and
     * switchContent does nothing until it is set.
     */
    public void fetchData() {
        if (hotSitesPresenter == null)
            hotSitesPresenter = MainDataPresenter.getInstance().getHotSites();
        ViewLoading.show(getContext(), "加载中,请稍候....");
        // The current kvData and pageName go with each request; a failure is sent on the bus as an
        // ErrorEvent instead of being shown here.
        hotSitesPresenter.requestData(kvData, pageName, new IAppCallback<Kv>() {
            @Override
            public void onSuccess(Kv result) {
                ViewLoading.dismiss(getContext());
                if (tvContentView == null) {
                    return;
                }
                bindPage(result);
            }

            @Override
            public void onError(String msg) {
                RxBus2.getInstance().post(new ErrorEvent("拉取数据失败", msg));
            }
        });
    }


    /**
     * A new presenter is built on every call, so a switched page replaces the old sections rather
     * than adding to them.
     */
    private void bindPage(Kv model) {
        pagePresenter = new PageDataPresenter(model);
        // The channels section goes first when the model is empty (index 0); otherwise it goes
        // second (index 1), after the first section.
        int pos = ObjectUtils.isEmpty(model) ? 0 : 1;
        // kvData's "data" is the page (a site page alias or url), not a channel list: the config's
        // channels stay as they are.
        Kv channels = MainDataPresenter.getInstance().getChannels().getSource();
        pagePresenter.insertSection(pos, channels);
        //加载数据
        sectionAdapter = new PageSectionAdapter(pagePresenter);
        tvContentView.setAdapter(sectionAdapter,true);
        // hasMore decides whether the list fires load-more at its end; nextPage later updates that
        // flag the same way.
        tvContentView.setHasMoreData(pagePresenter.hasMore());
        // A newly bound page always starts at its first item, even if the old page had been
        // scrolled.
        tvContentView.scrollToPosition(0);
        tvContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ViewLoading.show(getContext(), "加载中,请稍候....");
                if (null != tvContentView) {

                    // Taken before nextPage(), so the inserted range starts after the pages
                    // already shown: index 0 with page size 3 and 5 sections announces items 3 and 4.
                    int curIndex = pagePresenter.getPageIndex();
                    tvContentView.setHasMoreData(pagePresenter.nextPage());
                    sectionAdapter.notifyItemRangeInserted((curIndex + 1) * pagePresenter.getPageSize(),
                            pagePresenter.getCount() - (curIndex + 1) * pagePresenter.getPageSize());
                    // finishLoadMore ends the list's load-more state, so the listener can fire
                    // again.
                    tvContentView.finishLoadMore();
                }
                ViewLoading.dismiss(getContext());

            }
        });
        tvContentView.invalidate();
        // The flag is set only by switchContent and cleared here, so the list takes focus once per
        // switch and not on the first load.
        if (needFocusOnLoad) {
            needFocusOnLoad = false;
            // The focus step is posted 100 ms later on the list; it selects position 1, which for
            // a non-empty model is the inserted channels section.
            tvContentView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    tvContentView.requestFocus();
                    MainApp.setFocusBorderVisible(true);
                    tvContentView.setSelection(1);
                }
            },100);


        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The cached view is taken out of its parent here; clearing the field makes the next
        // onCreateView build a new one.
        if (rootView != null) {
            Log.e(tag, "释放view");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            rootView = null;
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
        // Unbinding sets tvContentView to null, which the data callbacks check before they bind.
        butterknife.ButterKnife.unbind(this);

    }


    private void subscribeEvents() {
        // bindToLifecycle ends the stream along with the fragment; observeOn makes handleEvent
        // touch the views on the main thread.
        RxBus2.getInstance().toObservable(BusEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BusEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BusEvent event) {
                handleEvent(event);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("VIDEO_APP", "error");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Events of any other type fall through without effect.
     */
    private void handleEvent(BusEvent event) {

        if (event instanceof ScrollToTopEvent) {

            tvContentView.scrollToPositionWithOffset(0, 0, false);
        } else if (event instanceof SwitchContentEvent) {

            switchContent(((SwitchContentEvent) event).getData());
        } else if (event instanceof KvActionEvent) {
            handleKvAction((KvActionEvent) event);
        }

    }

    /**
     * --------------------------切换内容区-------------------------

     */
    private boolean needFocusOnLoad;

    /**
     * Only runs after fetchData has set hotSitesPresenter; the event's "data" entry replaces
     * kvData, so later fetchData calls request the switched page too.
     */
    private void switchContent(Kv data) {
        if (ObjectUtils.isNotEmpty(hotSitesPresenter)) {
            kvData = data.getAsKv("data");
            ViewLoading.show(getContext(), "加载中,请稍候....");
            hotSitesPresenter.requestData(kvData, pageName, new IAppCallback<Kv>() {
                @Override
                public void onSuccess(final Kv result) {
                    // View.post moves the binding onto the UI thread; the flag is set before
                    // bindPage so that this bind asks for focus.
                    mainLayout.post(new Runnable() {
                        @Override
                        public void run() {

                            ViewLoading.dismiss(getContext());
                            if (tvContentView == null) {
                                return;
                            }
                            needFocusOnLoad = true;
                            bindPage(result);
                        }
                    });

                }

                @Override
                public void onError(String msg) {
                    ViewLoading.dismiss(getContext());
                    RxBus2.getInstance().post(new ErrorEvent("拉取数据失败", msg));
                }
            });
        }
    }


    private void handleKvAction(KvActionEvent event) {

    }

}
