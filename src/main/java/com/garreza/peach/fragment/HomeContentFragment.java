/*
 * Shows the home screen as a horizontal spannable grid of tiles on a TV recycler view, driven
 * entirely by the home page held in the MainDataPresenter singleton. onCreateView inflates the
 * layout once, binds views, then wires focus and click listeners, subscribes to the event bus and
 * builds the adapter, in that order. The adapter reads each position's grid type, span sizes and
 * data straight from that home page at call time, so item count and order follow it live. Clicks
 * map a grid's onClick string to an activity launch, a toast, cache clearing or a bus post. Bus
 * events and visibility changes drive adapter refreshes.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.BaseHolder;
import com.garreza.peach.adapter.HomeBannerAdapter;
import com.garreza.peach.adapter.HomeVideoAdapter;
import com.garreza.peach.adapter.HomeZhiboAdapter;
import com.garreza.peach.adapter.IconAndTextAdapter;
import com.garreza.peach.adapter.IconAndTextCenterAdapter;
import com.garreza.peach.adapter.ImageAdapter;
import com.garreza.peach.adapter.ImageAndSuperScriptAdapter;
import com.garreza.peach.adapter.ImageAndTextAdapter;
import com.garreza.peach.adapter.ImageAndTextShowAdapter;
import com.garreza.peach.adapter.PlaceholderAdapter;
import com.garreza.peach.adapter.lastVideoAdapter;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.HomeGridChangeEvent;
import com.garreza.peach.rxjava.OpenRemoteEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.view.HistoryActivity;
import com.garreza.peach.view.LiveVideoActivity;
import com.garreza.peach.view.SettingActivity;
import com.garreza.peach.view.VodDetailActivity;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.view.VideoListActivity;
import com.garreza.peach.view.VodFilterActivity;
import com.garreza.peach.view.WebActivity;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("ValidFragment")
public class HomeContentFragment extends RxFragment {

    /**
     * Log tag used by bindData, onDestroyView and setUserVisibleHint.
     */
    private final String tag = "HomeContentFragment";

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated view binder; the binder's
     * unbind sets it back to null.
     */
    @Bind(R.id.hRView)
    TvRecyclerView hRView;
    /**
     * Holds the bus subscription; created in onCreateView and disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    /**
     * Index of the last grid whose onClick is last_view, favorite or livetv, set by bindData.
     * Being static, they are shared by every instance and readable without one, and they keep
     * their previous value (0 at first) when no grid matches.
     */
    public static int lastViewPosition, favoritePosition, zhiboPosition;

    /**
     * True after each fresh view creation until the first onItemSelected, which then moves the
     * selection to zhiboPosition.
     */
    private boolean needsInitialSelection;
    MyAdapter adapter;
    /**
     * Kept after the view is destroyed so onCreateView can hand back the same inflated tree
     * instead of rebuilding it.
     */
    private View rootView;


    public HomeContentFragment() {

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On this reuse path, binding, listener setup, bus subscription and adapter creation are
        // all skipped, so they run once per inflated view.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.fragment_home_content, container, false);
        LinearLayout lloMain = (LinearLayout) rootView.findViewById(R.id.lloMain);

        DisplayManager.scaleViewGroup(lloMain);
        ButterKnife.bind(this, rootView);
        // Must exist before bindBusEvents, whose onSubscribe adds to it.
        disposables = new CompositeDisposable();
        needsInitialSelection = true;
        // Order matters: hRView has to be bound before listeners are set and before bindData gives
        // it a layout manager and adapter.
        setupListeners();
        bindBusEvents();
        bindData();
        return rootView;
    }

    private void setupListeners() {
        hRView.setSpacingWithMargins(20, 20);
        hRView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // The item being left hides the title on image-and-text tiles and clears the
                // focused state on the video tile; instanceof is needed because holders differ by
                // view type.
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(itemView);
                if (viewHolder instanceof ImageAndTextAdapter) {
                    ((ImageAndTextAdapter) viewHolder).setTitleVisible(false);
                }
                if (viewHolder instanceof HomeVideoAdapter) {
                    ((HomeVideoAdapter) viewHolder).setFocused(false);
                }
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moves the app-wide focus border onto the newly selected tile with scale 1.0 and
                // a 10dp value converted to pixels by dip2px.
                CommonUtils.onMoveFocusBorder(MainApp.getFocusBorder(), itemView, 1.0F, CommonUtils.dip2px(getContext(), 10.0F));
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(itemView);
                if (viewHolder instanceof ImageAndTextAdapter) {
                    ((ImageAndTextAdapter) viewHolder).setTitleVisible(true);
                }
                if (viewHolder instanceof HomeVideoAdapter) {
                    ((HomeVideoAdapter) viewHolder).setFocused(true);
                }
                // One-shot redirect: the first selection after view creation jumps to the livetv
                // tile found by bindData, so with zhiboPosition 3, tile 3 becomes the start; later
                // selections are left alone.
                if (needsInitialSelection) {
                    hRView.setSelection(zhiboPosition);
                    needsInitialSelection = false;
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Two-step dispatch: the grid's onClick string picks a code from 0 to 10, or -1
                // for anything unrecognised, and the second switch acts on that code.
                int c;
                // The click position indexes the same presenter grid list the adapter reads, so
                // tile and grid always line up.
                StandGrid standGrid = MainDataPresenter.getInstance().getHomePage().getGrids().get(position);
                // A null onClick would throw here, because a switch on a String calls hashCode on
                // it.
                switch (standGrid.getOnClick()) {
                    case "view://last_view":
                        c = 0;
                        break;
                    case "view://history":
                        c = 1;
                        break;
                    case "view://favorite":
                        c = 2;
                        break;
                    case "view://setting":
                        c = 3;
                        break;
                    case "view://detail":
                        c = 4;
                        break;
                    case "view://page":
                        c = 5;
                        break;
                    case "view://web":
                        c = 6;
                        break;
                    case "view://classify":
                        c = 7;
                        break;
                    case "view://clear":
                        c = 8;
                        break;
                    case "view://livetv":
                        c = 9;
                        break;
                    case "view://remote":
                        c = 10;
                        break;
                    default:
                        c = -1;
                }
                switch (c) {
                    case 0:
                        // last_view acts only when the presenter's history list is empty, showing
                        // a no-history toast.
                        if (MainDataPresenter.getInstance().getHistory().size() > 0) {
                            break;
                        }
                        ToastUtil.showToast("没有观看记录");
                        break;
                    case 1:
                        // history and favorite both open HistoryActivity and are told apart only
                        // by the menu extra.
                        Intent intent = new Intent(getActivity(), HistoryActivity.class);
                        intent.putExtra("menu", "history");
                        startActivity(intent);
                        break;
                    case 2:
                        Intent favoriteIntent = new Intent(getActivity(), HistoryActivity.class);
                        favoriteIntent.putExtra("menu", "favorite");
                        startActivity(favoriteIntent);
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                    case 4:
                        Intent detailIntent = new Intent(getActivity(), VodDetailActivity.class);
                        // Data must be "id,type": "123,movie" gives id 123 and type movie, wrapped
                        // with dataFormat douban into a JSON argument. Fewer than two
                        // comma-separated parts makes the array indexing throw.
                        String[] detailData = standGrid.getData().split(",");
                        detailIntent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", detailData[0]).set("type", detailData[1]).toJson());
                        startActivity(detailIntent);
                        break;
                    case 5:
                        Intent videoListIntent = new Intent(getActivity(), VideoListActivity.class);
                        // Same comma layout as detail: the first part is the media type, the
                        // second the title.
                        String[] videoListData = standGrid.getData().split(",");
                        videoListIntent.putExtra("media_type", videoListData[0]);
                        videoListIntent.putExtra("title", videoListData[1]);
                        startActivity(videoListIntent);
                        break;
                    case 6:
                        Intent webIntent = new Intent(getActivity(), WebActivity.class);
                        webIntent.putExtra("url", standGrid.getData());
                        startActivity(webIntent);
                        break;
                    case 7:
                        Intent filterIntent = new Intent(getActivity(), VodFilterActivity.class);
                        // Unlike detail and page, classify checks its data. Empty data, or fewer
                        // than two parts separated by "&", leaves the click with no effect; "a&b"
                        // passes key a and data b.
                        if (StringUtils.isNotEmpty(standGrid.getData())) {
                            String[] filterData = standGrid.getData().split("&");
                            if (filterData.length >= 2) {
                                filterIntent.putExtra("key", filterData[0]);
                                filterIntent.putExtra("data", filterData[1]);
                                startActivity(filterIntent);
                            }
                        }
                        break;
                    case 8:
                        // Any exception from the service lookup or Fresco is caught and ignored.
                        // The toast appends the memory class in megabytes, then Fresco's memory
                        // and disk caches are cleared.
                        try {
                            ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                            int memoryClass = am.getMemoryClass();
                            long maxMemory = Runtime.getRuntime().maxMemory();
                            long totalMemory = Runtime.getRuntime().totalMemory();
                            long freeMemory = Runtime.getRuntime().freeMemory();
                            ToastUtil.showToast("一键优化完成" + memoryClass);
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            imagePipeline.clearMemoryCaches();
                            imagePipeline.clearDiskCaches();
                            imagePipeline.clearCaches();
                        } catch (Exception e) {

                        }
                        break;
                    case 9:
                        startActivity(new Intent(getActivity(), LiveVideoActivity.class));
                        break;
                    case 10:
                        // The remote tile only posts an event; whatever subscribes to
                        // OpenRemoteEvent on the bus does the work.
                        RxBus2.getInstance().post(new OpenRemoteEvent());
                        break;
                    default:
                        // Every onClick value not listed above ends here with a toast.
                        ToastUtil.showToast("升级后支持该功能");
                        break;
                }

            }
        });
        hRView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only loss of focus is handled: the shared focus border is hidden when the list
                // as a whole loses focus.
                if (!hasFocus) {
                    MainApp.getFocusBorder().setVisible(hasFocus);
                }
            }
        });

    }


    private void bindBusEvents() {
        // bindToLifecycle ends the stream with the fragment's lifecycle, and the Disposable is
        // also kept in disposables so onDestroy can dispose it. Events move to the main thread
        // because adapter notifications touch views.
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BusEvent eventData) {
                        //跟新UI
                        if (eventData instanceof HomeGridChangeEvent) {
                            HomeGridChangeEvent homeChange = (HomeGridChangeEvent) eventData;
                            // Only grid changes without details are applied, as a refresh of the
                            // single item at the event's position. Other event types, and changes
                            // that carry details, are ignored.
                            if (homeChange.getDetails() == null) {
                                // adapter is assigned in bindData, which runs after this
                                // subscription is made, hence the null check.
                                if (adapter != null) adapter.notifyItemChanged(homeChange.getPosition());
                            }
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

    private void bindData() {
        Log.d(tag, "bindData," + MainDataPresenter.getInstance().getHomePage());
        // Scans every grid, and later matches overwrite earlier ones: with livetv grids at 2 and
        // 7, zhiboPosition ends as 7.
        for (int i = 0; i < MainDataPresenter.getInstance().getHomePage().getGrids().size(); i++) {
            if (MainDataPresenter.getInstance().getHomePage().getGrids().get(i).getOnClick().equals("view://last_view")) {
                lastViewPosition = i;
            }
            if (MainDataPresenter.getInstance().getHomePage().getGrids().get(i).getOnClick().equals("view://favorite")) {
                favoritePosition = i;
            }
            if (MainDataPresenter.getInstance().getHomePage().getGrids().get(i).getOnClick().equals("view://livetv")) {
                zhiboPosition = i;
            }
        }
        // Horizontal spannable grid sized by the home page's column and row counts; each tile's
        // own spans are applied in onBindViewHolder.
        SpannableGridLayoutManager gridLayoutManager = new SpannableGridLayoutManager(TwoWayLayoutManager.Orientation.HORIZONTAL, MainDataPresenter.getInstance().getHomePage().getColumns(), MainDataPresenter.getInstance().getHomePage().getRows());
        hRView.setLayoutManager(gridLayoutManager);
        adapter = new MyAdapter();
        hRView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached root from its parent lets onCreateView return it again later,
        // because a view can have only one parent. Fresco's memory cache is cleared at the same
        // time.
        super.onDestroyView();
        if (rootView != null) {
            Log.e(tag, "释放view");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Disposes the bus subscription made in onCreateView. The null check covers a fragment
        // whose view was never created.
        if (null != disposables && !disposables.isDisposed())
            disposables.dispose();
    }

    /**
     * 对用户可见时刷新列表
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until the first onCreateView, so an earlier hint does nothing beyond
        // super. After that, each time the page becomes visible the whole list rebinds from the
        // presenter.
        if (isVisibleToUser) {
            Log.i(tag, "homefragment setUserVisibleHint");
            if (null != adapter)
                adapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores no data of its own: type, count and binding all read the presenter's home page grids
     * at call time. Calling a notify method after that data changes is what refreshes the screen.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // Maps the grid's gridType string to a view type constant. Unknown strings give -1,
            // which falls to the placeholder in onCreateViewHolder's default branch.
            String gridType = MainDataPresenter.getInstance().getHomePage().getGrids().get(position).getGridType();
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
                case "static_web_page":
                    viewType = Constants.ADAPTER_STATIC_WEB_PAGE;
                    break;
                default:
                    viewType = -1;
            }
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Each view type gets its own layout and holder. static_web_page reuses the centred
            // icon-and-text layout and holder, and any unmatched type gets the placeholder.
            switch (viewType) {
                case Constants.ADAPTER_IMAGE_ICON_0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image, parent, false);
                    holder = new ImageAdapter(view);
                    break;
                case Constants.ADAPTER_IMAGE_ICON_1:
                    View adapterLastVideo = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_last_video, parent, false);
                    holder = new lastVideoAdapter(adapterLastVideo);
                    break;
                case Constants.ADAPTER_IMAGE_ICON_2:
                    View adapterImageAndText = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_and_text, parent, false);
                    holder = new ImageAndTextAdapter(adapterImageAndText);
                    break;
                case Constants.ADAPTER_COLOR_ICON_1:
                    View adapterIconAndText = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_icon_text, parent, false);
                    holder = new IconAndTextAdapter(adapterIconAndText);
                    break;
                case Constants.ADAPTER_SCROLL_IMAGE:
                    View adapterBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner, parent, false);
                    holder = new HomeBannerAdapter(adapterBanner);
                    break;
                case Constants.ADAPTER_VIDEO_FILL:
                    View adapterVideoPlay = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_play, parent, false);
                    holder = new HomeVideoAdapter(getActivity(), adapterVideoPlay);
                    break;
                case Constants.ADAPTER_IMAGE_ICON_ZHIBO:
                    View adapterZhibo = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_zhibo, parent, false);
                    holder = new HomeZhiboAdapter(adapterZhibo);
                    break;
                case Constants.ADAPTER_IMAGE_ICON_4:
                    View adapterImageAndTextShow = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_and_text_show, parent, false);
                    holder = new ImageAndTextShowAdapter(adapterImageAndTextShow);
                    break;
                case Constants.ADAPTER_COLOR_ICON_2:
                    View adapterIconAndTextCenter = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_icon_text_center, parent, false);
                    holder = new IconAndTextCenterAdapter(adapterIconAndTextCenter);
                    break;
                case Constants.ADAPTER_IMAGE_SUPERSCRIPT:
                    View adapterImageSuper = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_superscript, parent, false);
                    holder = new ImageAndSuperScriptAdapter(adapterImageSuper);
                    break;
                case Constants.ADAPTER_STATIC_WEB_PAGE:
                    View adapterStaticWebPage = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_icon_text_center, parent, false);
                    holder = new IconAndTextCenterAdapter(adapterStaticWebPage);
                    break;
                default:
                    View adapterPlaceholder = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_placeholder, parent, false);
                    holder = new PlaceholderAdapter(adapterPlaceholder);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StandGrid grid = MainDataPresenter.getInstance().getHomePage().getGrids().get(position);
            View itemView = holder.itemView;
            // Spans come from each grid: rowWidth 2 and colWidth 3 makes the tile cover 2 rows and
            // 3 columns. The cast relies on hRView using the SpannableGridLayoutManager set in
            // bindData.
            SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.rowSpan = grid.getRowWidth();
            layoutParams.colSpan = grid.getColWidth();
            // Setting the params again applies the new spans. Every holder is then cast to
            // BaseHolder so it can bind its grid.
            itemView.setLayoutParams(layoutParams);
            ((BaseHolder) holder).bindData(grid);
        }

        @Override
        public int getItemCount() {
            // The count tracks the presenter's grid list live, so it changes whenever that list
            // changes.
            return MainDataPresenter.getInstance().getHomePage().getGrids().size();
        }
    }


}
