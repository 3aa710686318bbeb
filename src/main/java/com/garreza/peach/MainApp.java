package com.garreza.peach;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.UserInfo;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.server.DeviceServer;
import com.garreza.peach.service.X5NetService;
import com.garreza.peach.utils.NetworkUtils;
import com.garreza.peach.utils.SPUtils;
import com.garreza.peach.view.BaseActivity;
import com.garreza.peach.view.BaseFragmentActivity;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: activity registry, application context, focus border of the attached screen,
 * request parameters, the one HTTP client, user info and the app variant.
 */
public class MainApp extends Application {
    private static MainApp instance;
    private static final List<Activity> activities = new ArrayList<>();
    private static volatile Activity currentActivity;
    private static BaseFragmentActivity fragmentActivity;

    public MyOkHttp myOkHttp;
    public OkHttpClient okHttpClient;
    public UserInfo userInfo = new UserInfo();
    public JSONObject prop;
    public boolean loggedIn;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        synchronized (activities) {
            activities.clear();
        }
        currentActivity = null;
        fragmentActivity = null;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // BaseActivity registers itself and sets up the display scaling; the other screens here.
                if (!(activity instanceof BaseActivity)) {
                    addActivity(activity);
                    DisplayManager.init(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // BaseActivity keeps a finishing screen from becoming the current one itself.
                if (!(activity instanceof BaseActivity)) {
                    currentActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });

        Fresco.initialize(this);
        ToastUtils.init(this);

        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new RedirectInterceptor())
                .build();
        myOkHttp = new MyOkHttp(okHttpClient);

        prop = new JSONObject();
        prop.put("deviceId", getAndroidId());
        prop.put("model", Build.MODEL);
        prop.put("brand", Build.BRAND);
        prop.put("manufacturer", Build.MANUFACTURER);
        prop.put("sdkInt", Build.VERSION.SDK_INT);
        prop.put("release", Build.VERSION.RELEASE);
        prop.put("versionCode", getVersionCode());
        prop.put("versionName", getVersionName());

        ServiceList.server = SPUtils.getString("server", getString(R.string.default_server));
        ServiceList.updateServiceUrls(null);

        startService(new Intent(this, X5NetService.class));
    }

    /**
     * Sends every request for an outside host (not 127.0.0.1, localhost or this device's own LAN
     * address, where DeviceServer answers) to the "redirectHost" setting, with the original host
     * as the first path segment.
     */
    private class RedirectInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String redirectHost = SPUtils.getString("redirectHost", getString(R.string.default_redirect_host));
            HttpUrl url = request.url();
            String host = url.host();
            if (!TextUtils.isEmpty(redirectHost) && !"127.0.0.1".equals(host) && !"localhost".equalsIgnoreCase(host)
                    && !host.equals(NetworkUtils.getIpAddress(MainApp.this))) {
                String target = "http://" + redirectHost + "/" + host + url.encodedPath()
                        + (url.encodedQuery() != null ? "?" + url.encodedQuery() : "");
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        }
    }

    // ---- activities ----

    public static void addActivity(Activity activity) {
        synchronized (activities) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
        currentActivity = activity;
    }

    public static void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            if (currentActivity == activity) {
                currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            }
            if (fragmentActivity == activity) {
                fragmentActivity = null;
                for (int i = activities.size() - 1; i >= 0; i--) {
                    if (activities.get(i) instanceof BaseFragmentActivity) {
                        fragmentActivity = (BaseFragmentActivity) activities.get(i);
                        break;
                    }
                }
            }
        }
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * The screen in front (the last resumed one); safe to read from any thread.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Finishes every open instance of the given screen.
     */
    public static void finishActivity(Class<?> cls) {
        List<Activity> found = new ArrayList<>();
        synchronized (activities) {
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    found.add(activity);
                }
            }
        }
        for (Activity activity : found) {
            activity.finish();
        }
    }

    public static Context getContext() {
        return instance;
    }

    // ---- focus border ----

    public static void attachFragmentActivity(BaseFragmentActivity activity) {
        fragmentActivity = activity;
    }

    /**
     * The border of the screen in front, read each time (a screen builds it after attaching);
     * when the front screen has none of its own, the attached screen's border.
     */
    public static FocusBorder getFocusBorder() {
        Activity current = currentActivity;
        if (current instanceof BaseActivity) {
            return ((BaseActivity) current).getFocusBorder();
        }
        if (current instanceof BaseFragmentActivity) {
            return ((BaseFragmentActivity) current).getFocusBorder();
        }
        BaseFragmentActivity activity = fragmentActivity;
        return activity != null ? activity.getFocusBorder() : null;
    }

    public static void setFocusBorderVisible(boolean visible) {
        FocusBorder border = getFocusBorder();
        if (border != null) {
            border.setVisible(visible);
        }
    }

    // ---- request parameters ----

    /**
     * Identity of this device and app, a new map on each call.
     */
    public static Kv getBaseParams() {
        MainApp app = getInstance();
        return Kv.by("deviceId", app.getAndroidId())
                .set("versionCode", String.valueOf(app.getVersionCode()))
                .set("versionName", app.getVersionName())
                .set("channel", getAppType());
    }

    /**
     * The base parameters plus the user, a new map on each call.
     */
    public static Kv getCommonParams() {
        Kv params = getBaseParams();
        UserInfo user = getInstance().userInfo;
        if (user != null) {
            params.set("userName", user.getUserName() == null ? "" : user.getUserName())
                    .set("token", user.getToken() == null ? "" : user.getToken());
        }
        return params;
    }

    /**
     * What the phone learns about this device from DeviceServer.
     */
    public static Kv getDeviceInfo() {
        MainApp app = getInstance();
        return Kv.by("deviceId", app.getAndroidId())
                .set("deviceName", Build.MODEL)
                .set("versionCode", app.getVersionCode())
                .set("versionName", app.getVersionName())
                .set("userName", app.userInfo == null ? "" : app.userInfo.getUserName())
                .set("service", NetworkUtils.getIpAddress(getContext()) + ":" + DeviceServer.port);
    }

    /**
     * The parameter carried by a QR code: the action for the phone and where this device's
     * DeviceServer listens.
     */
    public static Kv newRequestParameter(String action) {
        return Kv.by("action", action)
                .set("deviceId", getInstance().getAndroidId())
                .set("service", NetworkUtils.getIpAddress(getContext()) + ":" + DeviceServer.port);
    }

    // ---- app and device ----

    /**
     * The app variant ("200" is the alternate home screen), from the "variant" setting.
     */
    public static String getAppType() {
        return SPUtils.getString("variant", getContext().getString(R.string.default_variant));
    }

    /**
     * This device's id: ANDROID_ID, or an id made once and kept in the settings.
     */
    public String getAndroidId() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getString("deviceId", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                SPUtils.putString("deviceId", id);
            }
        }
        return id;
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : "";
    }

    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The init argument of the download engine: this device's id.
     */
    public String getXLInitParam() {
        return getAndroidId();
    }
}
