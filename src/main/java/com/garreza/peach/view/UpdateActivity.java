/*
 * Shows the upgrade screen: once content is loaded it binds its views, reads an install flag and a
 * download url from the starting intent, listens for bus events, and fills in network details, a
 * QR code and the new version's name and notes. Install requests come from the bus or from the
 * intent, and both go through handleInstallEvent. It asks for confirmation in a popup, then hands
 * the url to AppUpdater while a progress bar shows the download. The popup and the download
 * callbacks share the installing flag, so only one request is handled at a time.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.ServiceList;
import com.garreza.peach.dialog.SnackPopupWindow;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.entity.UpdateInfo;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.InstallAPKEvent;
import com.garreza.peach.rxjava.PhoneLinkEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.NetworkUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.StringUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

public class UpdateActivity extends BaseActivity {
    private final String logTag = UpdateActivity.class.getSimpleName();
    /**
     * Set when a confirmation popup is shown, and while it is true further install requests are
     * only logged. The popup's exit button and every download outcome callback clear it.
     */
    private boolean installing = false;

    @Bind(R.id.imageView)
    SimpleDraweeView imageView;
    @Bind(R.id.txtWiFi)
    TextView txtWiFi;
    @Bind(R.id.txtIpAddress)
    TextView txtIpAddress;
    @Bind(R.id.txtPhone)
    TextView txtPhone;
    @Bind(R.id.txtStatus)
    TextView txtStatus;
    @Bind(R.id.lloMain)
    RelativeLayout lloMain;
    /**
     * Download url from the intent's url extra. It is null when the extra is missing, and then the
     * automatic install prompt is skipped.
     */
    private String downloadUrl;

    @Bind(R.id.txtVersion)
    TextView txtVersion;

    @Bind(R.id.txtDescribe)
    TextView txtDescribe;

    @Bind(R.id.progressBar)
    NumberProgressBar progressBar;
    /**
     * The intent's directInstall extra, 0 when absent. Any value above zero triggers the install
     * prompt on load, provided a url is present.
     */
    private int directInstall = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        // The layout must be set before ButterKnife.bind, because bind looks up the views, and
        // bind must run before lloMain or any other bound field is used. The intent extras are
        // read before refreshUpdateInfo, which checks them.
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // The background depends on whether the app type equals "200". The layout is then scaled
        // for the display.
        lloMain.setBackgroundResource(MainApp.getAppType().equals("200")?R.drawable.ele_background_upgrade:R.drawable.hg_background_upgrade);
        DisplayManager.scaleViewGroup(lloMain);
        directInstall = getIntent().getIntExtra("directInstall", 0);
        downloadUrl = getIntent().getStringExtra("url");
        subscribeBusEvents();
        refreshUpdateInfo();
    }

    private void refreshUpdateInfo() {
        txtIpAddress.setText("本机地址:" + NetworkUtils.getIpAddress(this));
        // Network types other than 0 to 3 match no case and leave txtWiFi with its layout text.
        switch (NetworkUtils.getNetworkType(this)) {
            case 0:
                txtWiFi.setText(getString(R.string.no_network));
                break;
            case 1:
                txtWiFi.setText(NetworkUtils.getWifiSSID(this));
                break;
            case 2:
                txtWiFi.setText(getString(R.string.wired_network));
                break;
            case 3:
                txtWiFi.setText(getString(R.string.apwifi_network));
                break;
        }

        loadQrCode();
        // The version name and notes come from the presenter. Newlines in the notes become <br> so
        // the HTML rendering keeps the line breaks.
        UpdateInfo updateInfo = MainDataPresenter.getInstance().getAppVersion();
        txtVersion.setText(String.format("新版本%s已发布:", updateInfo.getVersionName()));
        RichText.fromHtml(updateInfo.getDescription().replace("\n", "<br>")).into(txtDescribe);
        pingCrossScreenService();
        // Started with a download url: ask for the install right away
        if (directInstall > 0 && !StringUtils.isEmpty(downloadUrl)) {
            // Posting to lloMain defers the prompt to the view's message queue, so the popup
            // anchored on lloMain is shown after this setup has returned.
            lloMain.post(new Runnable() {
                @Override
                public void run() {
                    handleInstallEvent(new InstallAPKEvent(downloadUrl));
                }
            });
        }
    }

    // Checks whether the configured push-update service answers
    private void pingCrossScreenService() {
        // The host comes from the service value of the pushUpdate request parameters. The reply
        // body is ignored, and only success or failure decides which toast is shown.
        String url = "http://" + MainApp.newRequestParameter("pushUpdate").getString("service") + "/";
        MainApp.getInstance().myOkHttp.get()
                .url(url)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        ToastUtil.showToast("跨屏服务工作正常...");
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToast("跨屏服务不正常...");
                    }
                });
    }

    public void loadQrCode() {
        Map params = MainApp.getCommonParams();
        Kv keyValue = MainApp.newRequestParameter("pushUpdate");
        // The parameters travel as nested JSON: the pushUpdate parameters are serialized, wrapped
        // under "parameter", then serialized again into "data" beside the common parameters.
        params.put("data", Kv.by("parameter", keyValue.toJson()).toJson());
        MainApp.getInstance().myOkHttp.get()
                .url(ServiceList.QR_CODE)
                .params(params)
                .enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
                    @Override
                    public void onSuccess(int statusCode, ResponseData<Kv> response) {
                        handleQrCode(statusCode, response);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showRoundRectToast("申请二维码失败", error_msg);
                    }

                    public void handleQrCode(int statusCode, ResponseData<Kv> qrResponse) {
                        // A code of 0 counts as success. The qrcode value is then loaded as an
                        // image URI, posted to lloMain so the image is set from the view's queue;
                        // any other code shows the server's message.
                        if (qrResponse.getCode() == 0) {
                            lloMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageURI(qrResponse.getData().getString("qrcode"));
                                }
                            });
                        } else {
                            ToastUtils.showRoundRectToast("申请二维码失败", qrResponse.getMessage());
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Releases what RichText holds for this activity before the base teardown runs.
        RichText.clear(this);
        super.onDestroy();
    }

    private void subscribeBusEvents() {
        // Only BusEvent instances pass the filter, so the cast in onNext holds. observeOn delivers
        // events on the main thread, the same thread on which installing is read and written.
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleBusEvent((BusEvent) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to disposables, a collection from the base
                        // class, so it can be disposed along with the others.
                        disposables.add(d);
                    }

                    // Only phone-link and install events are acted on; any other bus event is
                    // ignored.
                    public void handleBusEvent(BusEvent event) {
                        if (event instanceof PhoneLinkEvent) {
                            handlePhoneLinkEvent((PhoneLinkEvent) event);
                        } else if (event instanceof InstallAPKEvent) {
                            handleInstallEvent((InstallAPKEvent) event);
                        }
                    }
                });
    }

    private void startAppUpdate(String url) {
        AppUpdater appUpdater = new AppUpdater.Builder()
                .setUrl(url)
                .build(this);

        appUpdater.setUpdateCallback(new UpdateCallback() {
            @Override
            public void onDownloading(boolean isDownloading) {
                // Only a true flag shows the duplicate-download toast.
                if (isDownloading) {
                    ToastUtil.showToast("已经在下载中,请勿重复下载。");
                }
            }

            @Override
            public void onStart(String url) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(long progress, long total, boolean wifi) {
                if (wifi) {
                    // The percentage is rounded to an int; for example, 512 of 2048 bytes gives
                    // 0.25 * 100 = 25. The bar moves only when the wifi flag is true.
                    int pro = Math.round(progress * 1.0f / total * 100);
                    progressBar.setProgress(pro);
                }
            }

            @Override
            public void onFinish(File file) {
                // Every outcome, whether finish, error or cancel, hides the bar and clears
                // installing so a new install request can be prompted.
                progressBar.setVisibility(View.INVISIBLE);
                installing = false;
            }

            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.INVISIBLE);
                installing = false;
            }

            @Override
            public void onCancel() {
                progressBar.setVisibility(View.INVISIBLE);
                installing = false;
            }
        });

        appUpdater.start();
    }

    private void handleInstallEvent(final InstallAPKEvent event) {
        if (!installing) {
            installing = true;
            // The popup title shows the presenter's version name; from the event, only the apk
            // path is used, as the updater url.
            UpdateInfo updateInfo = MainDataPresenter.getInstance().getAppVersion();
            final SnackPopupWindow snackPopupWindow = new SnackPopupWindow.SnackPopupWindowBuilder(UpdateActivity.this)
                    .build();
            snackPopupWindow.setTitle("是否升级到版本" + updateInfo.getVersionName() + "?");
            snackPopupWindow.setIconResId(R.drawable.icon_update);
            snackPopupWindow.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ok button leaves installing set for the whole download, and the updater
                    // callbacks clear it later.
                    snackPopupWindow.dismiss();
                    startAppUpdate(event.getApkPath());
                }
            });
            snackPopupWindow.setExitListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackPopupWindow.dismiss();
                    installing = false;
                }
            });
            snackPopupWindow.showAt(lloMain);
        } else {
            Log.d("VIDEO_APP", "已收到升级信息....");
        }
    }

    private void handlePhoneLinkEvent(PhoneLinkEvent event) {

    }

}
