/*
 * Runs the main TV home screen. A horizontal TvRecyclerView of navigation tabs drives a
 * CustomViewPager of content fragments, and both are sized from the navigation list in
 * MainDataPresenter. All setup happens in onDataLoaded: it binds views, starts the minute clock
 * and background services, acts on launch extras, subscribes to the RxBus2 event stream, builds
 * the tabs and pages, shows the welcome ad and checks for updates. Bus events and MQTT JSON
 * messages are turned into screen launches, alerts, toasts or a remote-control QR popup. The flags
 * focusPending, fullVideoShowing and destroying coordinate first focus, key handling during
 * full-screen video, and a single teardown through releaseResources.
 */
package com.garreza.peach.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.garreza.peach.rxjava.WeiXinSignedEvent;
import com.garreza.peach.service.CrossScreenService;
import com.garreza.peach.service.MyMqttService;
import com.garreza.peach.service.X5NetService;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.GsonUtil;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.webParse.X5WebViewGetHtml;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Fields marked with Bind are filled when ButterKnife.bind(this) runs inside onDataLoaded. Until
 * then they are null, so nothing that touches views may run earlier.
 */
public class MainActivityV200 extends BaseFragmentActivity {
    @Bind(R.id.rloMain)
    RelativeLayout rloMain;
    @Bind(R.id.txtAppName)
    TextView txtAppName;
    @Bind(R.id.txtClock)
    TextView txtClock;
    @Bind(R.id.txtDate)
    TextView txtDate;
    @Bind(R.id.txtWeek)
    TextView txtWeek;
    @Bind(R.id.hRView)
    TvRecyclerView hrView;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;
    @Bind(R.id.lloFullVideo)
    LinearLayout lloFullVideo;

    /**
     * Set to true in onDataLoaded and cleared by the first layout change of the tab row. That
     * change gives the row focus exactly once.
     */
    private boolean focusPending;
    /**
     * Read from the launch intent. navigationName picks the initial tab by title. Together with
     * classifyName, it tells the movie tab with the matching title to open on a given classify.
     */
    private String navigationName, classifyName;
    /**
     * Holds the bus subscription added in onSubscribe. It must exist before subscribeBusEvents
     * runs, and it is cleared in releaseResources.
     */
    private CompositeDisposable disposables;
    /**
     * Supplied from outside through setVideoAdapter and may stay null. onResume and onPause check
     * it, but showFullVideo and hideFullVideo use it directly.
     */
    private HomeVideoAdapter videoAdapter;
    private final String tag = "MainActivity";
    private long lastTickTime = 0;
    /**
     * Both are looked up in showWelcomeAd. welcomeAd is shown at once, while exitAd is kept for
     * the exit dialog.
     */
    private AppAd welcomeAd, exitAd;

    /**
     * 退出时销毁资源标识
     **/
    private boolean destroying = false;
    /**
     * While true, onKeyDown swallows every key except BACK, and BACK closes the full-screen video
     * instead of navigating.
     */
    public boolean fullVideoShowing = false;

    /**
     * Only delegates to the superclass; the screen itself is built in onDataLoaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the service with the application context, so it is not tied to this activity.
     * releaseResources stops it.
     */
    private void startCrossScreenService() {
        CrossScreenService.startCrossScreen(MainApp.getContext());
    }

    private void startMqttService() {
        MyMqttService.startMqttService(MainApp.getContext());
    }

