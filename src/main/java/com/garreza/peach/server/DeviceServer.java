/*
 * Runs an embedded NanoHTTPD server so a phone on the same network can drive this app over plain
 * HTTP. serve routes each request path to one handler, and the handler reads only the first value
 * of each parameter it needs. It then checks which Activity MainApp reports as current and either
 * posts an RxBus2 event for that screen, shows a toast, starts an Activity or injects a key press.
 * Every response is HTTP 200 with JSON: either a fixed body with code 0 or MainApp's device info.
 * Unknown paths and favicon requests get the fixed body.
 */
package com.garreza.peach.server;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.garreza.peach.MainApp;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.remote.VirturlKeyPadCtr;
import com.garreza.peach.rxjava.CastVodEvent;
import com.garreza.peach.rxjava.CrossFilterEvent;
import com.garreza.peach.rxjava.InstallAPKEvent;
import com.garreza.peach.rxjava.PhoneLinkEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.SiteSearchEvent;
import com.garreza.peach.rxjava.UpdateProgressEvent;
import com.garreza.peach.rxjava.WarpActionEvent;
import com.garreza.peach.rxjava.WxInputEvent;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.view.CastActivity;
import com.garreza.peach.view.MainActivity;
import com.garreza.peach.view.MainActivityV200;
import com.garreza.peach.view.SearchActivity;
import com.garreza.peach.view.SynchronizationActivity;
import com.garreza.peach.view.UpdateActivity;
import com.garreza.peach.view.VodFilterActivity;
import com.garreza.peach.view.VodPlayerActivity;
import com.garreza.peach.view.VodSearchActivity;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import fi.iki.elonen.NanoHTTPD;

import java.util.List;
import java.util.Map;

public class DeviceServer extends NanoHTTPD {

    /**
     * Read only when the constructor runs, so changing it afterwards does not move a server that
     * has already been built.
     */
    public static int port = 49331;
    /**
     * Log tag shared by every Log.d call in this class.
     */
    public static final String tag = "DeviceServer";

