/*
 * Shows one configurable page as a horizontally scrolling spannable grid of tiles on a TV screen.
 * onCreateView reads the page name from the arguments, builds the view once and caches it, then
 * loads a GridPage from the presenter's service data and installs MyAdapter, which picks a holder
 * type per tile and sizes it by row and column spans. Focus callbacks move a shared focus border
 * and toggle per-holder details, and clicks map each tile's onClick string to an activity, a cache
 * clear or a bus event. A bus subscription, tied to the fragment lifecycle and to a
 * CompositeDisposable, rebinds single tiles on grid change events.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.BaseHolder;
import com.garreza.peach.adapter.HomeBannerAdapter;
import com.garreza.peach.adapter.HomeVideoAdapter;
import com.garreza.peach.adapter.HomeZhiboAdapter;
import com.garreza.peach.adapter.IconAndTextAdapter;
import com.garreza.peach.adapter.IconAndTextCenterAdapter;
import com.garreza.peach.adapter.IconAndTextGradientAdapter;
import com.garreza.peach.adapter.ImageAdapter;
import com.garreza.peach.adapter.ImageAndDynamicSuperScriptHolder;
import com.garreza.peach.adapter.ImageAndSuperScriptAdapter;
import com.garreza.peach.adapter.ImageAndTextAdapter;
import com.garreza.peach.adapter.ImageAndTextShowAdapter;
import com.garreza.peach.adapter.PlaceholderAdapter;
import com.garreza.peach.adapter.lastVideoAdapter;
import com.garreza.peach.entity.GridPage;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.HomeGridChangeEvent;
import com.garreza.peach.rxjava.OpenRemoteEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.view.AboutActivity;
import com.garreza.peach.view.AppSettingActivity;
import com.garreza.peach.view.CastActivity;
import com.garreza.peach.view.HistoryActivity;
import com.garreza.peach.view.InteractActivity;
import com.garreza.peach.view.LiveVideoActivity;
import com.garreza.peach.view.SearchActivity;
import com.garreza.peach.view.UpdateActivity;
import com.garreza.peach.view.VodDetailActivity;
import com.garreza.peach.view.VodFilterActivity;
import com.garreza.peach.view.VodFilterPageActivity;
import com.garreza.peach.view.VodPageActivity;
import com.garreza.peach.view.VodRankActivity;
import com.garreza.peach.view.VodSearchActivity;
import com.garreza.peach.view.VodSpecialActivity;
import com.garreza.peach.view.WebActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

/**
 * 横向清单Fragment
 */
@SuppressLint("ValidFragment")
public class HorizontalContentFragment extends RxFragment {
    private final String TAG = "HorizontalFragment";
    /**
     * Filled by ButterKnife.bind in onCreateView; it is null before that call, so initRecyclerView
     * must run after binding.
     */
    @Bind(R.id.hRView) TvRecyclerView hRView;
    private View rootView;
    /**
     * Prefix of the service-data key this page's layout is read from; loadGridData appends "Page",
     * so a name of "home" reads the key "homePage".
     */
    private String pageName;
    /**
     * Set true when the view is first built and cleared by the first onItemSelected call.
     */
    private boolean firstFocusPending;//第一次获得焦点标记
    /**
     * Parsed layout for this page; every adapter position and every click position indexes its
     * grid list, so it must be loaded before the adapter is attached.
     */
    private GridPage gridPage;
    /**
     * Holds the bus subscription's Disposable; it is created before subscribeBusEvents runs
     * because onSubscribe adds to it, and it is disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Created in setupLayoutManager and null until the grid data has loaded, which is why
     * setUserVisibleHint checks it before use.
     */
    MyAdapter adapter;