    /**
     * The order matters here. setContentView must come before ButterKnife.bind, and bind must come
     * before anything that reads the bound views. setupHorizontalList creates focusBorder and the
     * item listener before setupViewPager sets the adapters and the initial selection.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_main_v200);
        TCAgent.onPageStart(this, "主页面");
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(rloMain);
        focusPending = true;
        // Created before subscribeBusEvents, whose onSubscribe callback adds the subscription to
        // it.
        disposables = new CompositeDisposable();
        navigationName = getIntent().getStringExtra("navigation");
        classifyName = getIntent().getStringExtra("classify");
        registerTimeReceiver();
        startCrossScreenService();
        startMqttService();
        // Paired with the onDestroy call on the same singleton.
        X5WebViewGetHtml.getInstance().init();
        handleIntentExtras();
        subscribeBusEvents();
        setupHorizontalList();
        showWelcomeAd();
        setupViewPager();
        checkUpdate();
        // Closes the loading indicator once the whole screen has been built.
        ViewLoading.dismiss(getApplicationContext());
    }

    /**
     * Looks up both ads on the "home" page by position key and caches exitAd for showExitDialog.
     * The welcome image opens in an ImageDialog only when an ad exists. Each CheckAppAdEvent
     * repeats this lookup through showAppAd.
     */
    private void showWelcomeAd() {
        exitAd = MainDataPresenter.getInstance().findAppAd("home", "exit");
        welcomeAd = MainDataPresenter.getInstance().findAppAd("home", "welcome");
        if (welcomeAd != null) {
            new ImageDialog().show(this, welcomeAd.getStr("image"));
        }
    }

    /**
     * Opens content named by the intent. It runs in onDataLoaded and again in onNewIntent, after
     * setIntent has swapped in the newest intent.
     */
    private void handleIntentExtras() {
        String id = getIntent().getStringExtra("id");
        // With a non-empty "id", a detail screen opens unless detailType is "season", which opens
        // nothing. For example, id "42" with type "tv" and no detailType starts VodDetailActivity
        // with JSON arguments holding dataFormat douban, id 42 and type tv.
        if (!TextUtils.isEmpty(id)) {
            String type = getIntent().getStringExtra("type");
            String detailId = getIntent().getStringExtra("detailId");
            String detailType = getIntent().getStringExtra("detailType");
            // A null detailType is turned into "" first, because switching on a null String throws
            // NullPointerException.
            switch (detailType != null ? detailType : "") {
                case "season":
                    break;
                default:
                    Intent intent = new Intent(this, VodDetailActivity.class);
                    intent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", id).set("type", type).toJson());
                    startActivity(intent);
                    break;
            }
        }
        // Independent of the id branch, so one intent can both open a detail screen and start a
        // cast playback.
        if (getIntent().getBooleanExtra("isCast", false)) {
            CastScreenManager.getInstance().play(getIntent().getStringExtra("videoPath"),
                    getIntent().getStringExtra("title"),
                    getIntent().getStringExtra("adUrl"),
                    getIntent().getStringExtra("videoSource"));
        }
    }

    /**
     * Builds the shared focusBorder as a white border with a white shadow and no animation. Later
     * code only toggles its visibility.
     */
    @Override
    void setupViews() {
        this.focusBorder = (new FocusBorder.Builder())
                .asColor()
                .borderColor(this.getResources().getColor(android.R.color.white))
                .borderWidth(1, 2.0F)
                .shadowColor(this.getResources().getColor(android.R.color.white))
                .shadowWidth(1, 18.0F)
                .animMode(AbsFocusBorder.Mode.NOLL)
                .build(this);
    }

