/*
 * Runs the home screen of a TV-style video app: once onDataLoaded fires, it inflates and binds the
 * layout, starts the cross-screen and MQTT services, handles launch extras, subscribes to RxBus2
 * events, and builds a tab strip (hrView) and a ViewPager that both read the navigation list held
 * by MainDataPresenter. Bus events arrive on the main thread and go through handleBusEvent; MQTT
 * messages are JSON commands that open players, show toasts or re-post other events. D-pad focus
 * is steered between three top buttons, the tab strip and page content, and BACK walks toward an
 * exit dialog instead of finishing directly. The fullScreen flag changes key handling while a
 * video is moved into lloFullVideo, and release, guarded by destroyed, stops services and
 * subscriptions once from whichever exit path runs first.
 */
package com.garreza.peach.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.ServiceList;
import com.garreza.peach.adapter.HomeTitleAdapter;
import com.garreza.peach.adapter.HomeVideoAdapter;
import com.garreza.peach.border.AbsFocusBorder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.commonControler.CustomViewPager;
import com.garreza.peach.dialog.ImageDialog;
import com.garreza.peach.entity.AppAd;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.NavigationBar;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.entity.UpdateInfo;
import com.garreza.peach.fragment.CommonContentFragment;
import com.garreza.peach.fragment.HomeContentFragment;
import com.garreza.peach.fragment.HorizontalContentFragment;
import com.garreza.peach.fragment.MovieContentFragment;
import com.garreza.peach.manager.CastScreenManager;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.CheckUpdatePresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.CastVodEvent;
import com.garreza.peach.rxjava.CheckAppAdEvent;
import com.garreza.peach.rxjava.CheckAppEvent;
import com.garreza.peach.rxjava.CheckUpdateEvent;
import com.garreza.peach.rxjava.DonateSiteEvent;
import com.garreza.peach.rxjava.ErrorEvent;
import com.garreza.peach.rxjava.InstallAPKEvent;
import com.garreza.peach.rxjava.MqttEvent;
import com.garreza.peach.rxjava.OpenDetailEvent;
import com.garreza.peach.rxjava.OpenRemoteEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.WarpActionEvent;
import com.garreza.peach.rxjava.WebPageEvent;
import com.garreza.peach.rxjava.WeiXinSignedEvent;
import com.garreza.peach.service.CrossScreenService;
import com.garreza.peach.service.MyMqttService;
import com.garreza.peach.service.X5NetService;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.GsonUtil;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.webParse.X5WebViewGetHtml;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.popupWindow.BasePopDialog;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;
import com.tendcloud.tenddata.TCAgent;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Bound fields stay null until onDataLoaded calls ButterKnife.bind, so no method that touches
     * them may run before that point.
     */
    @Bind(R.id.rloMain)
    RelativeLayout rloMain;
    @Bind(R.id.lloSearch)
    LinearLayout lloSearch;
    @Bind(R.id.lloCnSearch)
    LinearLayout lloCnSearch;
    @Bind(R.id.lloRemote)
    LinearLayout lloRemote;
    @Bind(R.id.txtAppName)
    TextView txtAppName;
    @Bind(R.id.hRView)
    TvRecyclerView hrView;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;
    @Bind(R.id.lloFullVideo)
    LinearLayout lloFullVideo;
    private final String tag = "MainActivity";
    /**
     * Both ads come from showAds; welcomeAd is shown at once, exitAd is kept for showExitDialog
     * and may be null if no such ad exists.
     */
    private AppAd welcomeAd;
    private AppAd exitAd;
    /**
     * One-shot flag: set in onDataLoaded and cleared by the first layout change of hrView after it
     * has requested focus.
     */
    private boolean needFocus;
    /**
     * navigationName and classifyName come from launch extras; initViewPager uses navigationName
     * to choose the start tab, and ContentPage passes classifyName only to the movie tab whose
     * title matches it.
     */
    private String navigationName;
    private String classifyName;
    private long lastBackTime = 0;
    /**
     * Makes release idempotent, since it can be reached from onPause, the exit dialog and
     * onDestroy.
     */
    private boolean destroyed = false;
    /**
     * Set from outside through setVideoAdapter; supplies the rloVideoView that showFullVideo and
     * hideFullVideo move in and out of lloFullVideo.
     */
    private HomeVideoAdapter videoAdapter;

    /**
     * While true, onKeyDown swallows every key except BACK, and BACK leaves full screen instead of
     * moving focus.
     */
    public boolean fullScreen = false;
    /**
     * Holds the bus subscription so release can dispose it; created in onDataLoaded before
     * subscribeBus adds to it.
     */
    private CompositeDisposable disposables;

    /**
     * Only delegates to the base class; all view setup lives in onDataLoaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void startCrossScreenService() {
        CrossScreenService.startCrossScreen(MainApp.getContext());
    }

    private void startMqttService() {
        MyMqttService.startMqttService(MainApp.getContext());
    }

    @Override
    void onDataLoaded() {
        // The layout must be inflated before ButterKnife.bind, because the binder looks each view
        // up by id and findRequiredView fails on any id it cannot find.
        setContentView(R.layout.activity_main);
        TCAgent.onPageStart(this, "主页面");
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(rloMain);
        needFocus = true;
        // Created before subscribeBus at the step below, because its onSubscribe adds the
        // Disposable to this container and would hit null otherwise.
        disposables = new CompositeDisposable();
        // Read before initViewPager, which uses them to choose the starting tab and the movie
        // fragment's default classification.
        navigationName = getIntent().getStringExtra("navigation");
        classifyName = getIntent().getStringExtra("classify");
        startCrossScreenService();
        startMqttService();
        //初始化webview
        X5WebViewGetHtml.getInstance().init();
        //数据接收
        handleIntentExtras();
        subscribeBus();
        //初始化
        initFocusListeners();
        // setupViews, called inside initFocusListeners, creates focusBorder, so that call has to
        // come before anything that reads the border.
        showAds();
        initViewPager();
        checkUpdate();
    }

    /**
     * Looks up both ads by the "home" page key and a slot name. The welcome dialog opens only when
     * a welcome ad exists; because CheckAppAdEvent calls this again through reloadAds, a new
     * welcome dialog is shown on each such event.
     */
    private void showAds() {
        exitAd = MainDataPresenter.getInstance().findAppAd("home","exit");
        welcomeAd = MainDataPresenter.getInstance().findAppAd("home","welcome");
        if (welcomeAd != null) {
            ImageDialog dialog = new ImageDialog();
            dialog.show(this, welcomeAd.getStr("image"));
        }
    }

    /**
     * Runs at startup and again from onNewIntent, so every new launch intent is acted on. A
     * non-empty id opens VodDetailActivity unless detailType is "season", which does nothing. For
     * example id "123" and type "movie" give a Kv of dataFormat=douban, id=123, type=movie
     * serialized by toJson as the "arguments" extra. Independently, isCast=true hands videoPath,
     * title, adUrl and videoSource to CastScreenManager.
     */
    private void handleIntentExtras() {
        String myId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(myId)) {
            String type = getIntent().getStringExtra("type");
            String detailId = getIntent().getStringExtra("detailId");
            String detailType = getIntent().getStringExtra("detailType");
            // A switch on a null String throws NullPointerException, so a missing detailType is
            // mapped to "" and falls into the default branch.
            switch (detailType != null ? detailType : "") {
                case "season":
                    break;
                default:
                    //跳入详情
                    Intent intent = new Intent(this, VodDetailActivity.class);
                    intent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", myId).set("type", type).toJson());
                    startActivity(intent);
                    break;
            }
        }
        boolean isCast = getIntent().getBooleanExtra("isCast", false);
        if (isCast) {
            CastScreenManager.getInstance().play(getIntent().getStringExtra("videoPath"), getIntent().getStringExtra("title"), getIntent().getStringExtra("adUrl"), getIntent().getStringExtra("videoSource"));
        }
    }

    /**
     * Builds the shared focusBorder with a white border and white shadow; both listeners and
     * lifecycle methods toggle its visibility afterward.
     */
    @Override
    void setupViews() {
        focusBorder = new FocusBorder.Builder()
                .asColor()
                .borderColor(getResources().getColor(android.R.color.white))
                .borderWidth(1, 2f)
                .shadowColor(getResources().getColor(android.R.color.white))
                .shadowWidth(1, 18f)
                .animMode(AbsFocusBorder.Mode.NOLL)
                .build(this);
    }


    /**
     * Keeps focus in the top area coherent: the border is hidden whenever the tab strip or a top
     * button holds focus. When one of the three buttons loses focus and neither of the other two
     * holds it, a request to focus hrView is posted 10 ms later, so leaving the button row sends
     * focus back to the tab strip.
     */
    private void initFocusListeners() {
        setupViews();
        // Layout changes fire repeatedly; needFocus limits the automatic requestFocus to the first
        // layout after onDataLoaded, so later relayouts do not steal focus from the content.
        hrView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (needFocus) {
                    hrView.requestFocus();
                    needFocus = false;
                }
            }
        });
        hrView.setSpacingWithMargins(0, 50);
        hrView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // The cast holds because TitleBaseAdapter creates only HomeTitleAdapter holders.
                HomeTitleAdapter myViewHolder = (HomeTitleAdapter) parent.getChildViewHolder(itemView);
                myViewHolder.setFocused(false);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Tab position equals page position because TitleBaseAdapter and ContentPage read
                // the same navigation list; passing false switches pages without a scroll
                // animation, so moving along the strip flips pages immediately.
                viewPager.setCurrentItem(position, false);
                HomeTitleAdapter myViewHolder = (HomeTitleAdapter) parent.getChildViewHolder(itemView);
                myViewHolder.setFocused(true);
                focusBorder.setVisible(false);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                viewPager.setCurrentItem(position, false);
            }

        });
        hrView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusBorder.setVisible(false);
                }
            }
        });
        lloSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusBorder.setVisible(false);
                if (hasFocus) {
                    // Marks hrView focusable while a top button has focus, so the delayed
                    // requestFocus below has a focusable target.
                    hrView.setFocusable(true);
                } else {
                    // Example: moving from lloSearch to lloCnSearch leaves focus inside the button
                    // row and nothing is posted. Moving anywhere else, including into the pager's
                    // content, is overridden 10 ms later when hrView requests focus.
                    if (!lloCnSearch.hasFocus() && !lloRemote.hasFocus()) {
                        focusBorder.setVisible(false);
                        rloMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hrView.requestFocus();
                            }
                        }, 10);
                    }
                }
            }
        });
        lloCnSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusBorder.setVisible(false);
                if (hasFocus) {
                    hrView.setFocusable(true);
                } else {
                    if (!lloSearch.hasFocus() && !lloRemote.hasFocus()) {
                        focusBorder.setVisible(false);
                        rloMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hrView.requestFocus();
                            }
                        }, 10);
                    }
                }
            }
        });
        lloRemote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusBorder.setVisible(false);
                if (hasFocus) {
                    hrView.setFocusable(true);
                } else {
                    if (!lloSearch.hasFocus() && !lloCnSearch.hasFocus()) {
                        focusBorder.setVisible(false);
                        rloMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hrView.requestFocus();
                            }
                        }, 10);
                    }
                }
            }
        });
    }

    /**
     * Only messages starting with "{" are parsed; anything else, an empty map, a missing action or
     * an unlisted action is ignored. Every field is cast to String, so commands must carry these
     * fields as JSON strings. Example: {"action":"tips","text":"hi"} shows "hi" in a long toast.
     */
    private void handleMqttMessage(String message) {
        if (message.startsWith("{")) {
            //标准输入通知
            Map data = GsonUtil.GsonToMaps(message);
            if (ObjectUtils.isNotEmpty(data)) {
                String action = (String) data.get("action");
                Log.d("VIDEO_APP", "收到通知:" + action);
                if (StringUtils.isNotEmpty(action)) {
                    switch (action) {
                        case "livetv": {
                            String title = (String) data.get("title");
                            String url = (String) data.get("url");
                            Activity activity = MainApp.getCurrentActivity();
                            // A live player already in front is reused through playUrl; otherwise
                            // a new one is started with the title and url extras.
                            if (activity instanceof LiveVideoActivity) {
                                ((LiveVideoActivity) activity).playUrl(title, url);
                            } else {
                                Intent intent = new Intent(activity, LiveVideoActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                            break;
                        }
                        case "vod": {
                            // Any open cast or live player is closed first, so the new vod command
                            // starts its own player rather than showing an old one.
                            MainApp.finishActivity(VideoCastPlayerActivity.class);
                            MainApp.finishActivity(LiveVideoActivity.class);

                            String title = (String) data.get("title");
                            String episode = (String) data.get("episode");
                            String url = (String) data.get("url");
                            String line = (String) data.get("line");

                            Intent intent = new Intent(this, VideoCastPlayerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("sourceSite", line);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            intent.putExtra("episode", episode);
                            startActivity(intent);
                            break;
                        }
                        case "tips":
                            String text = (String) data.get("text");
                            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                            break;
                        case "linked":
                            break;
                        case "signed":
                            RxBus2.getInstance().post(new WeiXinSignedEvent());
                            break;
                        // The update URL is forwarded as InstallAPKEvent only when UpdateActivity
                        // is the current activity; in any other state the command is only logged.
                        case "pushUpdate":
                            String url = (String) data.get("url");
                            Activity activity = MainApp.getCurrentActivity();
                            Log.d("VIDEO_APP", url);
                            if (activity instanceof UpdateActivity) {
                                RxBus2.getInstance().post(new InstallAPKEvent(url));
                            }
                            break;
                        case "donateSite":
                            String site = (String)data.get("site");
                            RxBus2.getInstance().post(new DonateSiteEvent(site));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Re-reads both ads from the presenter, so a CheckAppAdEvent refreshes exitAd as well as
     * showing the welcome ad again.
     */
    private void reloadAds() {
        showAds();
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing VodDetailActivity in this task to the
     * front instead of stacking a second one; the JSON form of data travels as the "arguments"
     * extra.
     */
    private void openVodDetail(Kv data) {
        Intent intent = new Intent(this, VodDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("arguments", data.toJson());
        startActivity(intent);
    }

    /**
     * Only the "CastVodEvent" action is handled and other actions are ignored; a null action would
     * make the String switch throw. Any running VideoCastPlayerActivity is finished before a new
     * one starts, and the title extra joins title and episode, so "Show" and "3" become "Show-3".
     */
    private void onWarpAction(WarpActionEvent event) {
        String action = event.getAction();
        switch (action) {
            case "CastVodEvent":
                //投影事件
                CastVodEvent castVodEvent = new CastVodEvent(event.getData());
                //停止本身播放
                MainApp.finishActivity(VideoCastPlayerActivity.class);
                //开始新的播放
                Intent intent = new Intent(this, VideoCastPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("sourceSite", castVodEvent.getLine());
                intent.putExtra("title", castVodEvent.getTitle() + "-" + castVodEvent.getEpisode());
                intent.putExtra("url", castVodEvent.getUrl());
                intent.putExtra("vodId", castVodEvent.getVodId());
                intent.putExtra("image", castVodEvent.getImage());
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the event's URL through CommonUtils.getPage and, when the returned HTML is
     * non-empty, sends it to SUBMIT_HTML as a data parameter holding {"html": ...} alongside the
     * common parameters. Both failure callbacks are empty, so a failed fetch or upload produces no
     * feedback.
     */
    private void loadWebPage(WebPageEvent event) {
        CommonUtils.getPage(event.getUrl(), "", new IAppCallback<String>() {
            @Override
            public void onSuccess(String s) {
                submitHtml(s);
            }

            public void submitHtml(String html) {
                if (!StringUtils.isEmpty(html)) {
                    Map params = MainApp.getCommonParams();
                    params.put("data", Kv.by("html", html).toJson());
                    MainApp.getInstance().myOkHttp.get().url(ServiceList.SUBMIT_HTML).params(params).enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
                        @Override
                        public void onSuccess(int statusCode, ResponseData<Kv> response) {
                            handleResponse(statusCode, response);
                        }

                        public void handleResponse(int statusCode, ResponseData<Kv> baseBean) {
                            if (baseBean.getCode() == 0) {
                                Kv video = baseBean.getData();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Listens for every BusEvent posted to RxBus2 and delivers it on the main thread, so
     * handleBusEvent can touch views directly. The subscription is bound to the lifecycle and also
     * kept in disposables so release can end it early. onError is empty; under RxJava's contract
     * no further events arrive after an error.
     */
    private void subscribeBus() {
        //创建订阅
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusEvent>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BusEvent bus_event) {
                        handleBusEvent(bus_event);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Reached from the binder's click listeners and directly from handleBusEvent for
     * OpenRemoteEvent. lloSearch and lloCnSearch each open their own search screen, while
     * lloRemote shows RemotePop centered over rloMain with a 0.2 background alpha.
     */
    @OnClick({R.id.lloSearch, R.id.lloCnSearch, R.id.lloRemote})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lloSearch:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.lloCnSearch:
                startActivity(new Intent(this, VodSearchActivity.class));
                break;
            case R.id.lloRemote:
                RemotePop pop = new RemotePop(MainActivity.this);
                pop.setOutsideTouchable(true);
                pop.setBgAlpha(0.2f);
                pop.showAtLocation(rloMain, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Checks event types in order and handles only the first match; any other BusEvent subtype is
     * ignored. CheckAppEvent replaces the app name text, and OpenRemoteEvent reuses the lloRemote
     * click path.
     */
    private void handleBusEvent(BusEvent bus_event) {
        if (bus_event instanceof CheckUpdateEvent) {
            checkUpdate();
        } else if (bus_event instanceof MqttEvent) {
            MqttEvent mqttEvent = (MqttEvent) bus_event;
            handleMqttMessage(mqttEvent.getMessage());
        } else if (bus_event instanceof CheckAppEvent) {
            CheckAppEvent checkAppEvent = (CheckAppEvent) bus_event;
            txtAppName.setText(checkAppEvent.getApp());
        } else if (bus_event instanceof CheckAppAdEvent) {
            reloadAds();
        } else if (bus_event instanceof OpenDetailEvent) {
            OpenDetailEvent openEvent = (OpenDetailEvent) bus_event;
            openVodDetail(openEvent.getData());
        } else if (bus_event instanceof ErrorEvent) {
            ErrorEvent error = (ErrorEvent) bus_event;
            showAlert(error.getTitle(), error.getMessage());
        } else if (bus_event instanceof WarpActionEvent) {
            WarpActionEvent warpEvent = (WarpActionEvent) bus_event;
            onWarpAction(warpEvent);
        } else if (bus_event instanceof WebPageEvent) {
            WebPageEvent webPageEvent = (WebPageEvent) bus_event;
            loadWebPage(webPageEvent);
        } else if (bus_event instanceof OpenRemoteEvent) {
            onClick(lloRemote);
        }
    }

    /**
     * Supplies one page per navigation tab, reading the list from MainDataPresenter each time, so
     * the count follows whatever list the presenter holds. FragmentPagerAdapter calls getItem only
     * when no fragment for that position exists yet, so arguments are fixed at first creation.
     */
    class ContentPage extends FragmentPagerAdapter {
        public ContentPage(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return MainDataPresenter.getInstance().getNavigation().getNavigation().size();
        }

        @Override
        public Fragment getItem(int position) {
            NavigationBar.Tab tab = MainDataPresenter.getInstance().getNavigation().getNavigation().get(position);
            // Tab type selects the fragment class and an unknown type yields an empty Fragment.
            // Example: with navigationName "Movies" and classifyName "Action", only the movie tab
            // titled "Movies" gets isShowDefault=true and classify="Action"; every other movie tab
            // gets only media_type and navigation.
            switch (tab.getType()) {
                case "movie":
                    MovieContentFragment movieContentFragment = new MovieContentFragment();
                    Bundle movieBundle = new Bundle();
                    movieBundle.putString("media_type", tab.getName());
                    if (!TextUtils.isEmpty(navigationName) && !TextUtils.isEmpty(classifyName) && navigationName.equals(tab.getTitle())) {
                        movieBundle.putBoolean("isShowDefault", true);
                        movieBundle.putString("classify", classifyName);
                    }
                    movieBundle.putString("navigation", tab.getTitle());
                    movieContentFragment.setArguments(movieBundle);
                    return movieContentFragment;
                case "HorizontalBlock":
                    HorizontalContentFragment horizontalContentFragment = new HorizontalContentFragment();
                    Bundle horizontalBundle = new Bundle();
                    horizontalBundle.putString("name", tab.getName());
                    horizontalBundle.putString("navigation", tab.getTitle());
                    horizontalContentFragment.setArguments(horizontalBundle);
                    return horizontalContentFragment;
                case "home":
                    return new HomeContentFragment();
                case "flow_layout":
                    CommonContentFragment commonContentFragment = new CommonContentFragment();
                    Bundle commonBundle = new Bundle();
                    commonBundle.putString("pageName", tab.getName());
                    commonBundle.putString("navigation", tab.getTitle());
                    commonContentFragment.setArguments(commonBundle);
                    return commonContentFragment;

            }
            return new Fragment();
        }

    }

    /**
     * Renders the tab strip from the same navigation list as ContentPage, which keeps strip index
     * and page index aligned.
     */
    class TitleBaseAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_tab, parent, false);
            return new HomeTitleAdapter(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            NavigationBar.Tab advert = MainDataPresenter.getInstance().getNavigation().getNavigation().get(position);
            HomeTitleAdapter myViewHolder = (HomeTitleAdapter) viewHolder;
            myViewHolder.setTitle(advert.getTitle());
        }

        @Override
        public int getItemCount() {
            return MainDataPresenter.getInstance().getNavigation().getNavigation().size();
        }

    }

    /**
     * An offscreen limit of 1 keeps one page on each side of the current page alive. The start
     * index is the "home" tab, replaced by the first tab whose title equals navigationName.
     * Example: tabs [name "home", title "Movies"] with navigationName "Movies" start at 1; with no
     * match they start at 0.
     */
    private void initViewPager() {
        ContentPage adapter = new ContentPage(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        TitleBaseAdapter titleAdapter = new TitleBaseAdapter();
        hrView.setAdapter(titleAdapter);
        int homeTabIndex = getHomeTabIndex();
        if (!TextUtils.isEmpty(navigationName)) {
            for (int i = 0; i < MainDataPresenter.getInstance().getNavigation().getNavigation().size(); i++) {
                NavigationBar.Tab nav = MainDataPresenter.getInstance().getNavigation().getNavigation().get(i);
                if (nav.getTitle().equals(navigationName)) {
                    homeTabIndex = i;
                    break;
                }
            }
        }
        viewPager.setCurrentItem(homeTabIndex, false);
        hrView.setSelection(homeTabIndex);
    }

    /**
     * Runs at startup and on every CheckUpdateEvent. A server versionCode above the installed one
     * opens a dialog whose text turns "<br>" into line breaks; its OK button opens UpdateActivity
     * with directInstall and url. The third showDialog argument is false only when forceUpdate is
     * 1. Otherwise a "latest version" toast appears each time, and a failed check is silent.
     */
    private void checkUpdate() {
        //更新
        CheckUpdatePresenter.getInstance().checkUpdate(new IAppCallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                if (updateInfo.getVersionCode() > MainApp.getInstance().getVersionCode()) {
                    AppDialogConfig config = new AppDialogConfig();
                    config.setTitle("新版本发布啦!")
                            .setCancel("不升级,继续使用").setOk("去升级").setContent(updateInfo.getDescription().replace("<br>", "\n"))
                            .setOnClickOk(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
                                    intent.putExtra("directInstall", updateInfo.getDirectInstall());
                                    intent.putExtra("url", updateInfo.getUrl());
                                    MainActivity.this.startActivity(intent);
                                    AppDialog.INSTANCE.dismissDialog();
                                }
                            });
                    AppDialog.INSTANCE.showDialog(MainActivity.this, config, updateInfo.getForceUpdate() != 1);
                } else {
                    ToastUtil.showToast("当前为最新版本");
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    public void setVideoAdapter(HomeVideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    /**
     * Moves the adapter's rloVideoView into the full-screen container and sets fullScreen so keys
     * are filtered. addView throws if the child still has a parent, so rloVideoView must already
     * be detached when this runs.
     */
    public void showFullVideo() {
        focusBorder.setVisible(false);
        fullScreen = true;
        lloFullVideo.setVisibility(View.VISIBLE);
        lloFullVideo.addView(videoAdapter.rloVideoView);
    }

    /**
     * Returns the index of the first tab whose name equals "home" ignoring case, or 0 when there
     * is none; initViewPager and focusNavigation both use it as the home position.
     */
    private int getHomeTabIndex() {
        List<NavigationBar.Tab> tabs = MainDataPresenter.getInstance().getNavigation().getNavigation();
        for (int i = 0; i < tabs.size(); i++) {
            NavigationBar.Tab tab = tabs.get(i);
            if ("home".equalsIgnoreCase(tab.getName())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
        if (videoAdapter != null) {
            videoAdapter.resumePlayback();
        }

        // Restarts CrossScreenService when the running-service check, done by class-name string,
        // reports it stopped.
        if (!CommonUtils.isServiceWork(this, this.getPackageName() + ".service.CrossScreenService")) {
            Intent intent = new Intent(this, CrossScreenService.class);
            startService(intent);
        }
        // The border is shown only when focus sits outside the tab strip and the three buttons,
        // which matches the listeners that hide it there.
        if (!hrView.hasFocus() && !lloSearch.hasFocus() && !lloCnSearch.hasFocus() && !lloRemote.hasFocus()) {
            focusBorder.setVisible(true);
        }
        TCAgent.onPageStart(this, "主页面");
    }


    @Override
    protected void onPause() {
        Log.i(tag, "onPause");
        super.onPause();
        if (videoAdapter != null) {
            videoAdapter.pausePlayback();
        }
        // Services are released only when the activity is finishing, so opening another screen
        // keeps the cross-screen and MQTT services running.
        if (isFinishing()) {
            release();
        }

        //上报数据
        TCAgent.onPageEnd(this, "主页面");
    }

    /**
     * In full screen every key except BACK is consumed and does nothing. MENU deletes the "apk"
     * file directory and toasts. BACK is always consumed, so it never reaches the default handler
     * that would finish the activity; leaving goes through focusNavigation and the exit dialog.
     * Other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fullScreen) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                CommonUtils.deleteFile(new File(CommonUtils.getFileDirPath("apk")));
                ToastUtil.showToast("文件清理完成");
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (fullScreen) {
                    hideFullVideo();
                } else {
                    focusNavigation();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reverses showFullVideo: the view is removed from lloFullVideo before attachVideoView so it
     * has no parent when the adapter re-attaches it.
     */
    public void hideFullVideo() {
        fullScreen = false;
        lloFullVideo.removeView(videoAdapter.rloVideoView);
        videoAdapter.attachVideoView();
        lloFullVideo.setVisibility(View.GONE);
    }

    /**
     * Handles BACK outside full screen. Off the home page, the first press moves focus to the
     * strip and a press on the focused strip selects the home tab. On the home page, focus goes to
     * the strip first and only a press while the strip already has focus opens the exit dialog.
     */
    public void focusNavigation() {
        if (viewPager.getCurrentItem() != getHomeTabIndex()) {
            if (hrView.hasFocus()) {
                hrView.setSelection(getHomeTabIndex());
            } else {
                hrView.requestFocus();
            }
        } else {
            if (hrView.hasFocus()) {
                showExitDialog();
            } else {
                hrView.requestFocus();
            }
        }
    }

    /**
     * The exit ad is shown only when the presenter is not auditing and exitAd exists, sized from
     * its own width and height with 300 as the default for each. Confirming runs release, finishes
     * the activity and ends the process with System.exit(0); cancelling only closes the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View exitDialog = View.inflate(this, R.layout.dialog_exit, null);
        SimpleDraweeView imgExit = (SimpleDraweeView) exitDialog.findViewById(R.id.imgExit);
        TextView txtInfo = (TextView)exitDialog.findViewById(R.id.txtInfo);
        if (!MainDataPresenter.getInstance().isAuditing() && exitAd != null) {
            txtInfo.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lps = imgExit.getLayoutParams();
            lps.height = exitAd.getInt("height",300);
            lps.width = exitAd.getInt("width",300);
            imgExit.setImageURI(exitAd.getStr("image"));
            imgExit.requestLayout();
        } else {
            txtInfo.setVisibility(View.GONE);
        }

        TextView txtExit = (TextView) exitDialog.findViewById(R.id.txtExit);
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                release();
                MainActivity.this.finish();
                System.exit(0);
            }
        });
        TextView txtCancel = (TextView) exitDialog.findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(exitDialog);
        dialog.show();
        CommonUtils.setDialogWidthAndHeight(dialog, 480, 240);
    }


    /**
     * Disposes the bus subscription and stops the cross-screen, MQTT and X5NetService services.
     * The destroyed flag makes later calls return at once, so the onPause, exit dialog and
     * onDestroy paths together stop everything only once.
     */
    private void release() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        Log.d(tag, "开始销毁...");
        if (disposables != null && ! disposables.isDisposed()) {
            disposables.dispose();
        }
        CrossScreenService.stopCrossScreen(MainApp.getContext());
        MyMqttService.stopMqttService(MainApp.getContext());
        getApplicationContext().stopService(new Intent(getApplicationContext(), X5NetService.class));
    }

    /**
     * Also releases RichText and the X5 page loader; the final release call returns immediately
     * when onPause or the exit dialog already ran it.
     */
    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy");
        super.onDestroy();
        RichText.recycle();
        X5WebViewGetHtml.getInstance().onDestroy();
        release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, since handleIntentExtras reads getIntent(); without it the
        // extras of the original launch intent would be handled again.
        setIntent(intent);
        Log.d(tag, "onNewIntent");
        handleIntentExtras();
    }

    /**
     * Shows a banner for an ErrorEvent for 5000 ms; the hide callback does nothing.
     */
    private void showAlert(String title, String message) {
        Alerter.create(this)
                .setTitle(title)
                .setText(message)
                .setBackgroundColorRes(R.color.key_select)
                .setDuration(5000L)
                .setOnHideListener(new OnHideAlertListener() {
                    @Override
                    public void onHide() {

                    }
                })
                .show();
    }


    /**
     * Remote-control popup using the QR code layout; initView starts loading the code as soon as
     * the popup's view exists.
     */
    public class RemotePop extends BasePopDialog {

        public RemotePop(Context context) {
            super(context);
        }

        @Override
        public void initView(View view) {
            showRemoteQrCode(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_qrcode;
        }
    }

    /**
     * Requests a remote-control QR code: the data parameter is JSON whose "parameter" field is
     * itself the JSON string of a "remote" request parameter. On code 0 the qrcode URI is set
     * through rloMain.post, which queues the image update on the UI thread; any other code or a
     * network failure shows a rounded toast with the server or error message.
     */
    public void showRemoteQrCode(View view) {
        final SimpleDraweeView qrCode = (SimpleDraweeView) view.findViewById(R.id.imgQrCode);
        Map params = MainApp.getCommonParams();
        Kv p = MainApp.newRequestParameter("remote");
        params.put("data", Kv.by("parameter", p.toJson()).toJson());
        MainApp.getInstance().myOkHttp.get().url(ServiceList.REMOTE_QRCODE).params(params).enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
            @Override
            public void onSuccess(int statusCode, ResponseData<Kv> response) {
                handleResponse(statusCode, response);
            }

            public void handleResponse(int statusCode, final ResponseData<Kv> data) {
                if (data.getCode() == 0) {
                    rloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            qrCode.setImageURI(data.getData().getAsString("qrcode"));
                        }
                    });
                } else {
                    ToastUtils.showRoundRectToast("申请二维码失败", data.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showRoundRectToast("申请二维码失败", error_msg);
            }
        });
    }

}