    @SuppressLint("ValidFragment")
    public HorizontalContentFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached across view destruction, so a recreated view skips
        // inflation, binding, subscription and data loading and reuses the existing grid;
        // onDestroyView detaches it from its old parent so it can be returned here again.
        if (rootView != null) {
            return rootView;
        }
        // The arguments bundle must be present and should carry a "name" string; without a name,
        // loadGridData looks up the key "nullPage" through string concatenation.
        pageName = getArguments().getString("name");
        rootView = inflater.inflate(R.layout.fragment_horizontal_content, container, false);
        LinearLayout lloMain = (LinearLayout) rootView.findViewById(R.id.lloMain);
        DisplayManager.scaleViewGroup(lloMain);
        ButterKnife.bind(this, rootView);
        // Order matters: the disposable container must exist before subscribeBusEvents, and the
        // recycler view must be configured before loadGridData attaches the layout manager and
        // adapter.
        disposables = new CompositeDisposable();
        firstFocusPending = true;
        initRecyclerView();
        subscribeBusEvents();
        loadGridData();
        return rootView;
    }

    /**
     * Shows a loading dialog and asks the presenter's hot-sites source to fetch data for config;
     * only on success does it open VodPageActivity, passing the original config as JSON rather
     * than the returned Kv. On error the dialog is closed and a failure toast is shown, and no
     * page opens.
     */
    private void openVodPage(Kv config){
        ViewLoading.show(getActivity(),"加载数据中,请稍候....");
        MainDataPresenter.getInstance().getHotSites().requestData(config, null, new IAppCallback<Kv>() {
            @Override
            public void onSuccess(Kv data) {
                ViewLoading.dismiss(getActivity());
                Intent intent = new Intent(getActivity(), VodPageActivity.class);
                intent.putExtra("pageConfig", config.toJson());
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                ViewLoading.dismiss(getActivity());
                ToastUtil.showToast("预加载数据失败...");
            }
        });
    }

    /**
     * Opens the filter page at once, with no preloading step, passing the config as JSON under
     * "pageConfig".
     */
    private void openFilterPage(Kv config){
        Intent intent = new Intent(getActivity(), VodFilterPageActivity.class);
        intent.putExtra("pageConfig", config.toJson());
        startActivity(intent);
    }

    /**
     * Sets item spacing, then installs listeners for pre-selection, selection and click, plus a
     * focus listener that hides the shared border when the list loses focus.
     */
    private void initRecyclerView() {
        hRView.setSpacingWithMargins(20, 20);
        hRView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(itemView);
                if (viewHolder instanceof ImageAndTextAdapter) {
                    ImageAndTextAdapter imageAndTextAdapter = (ImageAndTextAdapter) viewHolder;
                    imageAndTextAdapter.setTitleVisible(false);
                }
                else if(viewHolder instanceof HomeVideoAdapter){
                    HomeVideoAdapter videoAdapter = (HomeVideoAdapter) viewHolder;
                    videoAdapter.setFocused(false);
                } else if (viewHolder instanceof ImageAndDynamicSuperScriptHolder){
                    ImageAndDynamicSuperScriptHolder scriptAdapter = (ImageAndDynamicSuperScriptHolder) viewHolder;
                    scriptAdapter.setSuperScriptVisible(false);
                }

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

                // Moves the app-wide focus border onto the newly selected item, passing a scale of
                // 1f and 10dp converted to pixels, then turns on the detail that onItemPreSelected
                // hid for the same holder kinds.
                CommonUtils.onMoveFocusBorder(MainApp.getFocusBorder(), itemView, 1f, CommonUtils.dip2px(getContext(), 10));
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(itemView);
                if (viewHolder instanceof ImageAndTextAdapter) {
                    ImageAndTextAdapter imageAndTextAdapter = (ImageAndTextAdapter) viewHolder;
                    imageAndTextAdapter.setTitleVisible(true);
                }
                else if(viewHolder instanceof HomeVideoAdapter){
                    HomeVideoAdapter videoAdapter = (HomeVideoAdapter) viewHolder;
                    videoAdapter.setFocused(true);
                }
                else if (viewHolder instanceof ImageAndDynamicSuperScriptHolder){
                    ImageAndDynamicSuperScriptHolder scriptAdapter = (ImageAndDynamicSuperScriptHolder) viewHolder;
                    scriptAdapter.setSuperScriptVisible(true);
                }
                // Clears the first-focus flag on the first selection; later selections leave it
                // false.
                if (firstFocusPending) {
                    firstFocusPending = false;
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // position is the adapter position, so it indexes the same grid list the adapter
                // binds from.
                StandGrid grid = gridPage.getGrids().get(position);
                String onClick = grid.getOnClick();
                // The click is handled in two passes: the onClick string is mapped to a numeric
                // state, then the state is acted on. Any string not listed keeps -1 and reaches
                // the default branch, which shows a toast; a null onClick throws
                // NullPointerException at the string switch.
                int state = -1;

                switch (onClick) {
                    case "view://history":
                        state = 0;
                        break;
                    case "view://favorite":
                        state = 1;
                        break;
                    case "view://follow":
                        state = 2;
                        break;
                    case "view://setting":
                        state = 3;
                        break;
                    case "view://cast":
                        state = 4;
                        break;
                    case "view://about":
                        state = 5;
                        break;
                    case "view://search":
                        state = 6;
                        break;
                    case "view://siteSearch":
                        state = 7;
                        break;
                    case "view://detail":
                        state = 8;
                        break;
                    case "view://page":
                        state = 9;
                        break;
                    case "view://filter":
                        state = 10;
                        break;
                    case "view://interact":
                        state = 11;
                        break;
                    case "view://update":
                        state = 12;
                        break;
                    case "view://special":
                        state = 13;
                        break;
                    case "view://web":
                        state = 14;
                        break;
                    case "view://rank":
                        state = 15;
                        break;
                    case "view://classify":
                        state = 16;
                        break;
                    case "view://clear":
                        state = 17;
                        break;
                    case "view://livetv":
                        state = 18;
                        break;
                    case "view://remote":
                        state = 19;
                        break;

                }

                    Intent intent = null;

                switch (state) {
                    // States 0 to 2 all open HistoryActivity and differ only in the "menu" extra
                    // passed to it.
                    case 0:
                        intent = new Intent(getActivity(), HistoryActivity.class);
                        intent.putExtra("menu", "history");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), HistoryActivity.class);
                        intent.putExtra("menu", "favorite");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), HistoryActivity.class);
                        intent.putExtra("menu", "follow");
                        startActivity(intent);
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), AppSettingActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), CastActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                        break;
                    case 6:
                        intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("pageConfig", grid.getData());
                        startActivity(intent);
                        // Returns instead of breaking; since nothing follows the switch, the
                        // effect is the same.
                        return;
                    case 7:
                        intent = new Intent(getActivity(), VodSearchActivity.class);
                        intent.putExtra("pageConfig", grid.getData());
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getActivity(), VodDetailActivity.class);
                        // Data is expected as "id,type"; for "123,movie" the detail activity gets
                        // id "123" and type "movie" along with the fixed dataFormat. Data without
                        // a comma gives a one-element array, so split[1] throws.
                        String[] split = grid.getData().split(",");
                        intent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", split[0]).set("type", split[1]).toJson());
                        startActivity(intent);
                        break;
                    case 9:
                        // Data is parsed as a JSON object and the tile title is added to it before
                        // the page is preloaded and opened.
                        Kv listPage = Kv.fromJson(grid.getData());
                        listPage.set("title", grid.getTitle());
                        openVodPage(listPage);
                        break;
                    case 10:
                        // Same shape as state 9, but the filter page opens without the preloading
                        // request.
                        Kv filter = Kv.fromJson(grid.getData());
                        filter.set("title", grid.getTitle());
                        openFilterPage(filter);
                        break;
                    case 11:
                        String action = grid.getData();
                        intent = new Intent(getActivity(), InteractActivity.class);
                        intent.putExtra("qrcode", action);
                        startActivity(intent);
                        break;
                    case 12://检查版本更新
                        startActivity(new Intent(getActivity(), UpdateActivity.class));
                        break;
                    case 13://专题
                        String parameter = grid.getData();
                        intent = new Intent(getActivity(), VodSpecialActivity.class);
                        intent.putExtra("parameter", parameter);
                        startActivity(intent);
                        break;
                    case 14://web页面
                        String url = grid.getData();
                        intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case 15://排行
                        String parameter1 = grid.getData();
                        intent = new Intent(getActivity(), VodRankActivity.class);
                        intent.putExtra("parameter", parameter1);
                        startActivity(intent);
                        break;
                    case 16://分类
                        intent = new Intent(getActivity(), VodFilterActivity.class);
                        String parameter2 = grid.getData();
                        // Data is expected as "key&data"; "movie&2" passes key "movie" and data
                        // "2". Empty data, or data with no "&", starts nothing and gives no
                        // feedback.
                        if (StringUtils.isNotEmpty(parameter2)) {
                            String[] str = parameter2.split("&");
                            if (str.length >= 2) {
                                intent.putExtra("key", str[0]);
                                intent.putExtra("data", str[1]);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 17:
                        try {
                            // Reads the per-app memory class in megabytes only to show it in the
                            // toast, then clears Fresco's memory and disk caches. The toast is
                            // shown before clearing, and any exception is caught and ignored, so a
                            // failed clear still reports success.
                            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                            int targetHeap = activityManager.getMemoryClass();//单位M

                            long maxMemory = Runtime.getRuntime().maxMemory();
                            long total = Runtime.getRuntime().totalMemory();
                            long free = Runtime.getRuntime().freeMemory();
                            ToastUtil.showToast("一键优化完成,可用内存" + targetHeap + "M");
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            //清空内存缓存和磁盘缓存
                            imagePipeline.clearMemoryCaches();
                            imagePipeline.clearDiskCaches();
                            imagePipeline.clearCaches();
                        } catch (Exception e) {
                        }
                        break;
                    case 18:
                        intent = new Intent(getActivity(), LiveVideoActivity.class);
                        startActivity(intent);
                        break;
                    case 19:
                        // Posts an OpenRemoteEvent on the shared bus for another subscriber to
                        // handle; this fragment's own subscription acts only on
                        // HomeGridChangeEvent.
                        RxBus2.getInstance().post(new OpenRemoteEvent());

                        break;
                    default:
                        ToastUtil.showToast("升级后支持该功能");
                        break;
                }
            }

        });
        hRView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only loss of focus is handled here, by hiding the shared border; when focus
                // returns, onItemSelected moves the border again.
                if (!hasFocus) {
                    MainApp.getFocusBorder().setVisible(hasFocus);
                }
            }
        });
    }


    /**
     * Listens for BusEvent on the shared bus. bindToLifecycle ends the stream with the fragment's
     * lifecycle, observeOn delivers events on the main thread so adapter notifications run on the
     * UI thread, and the Disposable is also kept in disposables for onDestroy. Errors and
     * completion are ignored.
     */
    private void subscribeBusEvents() {
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object event) {
                        // The cast assumes every item from this stream is a BusEvent.
                        handleBusEvent((BusEvent) event);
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
     * 处理事件
     */
    public void handleBusEvent(BusEvent event) {
        // Only a HomeGridChangeEvent whose details are null does work, rebinding the single tile
        // at the event's position; events with details and all other event types are ignored. It
        // relies on adapter having been created by loadGridData.
        if (event instanceof HomeGridChangeEvent) {
            HomeGridChangeEvent event1 = (HomeGridChangeEvent) event;
            if (event1.getDetails() == null) {
                adapter.notifyItemChanged(event1.getPosition());
            }
        }
    }


    private void loadGridData() {
        // Looks up this page's layout JSON under the page name plus "Page" and parses it with
        // fastjson into a GridPage.
        String configPage = MainDataPresenter.getInstance().getServiceData().getStr(pageName + "Page");
        gridPage = JSON.parseObject(configPage, new TypeReference<GridPage>() {
        });
        if (MainDataPresenter.getInstance().isAuditing()) {
            for (StandGrid grid : gridPage.getGrids()) {
                if (grid.getTitle().contains("手机投屏")) {
                    grid.setTitle("历史记录");
                    grid.setOnClick("view://history");
                }
            }
        }
        setupLayoutManager();
        Log.e(TAG, "获取首页布局完成");
    }

    private void setupLayoutManager() {
        // Builds a horizontal spannable grid sized by the page's column and row counts; the new
        // adapter reads gridPage through its callbacks rather than copying the list.
        SpannableGridLayoutManager manager = new SpannableGridLayoutManager(TwoWayLayoutManager.Orientation.HORIZONTAL, gridPage.getColumns(), gridPage.getRows());
        hRView.setLayoutManager(manager);
        adapter = new MyAdapter();
        hRView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its parent so onCreateView can return it into a new
        // container, since Android will not add a view that still has a parent. Fresco's memory
        // cache is cleared here, while its disk cache is kept.
        if (rootView != null) {
            Log.e(TAG, "释放view");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            Fresco.getImagePipeline().clearMemoryCaches();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription collected in onSubscribe; the null check covers a fragment
        // destroyed before its view was ever created.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, every tile is rebound; before the
        // grid has loaded, adapter is still null and nothing happens.
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Thin adapter over gridPage's grid list: the view type comes from each grid's gridType
     * string, the holder from createHolder, and binding sets spans before handing the grid to the
     * holder.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder built by createHolder is a BaseHolder, so this cast holds for holders
            // from this adapter.
            bindHolder((BaseHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        @Override
        public int getItemViewType(int position) {
            // Maps gridType to a view type constant; "promote_qrcode" maps to the literal 6, and
            // an unlisted type gives -1.
            StandGrid grid = gridPage.getGrids().get(position);
            String gridType = grid.getGridType();
            int viewType = -1;
            switch (gridType) {
                case "image_icon_0":
                    viewType = Constants.ADAPTER_IMAGE_ICON_0;
                    break;
                case "image_icon_1":
                    viewType = Constants.ADAPTER_IMAGE_ICON_1;
                    break;
                case "image_icon_2":
                    viewType = Constants.ADAPTER_IMAGE_ICON_2;
                    break;
                case "color_icon_1":
                    viewType = Constants.ADAPTER_COLOR_ICON_1;
                    break;
                case "scroll_image":
                    viewType = Constants.ADAPTER_SCROLL_IMAGE;
                    break;
                case "video_fill":
                    viewType = Constants.ADAPTER_VIDEO_FILL;
                    break;
                case "promote_qrcode":
                    viewType = 6;
                    break;
                case "image_icon_3":
                    viewType = Constants.ADAPTER_IMAGE_ICON_ZHIBO;
                    break;
                case "image_icon_4":
                    viewType = Constants.ADAPTER_IMAGE_ICON_4;
                    break;
                case "color_icon_2":
                    viewType = Constants.ADAPTER_COLOR_ICON_2;
                    break;
                case "image_superscript":
                    viewType = Constants.ADAPTER_IMAGE_SUPERSCRIPT;
                    break;
                case "dynamic_image_superscript":
                    viewType = Constants.ADAPTER_DYNAMIC_IMAGE_SUPERSCRIPT;
                    break;
                case "color_icon_gradient":
                    viewType = Constants.ADAPTER_COLOR_ICON_GRADIENT;
                    break;
            }
            return viewType;
        }

        @NonNull
        public BaseHolder<StandGrid> createHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the layout for the view type and wraps it in the matching holder; a view
            // type with no case here, such as -1 from an unlisted gridType, gets a placeholder
            // holder.
            switch (viewType) {
                case Constants.ADAPTER_IMAGE_ICON_0:
                    View adapterImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image, parent, false);
                    return new ImageAdapter(adapterImage);
                case Constants.ADAPTER_IMAGE_ICON_1:
                    View adapterLastVideo = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_last_video, parent, false);
                    return new lastVideoAdapter(adapterLastVideo);
                case Constants.ADAPTER_IMAGE_ICON_2:
                    View adapterImageAndText = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_and_text, parent, false);
                    return new ImageAndTextAdapter(adapterImageAndText);
                case Constants.ADAPTER_COLOR_ICON_1:
                    View adapterIconAndText = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_icon_text, parent, false);
                    return new IconAndTextAdapter(adapterIconAndText);
                case Constants.ADAPTER_SCROLL_IMAGE:
                    View adapterBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner, parent, false);
                    return new HomeBannerAdapter(adapterBanner);
                case Constants.ADAPTER_VIDEO_FILL:
                    View adapterVideoPlay = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_play, parent, false);
                    return new HomeVideoAdapter(getActivity(), adapterVideoPlay);
                case Constants.ADAPTER_IMAGE_ICON_ZHIBO:
                    View adapterZhibo = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_zhibo, parent, false);
                    return new HomeZhiboAdapter(adapterZhibo);
                case Constants.ADAPTER_IMAGE_ICON_4:
                    View adapterImageAndTextShow = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_and_text_show, parent, false);
                    return new ImageAndTextShowAdapter(adapterImageAndTextShow);
                case Constants.ADAPTER_COLOR_ICON_2:
                    View adapterIconAndTextCenter = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_icon_text_center, parent, false);
                    return new IconAndTextCenterAdapter(adapterIconAndTextCenter);
                case Constants.ADAPTER_IMAGE_SUPERSCRIPT:
                    View adapterImageSuper = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_superscript, parent, false);
                    return new ImageAndSuperScriptAdapter(adapterImageSuper);
                case Constants.ADAPTER_COLOR_ICON_GRADIENT:
                    View adapterCenterGradient = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_icon_text_center_gradient, parent, false);
                    return new IconAndTextGradientAdapter(adapterCenterGradient);

                case Constants.ADAPTER_DYNAMIC_IMAGE_SUPERSCRIPT:
                    View dynamicSuperscript = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_superscript_dynamic, parent, false);
                    return new ImageAndDynamicSuperScriptHolder(dynamicSuperscript);
                default:
                    View adapterPlaceholder = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_placeholder, parent, false);
                    return new PlaceholderAdapter(adapterPlaceholder);
            }
        }

        public void bindHolder(BaseHolder<StandGrid> holder, int position) {
            // Spans are written into the layout params before binding, so a grid with colWidth 2
            // and rowWidth 1 occupies two columns and one row. The cast relies on hRView using the
            // SpannableGridLayoutManager set in setupLayoutManager.
            StandGrid grid = gridPage.getGrids().get(position);
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.rowSpan = grid.getRowWidth();
            lp.colSpan = grid.getColWidth();
            holder.itemView.setLayoutParams(lp);

            holder.bindData(grid);

        }

        @Override
        public int getItemCount() {
            // The count follows the parsed grid list; gridPage is assigned in loadGridData before
            // the adapter is created, so it is set by the time this runs.
            return gridPage.getGrids().size();
        }
    }
}