    public DeviceServer() {
        super("0.0.0.0", port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // Default body returned for unknown paths and for favicon requests.
        String msg = "{\"code\":0,\"data\":null,\"message\":\"\"}";
        Response.Status statusCode = Response.Status.OK;
        // Browsers also ask for /favicon.ico; those requests skip logging and routing and get the
        // default body.
        if (!session.getUri().contains("favicon.ico")) {
            Log.d(tag, "OnRequest: " + session.getUri());
            Log.d(tag, "OnRequest: " + session.getParameters().toString());
            // getUri excludes the query string, so "/castVod?x=1" matches "/castVod", but
            // "/castVod/" does not match and falls through to the default body.
            switch (session.getUri()) {
                case "/pushUpdate": // 升级
                    return handlePushUpdate(session.getParameters());
                case "/castVod": // 投屏
                    return handleCastVod(session.getParameters());
                case "/updateProgress": // 同步进度
                    return handleUpdateProgress(session.getParameters());
                case "/link": // 手机遥控
                    return handleLink(session.getParameters());
                case "/wxInput": // 中文搜索
                    return handleWxInput(session.getParameters());
                case "/siteSearch":// 站内搜索
                    return handleSiteSearch(session.getParameters());
                case "/crossFilter": // 跨屏分类
                    return handleCrossFilter(session.getParameters());
                default:
                    break;
            }
        }
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

    /**
     * A missing or empty "url" parameter does nothing, yet the reply still reports code 0.
     */
    private Response handlePushUpdate(Map<String, List<String>> params) {
        String msg = "{\"code\":0,\"data\":null,\"message\":\"\"}";
        Response.Status statusCode = Response.Status.OK;
        if (params.containsKey("url") && ObjectUtils.isNotEmpty(params.get("url"))) {
            String url = params.get("url").get(0);
            // The install event is posted only while UpdateActivity is in front; on any other
            // screen the user just sees a toast.
            if (MainApp.getCurrentActivity() instanceof UpdateActivity) { // 只有在升级页才处理
                RxBus2.getInstance().post(new InstallAPKEvent(url));
            } else {
                ToastUtil.showToast("推送升级事件请在升级页面操作!");
            }
            // Logged whether or not the event was posted.
            Log.d(tag, "开始推送升级: " + url);
        }
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

    private Response handleCastVod(Map<String, List<String>> params) {
        String msg = "{\"code\":0,\"data\":null,\"message\":\"\"}";
        Response.Status statusCode = Response.Status.OK;
        // Every parameter is forwarded: fastjson writes each name with its whole value list, so
        // "?id=7" becomes {"id":["7"]} before Kv parses it back.
        Kv kv = Kv.fromJson(JSON.toJSONString(params));
        Log.d(tag, "开始投屏: " + kv.toJson());
        // No parameter is checked first, so an empty request still produces an event.
        if (MainApp.getCurrentActivity() instanceof CastActivity) { // 只有在投屏页才处理
            RxBus2.getInstance().post(new CastVodEvent(kv));
        } else {
            // When another screen is in front, the request is wrapped in a WarpActionEvent
            // labelled "CastVodEvent" for whichever subscriber handles that label.
            RxBus2.getInstance().post(new WarpActionEvent("CastVodEvent", kv));
        }
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

    private Response handleUpdateProgress(Map<String, List<String>> params) {
        String msg = "{\"code\":0,\"data\":null,\"message\":\"\"}";
        Response.Status statusCode = Response.Status.OK;
        // The progress value is passed on as the raw string, without parsing or range checks.
        if (params.containsKey("progress") && ObjectUtils.isNotEmpty(params.get("progress"))) {
            String progress = params.get("progress").get(0);
            Log.d(tag, "开始同步数据,进度: " + progress);
            // Unlike the other handlers, a request made off SynchronizationActivity is dropped
            // silently, with no toast.
            if (MainApp.getCurrentActivity() instanceof SynchronizationActivity) { // 只有在数据同步页才处理
                RxBus2.getInstance().post(new UpdateProgressEvent(progress));
            }
        }
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

    private Response handleLink(Map<String, List<String>> params) {
        String msg = "{\"code\":0,\"data\":null,\"message\":\"\"}";
        Response.Status statusCode = Response.Status.OK;
        // All three parameters are optional and default to "". Both an action and a keyCode can
        // come in one request; the action is handled first.
        String phoneInfo = "";
        String action = "";
        String keyCode = "";
        if (params.containsKey("phoneInfo") && ObjectUtils.isNotEmpty(params.get("phoneInfo"))) {
            phoneInfo = params.get("phoneInfo").get(0);
        }
        if (params.containsKey("action") && ObjectUtils.isNotEmpty(params.get("action"))) {
            action = params.get("action").get(0);
        }
        if (params.containsKey("keyCode") && ObjectUtils.isNotEmpty(params.get("keyCode"))) {
            keyCode = params.get("keyCode").get(0);
        }
        if (!StringUtils.isEmpty(action)) {
            Intent intent = null;
            // An unknown action leaves intent null, so no Activity is started.
            switch (action) {
                case "wxInput":
                    intent = new Intent(MainApp.getCurrentActivity(), SearchActivity.class);
                    intent.putExtra("openChinese", true);
                    break;
                case "goHome":
                    // An app type of "200" selects the V200 home screen; the commons-lang equals
                    // also copes with a null app type.
                    if (org.apache.commons.lang3.StringUtils.equals(MainApp.getAppType(), "200")) {
                        intent = new Intent(MainApp.getCurrentActivity(), MainActivityV200.class);
                    } else {
                        intent = new Intent(MainApp.getCurrentActivity(), MainActivity.class);
                    }
                    break;
                case "synchronization":
                    intent = new Intent(MainApp.getCurrentActivity(), SynchronizationActivity.class);
                    intent.putExtra("needQrCode", true); // 手机遥控的需要展示二维码
                    break;
                case "pushUpdate":
                    intent = new Intent(MainApp.getCurrentActivity(), UpdateActivity.class);
                    break;
                case "siteSearch":
                    intent = new Intent(MainApp.getCurrentActivity(), VodSearchActivity.class);
                    break;
                case "crossFilter":
                    intent = new Intent(MainApp.getCurrentActivity(), VodFilterActivity.class);
                    intent.putExtra("key", "电影");
                    // Opens the filter screen with a fixed category and a full set of default
                    // filter choices.
                    intent.putExtra("data", "地区=全部地区,类型=全部类型,年代=全部年代,特色=全部特色,排序=近期热门");
                    break;
            }
            // Read again here, so the null check covers the Activity that will actually call
            // startActivity.
            Activity activity = MainApp.getCurrentActivity();
            if (ObjectUtils.isNotEmpty(intent) && activity != null) {
                // The player screen is finished first, then the target is started.
                MainApp.finishActivity(VodPlayerActivity.class); // 先关闭播放页
                // REORDER_TO_FRONT brings an existing instance of the target Activity forward
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
            }
        }
        if (!StringUtils.isEmpty(keyCode)) {
            // Each name maps to one Android key code; keyEnter sends DPAD_CENTER and an unknown
            // name sends nothing.
            switch (keyCode) {
                case "keyUp":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_DPAD_UP);
                    break;
                case "keyDown":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_DPAD_DOWN);
                    break;
                case "keyLeft":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_DPAD_LEFT);
                    break;
                case "keyRight":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_DPAD_RIGHT);
                    break;
                case "keyBack":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_BACK);
                    break;
                case "keyEnter":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_DPAD_CENTER);
                    break;
                case "keyVolumeUp":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_VOLUME_UP);
                    break;
                case "keyVolumeDown":
                    VirturlKeyPadCtr.sendKeyPress(KeyEvent.KEYCODE_VOLUME_DOWN);
                    break;
            }
        }
        // 手机连接事件，给对应的页面发送通知
        RxBus2.getInstance().post(new PhoneLinkEvent(phoneInfo, action));
        // Unlike the fixed body, the reply carries the device info, so each /link call returns it
        // to the phone.
        msg = MainApp.getDeviceInfo().toJson();
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

    /**
     * "words" defaults to "" and "type" to "all", so a request with no parameters still posts a
     * search with empty words.
     */
    private Response handleWxInput(Map<String, List<String>> params) {
        Response.Status statusCode = Response.Status.OK;
        String words = "";
        String type = "all";
        if (params.containsKey("words") && ObjectUtils.isNotEmpty(params.get("words"))) {
            words = params.get("words").get(0);
        }
        if (params.containsKey("type") && ObjectUtils.isNotEmpty(params.get("type"))) {
            type = params.get("type").get(0);
        }
        Log.d(tag, "开始中文搜索: " + words + "," + type);
        // The search event reaches only SearchActivity; on any other screen a toast is shown and
        // the reply still carries device info.
        if (MainApp.getCurrentActivity() instanceof SearchActivity) { // 只有在中文搜索页才处理
            RxBus2.getInstance().post(new WxInputEvent(words, type));
        } else {
            ToastUtil.showToast("中文搜索请在搜索页面进行");
        }
        String msg = MainApp.getDeviceInfo().toJson();
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

    /**
     * Same shape as handleWxInput, with an extra "site" parameter that defaults to "stand".
     */
    private Response handleSiteSearch(Map<String, List<String>> params) {
        Response.Status statusCode = Response.Status.OK;
        String words = "";
        String type = "all";
        String site = "stand";
        if (params.containsKey("words") && ObjectUtils.isNotEmpty(params.get("words"))) {
            words = params.get("words").get(0);
        }
        if (params.containsKey("type") && ObjectUtils.isNotEmpty(params.get("type"))) {
            type = params.get("type").get(0);
        }
        if (params.containsKey("site") && ObjectUtils.isNotEmpty(params.get("site"))) {
            site = params.get("site").get(0);
        }
        Log.d(tag, "开始站内搜索: " + words + "," + type + "," + site);
        // The event is posted only while VodSearchActivity is in front; otherwise a toast is
        // shown.
        if (MainApp.getCurrentActivity() instanceof VodSearchActivity) { // 只有在站内搜索页才处理
            RxBus2.getInstance().post(new SiteSearchEvent(words, type, site));
        } else {
            ToastUtil.showToast("中文搜索请在搜索页面进行");
        }
        String msg = MainApp.getDeviceInfo().toJson();
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

    /**
     * Forwards the whole parameter map as Kv in the same way as handleCastVod, but shows a toast
     * when VodFilterActivity is not in front instead of wrapping the event.
     */
    private Response handleCrossFilter(Map<String, List<String>> params) {
        String msg = "{\"code\":0,\"data\":null,\"message\":\"\"}";
        Response.Status statusCode = Response.Status.OK;
        Kv kv = Kv.fromJson(JSON.toJSONString(params));
        Log.d(tag, "开始跨屏分类: " + kv.toJson());
        if (MainApp.getCurrentActivity() instanceof VodFilterActivity) { // 只有在分类页才处理
            RxBus2.getInstance().post(new CrossFilterEvent(kv));
        } else {
            ToastUtil.showToast("跨屏分类请在分类页面进行");
        }
        return newFixedLengthResponse(statusCode, "application/json", msg);
    }

}
