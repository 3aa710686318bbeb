/*
 * Shows a QR code for linking a phone and follows sync progress reported over the event bus,
 * finishing itself once progress reaches "3". onDataLoaded inflates and binds the layout, picks a
 * background by app type, reads the "data" JSON and "needQrCode" flag from the launching intent,
 * then fills views and subscribes to bus events. The QR image comes either from a fresh QRCODE
 * request or from the intent data. PhoneLinkEvent and UpdateProgressEvent update the status
 * labels, and a positive "force" value in the data disables the back key.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.ServiceList;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.PhoneLinkEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.UpdateProgressEvent;
import com.garreza.peach.rxjava.WeiXinSignedLocalEvent;
import com.garreza.peach.utils.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SynchronizationActivity extends BaseActivity {
    @Bind(R.id.imageView)
    SimpleDraweeView imageView;
    @Bind(R.id.txtWiFi)
    TextView txtWiFi;
    @Bind(R.id.txtPhone)
    TextView txtPhone;
    @Bind(R.id.txtStatus)
    TextView txtStatus;
    @Bind(R.id.lloMain)
    RelativeLayout lloMain;
    /**
     * Set from data's "force" value in setupViews; while true, onKeyDown swallows Back.
     */
    private boolean forceUpdate = false;
    /**
     * Parsed from the intent's "data" extra; setupViews reads "qrcode" and "force" from it with no
     * null check.
     */
    private Kv data;

    /**
     * True requests a new QR code from the server instead of using data's "qrcode"; false when the
     * extra is absent.
     */
    private boolean needQrCode = false;

    @Bind(R.id.imageBackground)
    SimpleDraweeView imageBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_synchronization);
        ButterKnife.bind(this);
        // Any app type other than "200" gets the hg background; equals is called on getAppType's
        // result, so that result must not be null.
        if (MainApp.getAppType().equals("200")) {
            lloMain.setBackgroundResource(R.drawable.ele_background_update);
        } else {
            lloMain.setBackgroundResource(R.drawable.hg_background_update);
        }
        DisplayManager.scaleViewGroup(lloMain);
        // Extras are read after binding and before setupViews, which needs both data and
        // needQrCode.
        data = Kv.fromJson(getIntent().getStringExtra("data"));
        needQrCode = getIntent().getBooleanExtra("needQrCode", false);
        setupViews();
        subscribeBusEvents();
    }

    private void setupViews() {
        String ip = NetworkUtils.getIpAddress(this);
        String networkType = NetworkUtils.getNetworkTypeStr();
        // Network type and IP are read once here, so the label does not follow later network
        // changes.
        txtWiFi.setText(String.format("网络状况:%s | %s", networkType, ip));
        if (needQrCode) {
            requestQrCode();
        } else {
            // When no request is made and "qrcode" is null or empty, the image keeps its layout
            // default.
            if (StringUtils.isNotEmpty(data.getString("qrcode"))) {
                imageView.setImageURI(data.getString("qrcode"));
            }
        }
        // For example force 1 gives true, while 0, a negative value or a missing key (default 0)
        // gives false.
        forceUpdate = data.getToInt("force", 0) > 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 强制升级时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && forceUpdate) {
            // Returning true consumes the Back press so a forced update cannot be left.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields; the QR request callback checks lloMain and imageView so a late
        // response after this does nothing.
        ButterKnife.unbind(this);
    }

    /**
     * 手机已链接
     */
    private void onPhoneLink(PhoneLinkEvent phoneLinkEvent) {
        txtPhone.setText(phoneLinkEvent.getPhone());
        txtStatus.setText("手机设备已连接");
    }

    /**
     * 同步进度
     */
    private void onUpdateProgress(UpdateProgressEvent progressEvent) {
        txtStatus.setText(String.format("同步进度:%s", Constants.SYNCHRONIZATION_STATUS.get(progressEvent.getProgress())));
        // Only progress "3" ends the screen. The 300 ms delay keeps the final status text visible
        // briefly; the bound flag is set before finish and the WeiXinSignedLocalEvent is posted
        // after, so its subscribers see userInfo already marked bound.
        if (StringUtils.equals(progressEvent.getProgress(), "3")) {
            lloMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainApp.getInstance().userInfo.setBindDevice(true);
                    finish();
                    RxBus2.getInstance().post(new WeiXinSignedLocalEvent());
                }
            }, 300);
        }
    }

    /**
     * 订阅总线事件
     * {@link PhoneLinkEvent}
     * {@link UpdateProgressEvent}
     */
    private void subscribeBusEvents() {
        // Events arrive on the main thread, so the handlers can touch views directly; the
        // lifecycle binding ends the stream with the activity, and the Disposable also joins the
        // inherited disposables.
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusEvent>() {
                    @Override
                    public void onNext(BusEvent busEvent) {
                        // BusEvent subclasses other than these two are ignored.
                        if (busEvent instanceof PhoneLinkEvent) {
                            onPhoneLink((PhoneLinkEvent) busEvent);
                        } else if (busEvent instanceof UpdateProgressEvent) {
                            onUpdateProgress((UpdateProgressEvent) busEvent);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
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
     * 请求WX二维码
     */
    public void requestQrCode() {
        // The detail parameter is serialized to JSON and wrapped under "parameter" in a second
        // JSON object, so the "data" param carries the detail JSON as a nested string.
        Map param = MainApp.getCommonParams();
        Kv detail = MainApp.newRequestParameter("detail");
        param.put("data", Kv.by("parameter", detail.toJson()).toJson());
        MainApp.getInstance().myOkHttp.get().url(ServiceList.QRCODE)
                .params(param)
                .enqueue(new GsonResponseHandler<ResponseData<Kv>>() {
                    @Override
                    public void onSuccess(int statusCode, ResponseData<Kv> response) {
                        // Code 0 means success; any other code shows the server's message in a
                        // toast.
                        if (response.getCode() == 0) {
                            // lloMain is null once ButterKnife.unbind has run, so a response
                            // arriving after onDestroy stops here.
                            if (lloMain == null) {
                                return;
                            }
                            // Posting through lloMain runs the image update on the main thread;
                            // imageView is checked again because unbind may run between the post
                            // and the Runnable.
                            lloMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (imageView != null) {
                                        imageView.setImageURI(response.getData().getString("qrcode"));
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showRoundRectToast("申请二维码失败", response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showRoundRectToast("申请二维码失败", error_msg);
                    }
                });
    }
}
