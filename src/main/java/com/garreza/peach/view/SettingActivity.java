/*
 * Shows a settings screen with app version, network status, serial number and Android build
 * properties, and swaps a side panel between that info and a QR image as rows gain focus.
 * onDataLoaded, overriding BaseActivity, inflates the layout, binds and scales views, wires focus
 * listeners, subscribes to the bus and fills device info, in that order because each later step
 * needs the bound views. Clicks from the binder go to onClick, which posts a CheckUpdateEvent or
 * opens AppSettingActivity. Focus on the QQ group row reads a URL from appAd or the app setting
 * and passes it to showQrImage.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.entity.AppAd;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.CheckUpdateEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.DevicesUtil;
import com.garreza.peach.utils.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Timer;

public class SettingActivity extends BaseActivity implements View.OnFocusChangeListener {
    @Bind(R.id.lloMain)
    LinearLayout lloMain;//主面板
    @Bind(R.id.imvIcon)
    SimpleDraweeView imvIcon;//二维码图片
    @Bind(R.id.lloUpdate)
    LinearLayout lloUpdate;//系统软件更新
    @Bind(R.id.lloQQGroup)
    LinearLayout lloQQGroup;//QQ群
    @Bind(R.id.lloWeixin)
    LinearLayout lloWeixin;//微信服务号
    @Bind(R.id.lloWifi)
    LinearLayout lloWifi;//wifi状态
    @Bind(R.id.imvNetLink)
    ImageView imvNetLink;
    @Bind(R.id.txtIpAddress)
    TextView txtIpAddress;
    @Bind(R.id.txtVersion)
    TextView txtVersion;
    @Bind(R.id.txtWiFi)
    TextView txtWiFi;
    /**
     * cancelTimeOut cancels and nulls this; null means no timeout is pending.
     */
    private Timer timer;
    @Bind(R.id.txtTimeOut)
    TextView txtTimeOut;
    @Bind(R.id.txtUserName)
    TextView txtUserName;
    @Bind(R.id.txtAndroidVer)
    TextView txtAndroidVersion;
    @Bind(R.id.txtProduct)
    TextView txtProduct;
    @Bind(R.id.txtCpuAbi)
    TextView txtCpuAbi;
    @Bind(R.id.txtCpuAbi2)
    TextView txtCpuAbi2;
    @Bind(R.id.txtBrand)
    TextView txtBrand;
    @Bind(R.id.txtDevice)
    TextView txtDevice;
    @Bind(R.id.layoutInfo)
    LinearLayout layoutInfo;
    @Bind(R.id.txtQQLabel)
    TextView txtQQLabel;
    @Bind(R.id.layoutImv)
    PercentLinearLayout layoutImv;
    @Bind(R.id.lloPlayerSetting)
    LinearLayout lloPlayerSetting;
    private final String tag = "SettingActivity";
    /**
     * When non-null, its "image" string replaces the app setting's "qq" value as the QR URL shown
     * while the QQ group row has focus.
     */
    private AppAd appAd;

    /**
     * Shared by the debounced row listeners; it dispatches on the clicked view's id, and any id
     * without a case is ignored.
     */
    @OnClick({R.id.lloPlayerSetting, R.id.lloUpdate, R.id.lloWeixin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lloUpdate: {
                //检查更新
                RxBus2.getInstance().post(new CheckUpdateEvent());
            }
            break;
            case R.id.lloPlayerSetting: {
                //应用设置
                Intent intent = new Intent(this, AppSettingActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Without an app setting there is no fallback QR URL and getString below would be called
        // on null, so focus changes are ignored until settings exist.
        if (MainDataPresenter.getInstance().getAppSetting() == null) {
            return;
        }
        // Losing focus does nothing; the panel keeps whatever the last focused row chose.
        if (hasFocus) {
            String url = "";
            switch (v.getId()) {
                case R.id.lloQQGroup:
                    url = appAd != null ? appAd.getStr("image") : MainDataPresenter.getInstance().getAppSetting().getString("qq");
                    break;
            }
            // Rows other than the QQ group leave url empty, so showQrImage hides the QR and shows
            // device info; for example focusing lloUpdate after lloQQGroup switches the panel back
            // to info.
            showQrImage(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(this, "配置页");
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Scaling must follow bind: before ButterKnife.bind the lloMain field is still null.
        DisplayManager.scaleViewGroup(lloMain);
        //App Focus event bind
        bindFocusListeners();
        //注册总线事件监听
        subscribeBusEvents();
        showDeviceInfo();
    }

    /**
     * Only these three rows report focus; other rows never change the side panel.
     */
    private void bindFocusListeners() {
        lloUpdate.setOnFocusChangeListener(this);
        lloQQGroup.setOnFocusChangeListener(this);
        lloWifi.setOnFocusChangeListener(this);
    }

    private void subscribeBusEvents() {
        // The stream is tied to the activity lifecycle through bindToLifecycle, and its Disposable
        // also joins the inherited disposables collection; events are delivered on the main
        // thread.
        RxBus2.getInstance().toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BusEvent busEvent) {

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
     * Fills each label once from the current network state, the app version and Build constants;
     * nothing in this class refreshes them later.
     */
    @SuppressWarnings("all")
    private void showDeviceInfo() {
        txtVersion.setText(DevicesUtil.getSoftVersionName(getApplicationContext()));
        imvNetLink.setImageResource(R.drawable.icon_net_link);
        txtIpAddress.setText(NetworkUtils.getIpAddress(this));
        // 0: 无网络, 1: WiFi, 2: 有线, 3: 热点
        switch (NetworkUtils.getNetworkType(this)) {
            case 0: {
                txtWiFi.setText(getString(R.string.no_network));
            }
            break;
            case 1: {
                txtWiFi.setText(NetworkUtils.getWifiSSID(this));
            }
            break;
            case 2: {
                txtWiFi.setText(getString(R.string.wired_network));
            }
            break;
            case 3: {
                txtWiFi.setText(getString(R.string.apwifi_network));
            }
            break;
        }
        // Requires MainApp's userInfo to be set already; a null userInfo throws here.
        txtUserName.setText("序列号:" + MainApp.getInstance().userInfo.getUserName());
        txtAndroidVersion.setText("系统版本:" + Build.VERSION.RELEASE);
        txtProduct.setText("产品型号:" + Build.PRODUCT);
        txtCpuAbi.setText("CPU指令集:" + Build.CPU_ABI);
        txtCpuAbi2.setText("CPU指令集2:" + Build.CPU_ABI2);
        txtBrand.setText("系统定制商:" + Build.BRAND);
        txtDevice.setText("设备型号:" + Build.DEVICE);
    }

    /**
     * Idempotent: a second call finds timer null and does nothing.
     */
    private void cancelTimeOut() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Hides the timeout hint and cancels any pending timer before choosing a panel, so no earlier
     * hint stays visible. A null or empty URL shows layoutInfo; otherwise layoutImv is shown and
     * Fresco loads the URL into imvIcon.
     */
    private void showQrImage(String url) {
        //二维码
        txtTimeOut.setVisibility(View.GONE);
        cancelTimeOut();
        if (StringUtils.isEmpty(url)) {
            layoutImv.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
        } else {
            layoutInfo.setVisibility(View.GONE);
            layoutImv.setVisibility(View.VISIBLE);
            imvIcon.setImageURI(url);
        }
    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();
        // The timer is cancelled on destroy so its thread does not outlive the activity.
        TCAgent.onPageEnd(this, "配置页");
        cancelTimeOut();
    }
}
