package com.garreza.peach.utils;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;

public class CommonUtils {
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * Moves the focus border onto view, scaled by scale, with the given corner radius (px).
     */
    public static void onMoveFocusBorder(FocusBorder focusBorder, View view, float scale, float radius) {
        if (focusBorder != null && view != null) {
            focusBorder.show(view, FocusBorder.OptionsFactory.createRadiusOptions(scale, scale, radius));
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static boolean isDebugApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether a service with the given class name is running.
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sizes a shown dialog's window to width x height dp.
     */
    public static void setDialogWidthAndHeight(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            Context context = dialog.getContext();
            window.setLayout(dip2px(context, width), dip2px(context, height));
        }
    }

    public static String getTodayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * A play position in milliseconds as HH:mm:ss (mm:ss under an hour).
     */
    public static String generateTime(int time) {
        int totalSeconds = time / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String join(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    public static int String2Int(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        return (T) obj;
    }

    /**
     * Turns \\uXXXX escapes into their characters.
     */
    public static String convertUnicode(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Percent-encodes the characters of a URL that are not ASCII (and spaces), leaving the rest.
     */
    public static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x7f || c == ' ') {
                String s = url.substring(i, i + Character.charCount(url.codePointAt(i)));
                i += s.length() - 1;
                try {
                    sb.append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(s);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A directory of that name in the app's files dir (made if missing).
     */
    public static String getFileDirPath(String name) {
        File dir = new File(MainApp.getContext().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getFileNameWithoutExt(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteFile(File file) {
        FileUtils.deleteQuietly(file);
    }

    /**
     * A GET as the WeiXin mini-program client makes it; the reply is parsed as a JSON object.
     * The callback runs on the HTTP client's thread.
     */
    public static void fakeWeiXinRequest(String url, final IAppCallback<JSONObject> callback) {
        Request request = new Request.Builder().url(url)
                .header("User-Agent", Constants.DEFAULT_WX_USER_AGENT)
                .header("Referer", "https://servicewechat.com/")
                .header("content-type", "application/json")
                .build();
        fetch(request, new IAppCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject json;
                try {
                    json = JSON.parseObject(body);
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                    return;
                }
                callback.onSuccess(json);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Fetches a page's HTML; cookie (may be empty) is sent as the Cookie header. The callback runs
     * on the HTTP client's thread.
     */
    public static void getPage(String url, String cookie, final IAppCallback<String> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        fetch(builder.build(), callback);
    }

    /**
     * Sends the request; a 2xx reply's body goes to onSuccess, anything else to onError. The
     * callback runs on the HTTP client's thread.
     */
    private static void fetch(Request request, final IAppCallback<String> callback) {
        MainApp.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        callback.onError("HTTP " + response.code());
                        return;
                    }
                    callback.onSuccess(response.body() != null ? response.body().string() : "");
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * A synchronous GET with query parameters; the JSON reply as a Kv, or null when the request
     * fails.
     */
    public static Kv httpGet(String url, Map<String, String> headers, Map<String, String> params) {
        String body = HttpClientManger.getInstance().getHttpResultSync(url, headers, params);
        return body == null ? null : Kv.fromJson(body);
    }
}
