/*
 * Shows an about screen with four focusable cards. While a card holds focus, it reveals a detail
 * panel with live network, device, module-status or screen-scaling information. Nothing is bound
 * in onCreate. onDataLoaded sets the layout, binds the annotated fields through ButterKnife,
 * scales the root layout and only then installs the focus listeners, so every listener works on
 * bound views. Each listener mirrors focus into its card's selected state. It rebuilds the panel
 * text from fresh queries on every focus gain and sets the panel to GONE on focus loss.
 */
package com.garreza.peach.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.service.CrossScreenService;
import com.garreza.peach.service.MyMqttService;
import com.garreza.peach.service.X5NetService;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.NetworkUtils;
import com.ruffian.library.widget.RLinearLayout;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.txtMenuName)
    TextView txtMenuName;
    @Bind(R.id.lloHeader)
    LinearLayout lloHeader;
    /**
     * These are the four cards that take focus. Each gets a listener in setupFocusListeners and
     * pairs with one info panel and one text field further down.
     */
    @Bind(R.id.lloNetworkInfo)
    RLinearLayout lloNetworkInfo;
    @Bind(R.id.lloDeviceInfo)
    RLinearLayout lloDeviceInfo;
    @Bind(R.id.lloModel)
    RLinearLayout lloModel;
    /**
     * The root container, passed to DisplayManager.scaleViewGroup once binding has finished.
     */
    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.vBorder)
    View vBorder;
    @Bind(R.id.txtRouteName)
    TextView txtRouteName;
    @Bind(R.id.txtIp)
    TextView txtIp;
    @Bind(R.id.lloInfoNet)
    LinearLayout lloInfoNet;
    @Bind(R.id.txtDevice)
    TextView txtDevice;
    @Bind(R.id.lloInfoDevice)
    LinearLayout lloInfoDevice;
    @Bind(R.id.txtModel)
    TextView txtModel;
    @Bind(R.id.lloInfoModel)
    LinearLayout lloInfoModel;
    @Bind(R.id.lloCast)
    RLinearLayout lloCast;
    @Bind(R.id.txtMqtt)
    TextView txtMqtt;
    @Bind(R.id.lloInfoMqtt)
    LinearLayout lloInfoMqtt;

    /**
     * Only defers to the base class. No layout is set here, so the bound fields stay null until
     * onDataLoaded runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters. bind must follow setContentView, because the binder looks the ids up in
     * the inflated content and throws if any is missing. Scaling and listener setup both
     * dereference bound fields, so running them earlier would hit null.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        setupFocusListeners();
    }


    /**
     * 创建焦点变化监听器
     */
    private void setupFocusListeners() {
        // 处理网络信息布局的焦点变化
        lloNetworkInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The panel text is rebuilt on each focus gain, so the IP and connection type reflect
            // the network at that moment rather than when the screen opened.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lloNetworkInfo.setSelected(hasFocus);
                if (hasFocus) {
                    lloInfoNet.setVisibility(View.VISIBLE);
                    String ipAddress = NetworkUtils.getIpAddress(getApplicationContext());
                    txtIp.setText("IP地址:" + ipAddress);

                    // Type codes 0 to 3 map to no network, WiFi with its SSID, wired and hotspot.
                    // Any other code matches no case and leaves the route label showing its
                    // previous text.
                    switch (NetworkUtils.getNetworkType(getApplicationContext())) {
                        case 0:
                            // 无网络连接
                            txtRouteName.setText(getString(R.string.no_network));
                            break;
                        case 1:
                            // WiFi网络连接
                            String ssId = NetworkUtils.getWifiSSID(getApplicationContext());
                            txtRouteName.setText("WLAN:" + ssId);
                            break;
                        case 2:
                            // 有线网络连接
                            txtRouteName.setText(getString(R.string.wired_network));
                            break;
                        case 3:
                            // WiFi热点连接
                            txtRouteName.setText(getString(R.string.apwifi_network));
                            break;
                    }
                } else {
                    lloInfoNet.setVisibility(View.GONE);
                }
            }
        });

        // 处理设备信息布局的焦点变化
        lloDeviceInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lloDeviceInfo.setSelected(hasFocus);
                if (hasFocus) {
                    lloInfoDevice.setVisibility(View.VISIBLE);

                    // The serial line shows the user name held by MainApp's user info. The other
                    // values are android.os.Build constants of the running device.
                    String sn = MainApp.getInstance().userInfo.getUserName();
                    String deviceModel = Build.MODEL;
                    String systemVersion = Build.VERSION.RELEASE;
                    String productModel = Build.PRODUCT;
                    String cpuInstructionSet = Build.CPU_ABI;
                    String manufacturer = Build.MANUFACTURER;

                    // Every line, the last included, ends with a newline, so the text always
                    // finishes with an empty line.
                    txtDevice.setText(
                            "序列号:" + sn + "\n" +
                                    "设备型号:" + deviceModel + "\n" +
                                    "系统版本:" + systemVersion + "\n" +
                                    "产品型号:" + productModel + "\n" +
                                    "CPU指令集:" + cpuInstructionSet + "\n" +
                                    "系统定制商:" + manufacturer + "\n"
                    );
                } else {
                    lloInfoDevice.setVisibility(View.GONE);
                }
            }
        });

        // 处理模块信息布局的焦点变化
        lloModel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lloModel.setSelected(hasFocus);
                if (hasFocus) {
                    lloInfoModel.setVisibility(View.VISIBLE);

                    // Each line turns one check into one of two labels. For example, a true
                    // X5NetService.x5Loaded reads loaded, and a false MyMqttService.isConnected
                    // reads service unavailable. All four checks run again on every focus gain.
                    String meshStatus = "X5内核:" + (X5NetService.x5Loaded ? "已加载" : "未加载") + "\n" +
                            "版本:" + (CommonUtils.isDebugApp(MainApp.getContext()) ? "调试版本" : "发行版本") + "\n" +
                            "投屏服务:" + (MyMqttService.isConnected() ? "服务正常" : "服务不可用") + "\n" +
                            "跨屏服务:" + (CrossScreenService.isServerReachable() ? "服务正常" : "服务不可用") + "\n";

                    txtModel.setText(meshStatus);
                } else {
                    lloInfoModel.setVisibility(View.GONE);
                }
            }
        });

        // 处理屏幕信息布局的焦点变化
        lloCast.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lloCast.setSelected(hasFocus);
                if (hasFocus) {
                    lloInfoMqtt.setVisibility(View.VISIBLE);

                    // Reads the design reference size and density next to the actual screen size
                    // and density, plus the per-axis scale factors DisplayManager exposes, so the
                    // panel shows both sides of the scaling applied to lloMain.
                    int designWidth = DisplayManager.getDesignWidth();
                    int designHeight = DisplayManager.getDesignHeight();
                    float designDensity = DisplayManager.getDesignDensity();
                    int actualWidth = DisplayManager.getScreenWidth();
                    int actualHeight = DisplayManager.getScreenHeight();
                    float actualDensity = DisplayManager.getScreenDensity();
                    double scaleRatioX = DisplayManager.getScaleX();
                    double scaleRatioY = DisplayManager.getScaleY();

                    // Builds five newline-terminated lines, with sizes in width X height order and
                    // the scale ratios in X then Y order.
                    String mqttInfo =
                            "参考屏幕尺寸:" + designWidth + " X " + designHeight + "\n" +
                                    "参照屏幕密度:" + designDensity + "\n" +
                                    "实际屏幕尺寸:" + actualWidth + " X " + actualHeight + "\n" +
                                    "实际屏幕密度:" + actualDensity + "\n" +
                                    "伸缩比例:" + scaleRatioX + " X " + scaleRatioY + "\n";

                    txtMqtt.setText(mqttInfo);
                } else {
                    lloInfoMqtt.setVisibility(View.GONE);
                }
            }
        });

        // 设置默认选中的布局
        lloNetworkInfo.setSelected(true);
    }

}