    /**
     * Calls setupViews first, because the listeners registered below call focusBorder.
     */
    private void setupHorizontalList() {
        setupViews();
        this.hrView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout changes happen repeatedly, so the flag makes only the first one take
                // focus.
                if (focusPending) {
                    hrView.requestFocus();
                    focusPending = false;
                }
            }
        });
        this.hrView.setSpacingWithMargins(10, 10);
        // The casts to HomeTitleAdapter hold because TitleBaseAdapter only ever creates that
        // holder type. The pre-selected row loses its focused style, and the newly selected row
        // gains it.
        this.hrView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                ((HomeTitleAdapter) parent.getChildViewHolder(itemView)).setFocused(false);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // The tab position doubles as the page index, since both adapters read the same
                // navigation list. No animation is used, so the page switches instantly while the
                // user moves along the row.
                viewPager.setCurrentItem(position, false);
                ((HomeTitleAdapter) parent.getChildViewHolder(itemView)).setFocused(true);
                focusBorder.setVisible(false);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                viewPager.setCurrentItem(position, false);
            }
        });
        // Hides the content focus border whenever the tab row gains focus. onResume shows it again
        // if focus is elsewhere.
        this.hrView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusBorder.setVisible(false);
                }
            }
        });
    }

    /**
     * Handles only text that starts with "{", parsed as a string map; anything else is ignored.
     * The "action" key picks the behaviour, and "linked" or unknown actions do nothing. For
     * example, {"action":"tips","text":"hello"} shows "hello" in a long toast.
     */
    private void handleMqttMessage(String message) {
        if (message.startsWith("{")) {
            Map<String, String> data = GsonUtil.GsonToMaps(message);
            if (ObjectUtils.isNotEmpty(data)) {
                String action = data.get("action");
                Log.d("VIDEO_APP", "收到通知:" + action);
                if (StringUtils.isNotEmpty(action)) {
                    switch (action) {
                        case "vod":
                            // Closes any open cast player and live player first. This keeps to one
                            // player, and REORDER_TO_FRONT cannot just bring back an earlier
                            // player with its old extras.
                            MainApp.finishActivity(VideoCastPlayerActivity.class);
                            MainApp.finishActivity(LiveVideoActivity.class);
                            String title = data.get("title");
                            String episode = data.get("episode");
                            String url = data.get("url");
                            String line = data.get("line");
                            Intent intent = new Intent(MainActivityV200.this, VideoCastPlayerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("sourceSite", line);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            intent.putExtra("episode", episode);
                            startActivity(intent);
                            break;
                        case "livetv":
                            String channel = data.get("title");
                            String liUrl = data.get("url");
                            // If a LiveVideoActivity is on top, it switches channel in place.
                            // Otherwise the intent is built from the current activity's context
                            // and started from this one.
                            Activity activity = MainApp.getCurrentActivity();
                            if (activity instanceof LiveVideoActivity) {
                                ((LiveVideoActivity) activity).playUrl(channel, liUrl);
                            } else {
                                Intent lIntent = new Intent(activity, LiveVideoActivity.class);
                                lIntent.putExtra("title", channel);
                                lIntent.putExtra("url", liUrl);
                                startActivity(lIntent);
                            }
                            break;
                        case "tips":
                            Toast.makeText(getApplicationContext(), data.get("text"), Toast.LENGTH_LONG).show();
                            break;
                        case "linked":
                            break;
                        case "signed":
                            // Signed and donateSite messages are reposted as typed bus events for
                            // whichever screen listens for them.
                            RxBus2.getInstance().post(new WeiXinSignedEvent());
                            break;
                        case "donateSite":
                            String donateUrl = data.get("site");
                            RxBus2.getInstance().post(new DonateSiteEvent(donateUrl));
                            break;
                        case "pushUpdate":
                            String uLink = data.get("url");
                            Log.d("VIDEO_APP", uLink);
                            // The update link is forwarded for installing only while
                            // UpdateActivity is the current screen. Otherwise it is only logged.
                            Activity appCompatActivity = MainApp.getCurrentActivity();
                            if (appCompatActivity instanceof UpdateActivity) {
                                RxBus2.getInstance().post(new InstallAPKEvent(uLink));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void showAppAd() {
        showWelcomeAd();
    }

    /**
     * REORDER_TO_FRONT brings an existing VodDetailActivity forward instead of stacking a second
     * one, and the new arguments arrive with that intent.
     */
    private void openVodDetail(Kv detail) {
        Intent intent = new Intent(this, VodDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("arguments", detail.toJson());
        startActivity(intent);
    }

    /**
     * The action must be non-null, because a switch on a null String throws. Only "CastVodEvent"
     * is handled: its data is re-wrapped and the player opens with the title joined to the
     * episode. For example, title "Show" and episode "3" give "Show-3".
     */
    private void handleWarpAction(WarpActionEvent event) {
        String action = event.getAction();
        switch (action) {
            case "CastVodEvent":
                CastVodEvent castVodEvent = new CastVodEvent(event.getData());
                MainApp.finishActivity(VideoCastPlayerActivity.class);
                Intent intent = new Intent(this, VideoCastPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("sourceSite", castVodEvent.getLine());
                intent.putExtra("title", castVodEvent.getTitle() + "-" + castVodEvent.getEpisode());
                intent.putExtra("url", castVodEvent.getUrl());
                intent.putExtra("vodId", castVodEvent.getVodId());
                intent.putExtra("image", castVodEvent.getImage());
                startActivity(intent);
        }
    }

    /**
     * Subscribes to every BusEvent posted to RxBus2, tied to the activity lifecycle through
     * bindToLifecycle. Events are delivered on the main thread so handlers can touch views. After
     * onError the stream has ended and no further events arrive.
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
                    public void onNext(Object object) {
                        // Items are cast back to BusEvent, the class the observable was requested
                        // for.
                        dispatchBusEvent((BusEvent) object);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Tests the types in order and the first match wins; event types not listed
                    // are ignored.
                    public void dispatchBusEvent(BusEvent event) {
                        if (event instanceof CheckUpdateEvent) {
                            checkUpdate();
                        } else if (event instanceof MqttEvent) {
                            handleMqttMessage(((MqttEvent) event).getMessage());
                        } else if (event instanceof CheckAppEvent) {
                            // A CheckAppEvent replaces the app name shown in the header.
                            txtAppName.setText(((CheckAppEvent) event).getApp());
                        } else if (event instanceof CheckAppAdEvent) {
                            showAppAd();
                        } else if (event instanceof OpenDetailEvent) {
                            openVodDetail(((OpenDetailEvent) event).getData());
                        } else if (event instanceof ErrorEvent) {
                            showAlert(((ErrorEvent) event).getTitle(), ((ErrorEvent) event).getMessage());
                        } else if (event instanceof WarpActionEvent) {
                            handleWarpAction((WarpActionEvent) event);
                        } else if (event instanceof OpenRemoteEvent) {
                            // Each OpenRemoteEvent builds a new popup, dims the background to 0.2
                            // alpha and centres it over rloMain.
                            RemotePop popDialog = new RemotePop(MainActivityV200.this);
                            popDialog.setOutsideTouchable(true);
                            popDialog.setBgAlpha(0.2f);
                            popDialog.showAtLocation(rloMain, Gravity.CENTER, 0, 0);
                        }
                    }
                });
    }

    /**
     * Popup built from dialog_qrcode. When its view is created, showQrCode fetches the
     * remote-control QR image into it.
     */
    public class RemotePop extends BasePopDialog {

        public RemotePop(Context context) {
            super(context);
        }

        @Override
        public void initView(View v) {
            showQrCode(v);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_qrcode;
        }
    }

    /**
     * The pager adapter is attached before the tab adapter, so the tab selection made below has
     * pages to switch to. The starting index is the "home" tab, or else the first tab whose title
     * equals navigationName. For example, with tabs [home, Movies] and navigationName "Movies" the
     * start index is 1; with no title match it stays at the home index.
     */
    private void setupViewPager() {
        ContentPage adapter = new ContentPage(getSupportFragmentManager());
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        TitleBaseAdapter titleBaseAdapter = new TitleBaseAdapter();
        hrView.setAdapter(titleBaseAdapter);
        int homeIndex = findHomeTabIndex();
        if (!TextUtils.isEmpty(navigationName)) {
            for (int i = 0; i < MainDataPresenter.getInstance().getNavigation().getNavigation().size(); i++) {
                if (MainDataPresenter.getInstance().getNavigation().getNavigation().get(i).getTitle().equals(navigationName)) {
                    homeIndex = i;
                    break;
                }
            }
        }
        // The pager and the tab row are set to the same index, so the content shown and the
        // highlighted title agree at startup.
        viewPager.setCurrentItem(homeIndex, false);
        hrView.setSelection(homeIndex);
    }

    /**
     * 检查应用更新
     */
    private void checkUpdate() {
        // Compares the server versionCode with the installed one. A newer version opens a dialog
        // whose description has <br> replaced by newlines, and pressing OK opens UpdateActivity
        // with the direct-install flag and URL. An equal or older version shows a latest-version
        // toast, which also appears on every launch. Errors are ignored.
        CheckUpdatePresenter.getInstance().checkUpdate(new IAppCallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo appData) {
                int versionCode = appData.getVersionCode();
                if (versionCode > MainApp.getInstance().getVersionCode()) {
                    AppDialogConfig config = new AppDialogConfig();
                    config.setTitle("新版本发布啦!")
                            .setCancel("不升级,继续使用")
                            .setOk("去升级")
                            .setContent(appData.getDescription().replace("<br>", "\n"))
                            .setOnClickOk(v -> {
                                Intent intent = new Intent(MainActivityV200.this, UpdateActivity.class);
                                intent.putExtra("directInstall", appData.getDirectInstall());
                                intent.putExtra("url", appData.getUrl());
                                startActivity(intent);
                                AppDialog.INSTANCE.dismissDialog();
                            });
                    // The third argument is false when forceUpdate is 1 and true for any other
                    // value.
                    AppDialog.INSTANCE.showDialog(MainActivityV200.this, config, appData.getForceUpdate() != 1);
                } else {
                    ToastUtil.showToast("当前为最新版本");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Returns the first tab whose name equals "home", ignoring case, or 0 when none matches or the
     * list is empty. For example, names [movie, Home] give 1.
     */
    private int findHomeTabIndex() {
        List<NavigationBar.Tab> navigation = MainDataPresenter.getInstance().getNavigation().getNavigation();
        for (int i = 0; i < navigation.size(); i++) {
            if ("home".equalsIgnoreCase(navigation.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Resumes video, restarts CrossScreenService if a service of that class name is not running,
     * and shows the focus border again when the tab row does not hold focus.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
        if (videoAdapter != null) {
            videoAdapter.resumePlayback();
        }
        if (!CommonUtils.isServiceWork(this, getPackageName() + ".service.CrossScreenService")) {
            startService(new Intent(this, CrossScreenService.class));
        }
        if (!hrView.hasFocus()) {
            focusBorder.setVisible(true);
        }
        TCAgent.onPageStart(this, "主页面");
    }

    /**
     * When the activity is finishing, resources are released here rather than waiting for
     * onDestroy. The destroying flag turns the later call into a no-op.
     */
    @Override
    protected void onPause() {
        Log.i(tag, "onPause");
        super.onPause();
        /*
         * 推送到后台
         * */
        if (videoAdapter != null) {
            videoAdapter.pausePlayback();
        }
        if (this.isFinishing()) {
            releaseResources();
        }
        TCAgent.onPageEnd(this, "主页面");
    }

    /**
     * While full-screen video is showing, every key except BACK is consumed and does nothing. MENU
     * deletes the apk download directory. BACK is always consumed, so the default back handling
     * never finishes this screen from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fullVideoShowing && keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                File apkDir = new File(CommonUtils.getFileDirPath("apk"));
                CommonUtils.deleteFile(apkDir);
                ToastUtil.showToast("文件清理完成");
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (fullVideoShowing) {
                    hideFullVideo();
                    return true;
                }
                handleBackPress();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must be called before showFullVideo or hideFullVideo, which use the adapter without a null
     * check.
     */
    public void setVideoAdapter(HomeVideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    /**
     * Moves the adapter's video view into the full-screen container. The view must have no parent
     * at this point, because addView throws IllegalStateException for a child that already has
     * one.
     */
    public void showFullVideo() {
        focusBorder.setVisible(false);
        fullVideoShowing = true;
        lloFullVideo.setVisibility(View.VISIBLE);
        lloFullVideo.addView(videoAdapter.rloVideoView);
    }

    /**
     * Reverses showFullVideo: the view is removed from the container and attachVideoView hands it
     * back to the adapter. The flag is cleared first, so keys behave normally again.
     */
    public void hideFullVideo() {
        fullVideoShowing = false;
        lloFullVideo.removeView(videoAdapter.rloVideoView);
        videoAdapter.attachVideoView();
        lloFullVideo.setVisibility(View.GONE);
    }

    /**
     * Back moves one step at a time. On a page other than home, with focus in the content, the
     * first press focuses the tab row, the second selects the home tab, and the third opens the
     * exit dialog.
     */
    public void handleBackPress() {
        if (viewPager.getCurrentItem() != findHomeTabIndex()) {
            if (hrView.hasFocus()) {
                hrView.setSelection(findHomeTabIndex());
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
     * The exit ad is shown only when the app is not in auditing mode and an exit ad exists. Its
     * size comes from the ad's width and height, each defaulting to 300. Otherwise the info text
     * is hidden and no image is loaded.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View root = View.inflate(this, R.layout.dialog_exit, null);
        SimpleDraweeView imgExit = root.findViewById(R.id.imgExit);
        TextView txtInfo = root.findViewById(R.id.txtInfo);
        if (!MainDataPresenter.getInstance().isAuditing() && exitAd != null) {
            txtInfo.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = imgExit.getLayoutParams();
            params.height = exitAd.getInt("height", 300);
            params.width = exitAd.getInt("width", 300);
            imgExit.setImageURI(exitAd.getStr("image"));
            imgExit.requestLayout();
        } else {
            txtInfo.setVisibility(View.GONE);
        }
        TextView txtExit = root.findViewById(R.id.txtExit);
        TextView txtCancel = root.findViewById(R.id.txtCancel);
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases resources and finishes before System.exit(0) ends the whole process, so
                // no later lifecycle callback can be relied on.
                dialog.dismiss();
                releaseResources();
                MainActivityV200.this.finish();
                System.exit(0);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
        CommonUtils.setDialogWidthAndHeight(dialog, 480, 240);
    }

    /**
     * Runs once. It can be reached from onPause while finishing, from the exit button and from
     * onDestroy, and the destroying flag makes every call after the first return at once. It
     * clears the bus subscription and stops the cross-screen, MQTT and X5 network services.
     */
    private void releaseResources() {
        if (destroying) {
            return;
        }
        destroying = true;
        Log.d(tag, "开始销毁...");
        if (disposables != null && !disposables.isDisposed()) {
            // clear disposes every subscription held, and the container stays usable.
            disposables.clear();
        }
        CrossScreenService.stopCrossScreen(MainApp.getContext());
        MyMqttService.stopMqttService(MainApp.getContext());
        getApplicationContext().stopService(new Intent(getApplicationContext(), X5NetService.class));
    }

    /**
     * The time receiver registered in onDataLoaded is unregistered here. Unregistering a receiver
     * that was never registered throws IllegalArgumentException, so this relies on onDataLoaded
     * having run.
     */
    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy");
        super.onDestroy();
        unregisterReceiver(timeTickReceiver);
        X5WebViewGetHtml.getInstance().onDestroy();
        RichText.recycle();
        releaseResources();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before handleIntentExtras, so getIntent returns the new intent.
        // navigationName is not read again, so the selected tab does not change.
        setIntent(intent);
        Log.d(tag, "onNewIntent");
        handleIntentExtras();
    }


    /**
     * Supplies one fragment per navigation tab, chosen by the tab's type. FragmentPagerAdapter
     * asks getItem only for positions it has not created yet, so a page's arguments are fixed when
     * it is first created.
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
            Fragment fragment;
            // A "movie" tab gets media_type from the tab name and navigation from its title. If
            // its title matches the launch navigation and a classify was given, it also gets
            // isShowDefault and that classify. Unknown types get an empty Fragment, so the page
            // count still matches the tab count. A null type would throw.
            switch (tab.getType()) {
                case "movie":
                    fragment = new MovieContentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("media_type", tab.getName());
                    if (!TextUtils.isEmpty(navigationName)
                            && !TextUtils.isEmpty(classifyName)
                            && navigationName.equals(tab.getTitle())) {
                        bundle.putBoolean("isShowDefault", true);
                        bundle.putString("classify", classifyName);
                    }
                    bundle.putString("navigation", tab.getTitle());
                    fragment.setArguments(bundle);
                    break;
                case "home":
                    fragment = new HomeContentFragment();
                    break;
                case "HorizontalBlock":
                    fragment = new HorizontalContentFragment();
                    Bundle horizontalArgs = new Bundle();
                    horizontalArgs.putString("name", tab.getName());
                    horizontalArgs.putString("navigation", tab.getTitle());
                    fragment.setArguments(horizontalArgs);
                    break;
                case "flow_layout":
                    fragment = new CommonContentFragment();
                    Bundle flowArgs = new Bundle();
                    flowArgs.putString("pageName", tab.getName());
                    flowArgs.putString("navigation", tab.getTitle());
                    fragment.setArguments(flowArgs);
                    break;
                default:
                    fragment = new Fragment();
                    break;
            }
            return fragment;
        }
    }

    /*导航栏title*/
    class TitleBaseAdapter extends RecyclerView.Adapter {
        public TitleBaseAdapter() {

        }

        /**
         * Every row is a HomeTitleAdapter holder inflated from adapter_home_tab, which the casts
         * in the item listener depend on.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View homeTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_tab, parent, false);
            return new HomeTitleAdapter(homeTitle);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads the same navigation list as ContentPage, so row position and page index always
            // refer to the same tab.
            NavigationBar.Tab tab = MainDataPresenter.getInstance().getNavigation().getNavigation().get(position);
            ((HomeTitleAdapter) holder).setTitle(tab.getTitle());
        }

        @Override
        public int getItemCount() {
            return MainDataPresenter.getInstance().getNavigation().getNavigation().size();
        }
    }

    /**
     * Shows the title and text for five seconds in the key_select colour; the hide listener does
     * nothing.
     */
    private void showAlert(String titleName, String text) {
        Alerter.create(this)
                .setTitle(titleName)
                .setText(text)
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
     * The system sends ACTION_TIME_TICK once a minute, and this receiver redraws the clock only
     * for that action. TIME_TICK can only be received by a receiver registered in code, which is
     * why it is registered at runtime.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateClock();
            }
        }
    };

    /**
     * 更新时钟
     */
    private void updateClock() {
        // The clock uses 24-hour HH:mm, so 9:05 pm shows as 21:05. The date line uses a month-day
        // pattern, and the weekday comes from TimeUtils.getChineseWeek.
        String patternHM = "HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternHM);
        String timeNow = simpleDateFormat.format(new Date());
        txtClock.setText(timeNow);

        String patternYMD = "MM月dd日";
        simpleDateFormat = new SimpleDateFormat(patternYMD);
        timeNow = simpleDateFormat.format(new Date());
        txtDate.setText(timeNow);

        String week = TimeUtils.getChineseWeek(new Date());
        txtWeek.setText(week);
    }

    /**
     * 注册时间广播(包括小时和分钟)
     */
    private void registerTimeReceiver() {
        // Fills the clock immediately rather than waiting up to a minute for the first tick.
        updateClock();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, filter);
    }

    /**
     * Builds the common request parameters and adds "data" as a JSON object whose "parameter"
     * holds the "remote" request parameters as a JSON string. It then sends a GET to QR_CODE_URL.
     * A response code of 0 puts data.qrcode into the popup's imgQrCode image; any other code, or a
     * failed request, shows a toast with the error.
     */
    public void showQrCode(View v) {
        SimpleDraweeView qrImage = v.findViewById(R.id.imgQrCode);
        Map<String, String> params = MainApp.getCommonParams();
        Kv keyValue = MainApp.newRequestParameter("remote");
        params.put("data", Kv.by("parameter", keyValue.toJson()).toJson());
        MainApp.getInstance().myOkHttp.get().url(ServiceList.QR_CODE_URL).params(params)
                .enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
            @Override
            public void onSuccess(int statusCode, ResponseData<Kv> response) {
                handleQrResponse(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showRoundRectToast("申请二维码失败", error_msg);
            }

            public void handleQrResponse(int statusCode, ResponseData<Kv> response) {
                if (response.getCode() == 0) {
                    // rloMain.post runs the image update on the main thread, whichever thread
                    // delivered the response.
                    rloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            qrImage.setImageURI(response.getData().getAsString("qrcode"));
                        }
                    });
                } else {
                    ToastUtils.showRoundRectToast("申请二维码失败", response.getMessage());
                }
            }
        });
    }
}
