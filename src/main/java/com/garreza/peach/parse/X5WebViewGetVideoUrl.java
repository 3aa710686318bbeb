/*
 * Finds a playable video address for a page URL using two Tencent X5 WebViews in one shared
 * instance. parse hands direct media or download links straight to the callback. Otherwise it
 * starts a timeout and blanks the page view, whose page-finished event runs the configured parse
 * script and then loads the target in the sniff view. Each sniff request is dropped if it is a
 * static asset, matches a domain filter rule, or comes after success. Otherwise the page view's
 * JudgeUrl decides whether it is the video, and fixSourceUrl yields the reported address. init
 * must run before parse.
 */
package com.garreza.peach.parse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.garreza.peach.customInterface.IVideoPlayer;
import com.garreza.peach.entity.FilterRules;
import com.garreza.peach.parse.callback.IParseResult;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于页面视频地址解析的webview
 * */
public class X5WebViewGetVideoUrl {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static X5WebViewGetVideoUrl instance = null;
    /**
     * 标识，区分日志来源
     * */
    private final String tag = "X5WebView";
    /**
     * Only ever loads about:blank; it serves as the place where the parse script and the JudgeUrl
     * and fixSourceUrl checks run.
     */
    private WebView pageWebView;
    /**
     * Loads the target page; every request it makes passes through shouldInterceptRequest below.
     */
    private WebView sniffWebView;
    /**
     * Reports failure after the configured delay unless cancelTimeout runs first; null when no
     * parse is waiting.
     */
    private Timer timeoutTimer;
    private Activity activity;
    /**
     * Set by the first request judged to be the video; after that, requests are blocked and
     * further true answers are ignored. parse clears it.
     */
    private boolean parsed = false;
    private IParseResult parseCallback;
    /**
     * The page being parsed; runParseScripts loads it in the sniff view and picks a Referer from
     * it.
     */
    private String currentUrl;
    private IVideoPlayer videoPlayer;
    private  Pattern domainPattern = Pattern.compile("(http|https)://(.*?)/.*");
    /**
     * Replaced in init by the presenter's rules; shouldFilter treats null as "filter nothing".
     */
    private FilterRules filterRules ;

    /**
     * Mobile Chrome user agent applied to both views.
     */
    private String userAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Mobile Safari/537.36";

    public X5WebViewGetVideoUrl(){
        filterRules = new FilterRules();

    }

    public static X5WebViewGetVideoUrl getInstance(){
        if (instance == null){
            instance = new X5WebViewGetVideoUrl();
        }
        return instance;
    }


    /**
     * The activity is used both as the views' context and, through a cast, as the IVideoPlayer for
     * progress messages, so it must implement that interface or the cast throws. If creating a
     * view throws, the error is logged, the views may stay null, and setupWebViews then does
     * nothing.
     */
    public void init(final Activity activity){
        this.activity = activity;
        videoPlayer = (IVideoPlayer)(activity);
        try{
            pageWebView = new WebView(activity);
            sniffWebView = new WebView(activity);
            loadFilterRules();
        }catch (Exception e){
            Log.e(tag,"初始化页面解析失败",e);
        }
        Log.e(tag,"初始化页面解析完成");
    }

    /**
     * Configures both views and installs fresh clients; it is skipped unless both views exist.
     * reset calls it, so the clients are replaced on every parse.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebViews() {
        if (ObjectUtils.isNotEmpty(pageWebView) && ObjectUtils.isNotEmpty(sniffWebView)) {
            pageWebView.getSettings().setJavaScriptEnabled(true);
            pageWebView.getSettings().setGeolocationEnabled(true);
            pageWebView.getSettings().setUserAgentString(userAgent);
            if (Build.VERSION.SDK_INT >= 21) {
                // Mode 0 lets an HTTPS page load plain HTTP content.
                pageWebView.getSettings().setMixedContentMode(0);
            }
            if (Build.VERSION.SDK_INT <= 18) {
                pageWebView.getSettings().setSavePassword(false);
            }
            pageWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onLoadResource(WebView webView, String s) {
                    super.onLoadResource(webView, s);
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    // parse loads about:blank here, so this is the step that starts the parse
                    // script for each new parse.
                    super.onPageFinished(webView, s);
                    videoPlayer.showParseMessage("准备解析网页资源");
                    runParseScripts();
                }

            });

            sniffWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            sniffWebView.getSettings().setGeolocationEnabled(true);
            sniffWebView.getSettings().setJavaScriptEnabled(true);
            sniffWebView.getSettings().setUserAgentString(userAgent);
            sniffWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    Log.d(tag, "onProgressChanged:" + i + "%");
                    if (!StringUtils.isEmpty(currentUrl)) {
                    }
                    super.onProgressChanged(webView, i);
                }

            });

            sniffWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Cancelling stops the load that hit a certificate error.
                    sslErrorHandler.cancel();
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }

                @Override
                public void onLoadResource(WebView webView, String s) {
                    super.onLoadResource(webView, s);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, final WebResourceRequest webResourceRequest) {
                    String url = webResourceRequest.getUrl().toString();
                    Log.e(tag, "访问资源:" + url);
                    // ".css" matches anywhere in the URL, but image and mp3 endings only at the
                    // very end, so a.png?v=1 passes this check.
                    if(url.contains(".css") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".mp3") ){
                        Log.e(tag, "过滤资源:" + url);
                        WebResourceResponse response = new WebResourceResponse(null,null,null);
                        return response ;
                    }else{
                        if (shouldFilter(url)) {
                            Log.e(tag, "过滤资源:" + url);
                            WebResourceResponse response = new WebResourceResponse(null,null,null);
                            return response ;
                        }else{
                            // After success, every remaining request of the page is cut off.
                            if (parsed){
                                WebResourceResponse response = new WebResourceResponse(null,null,null);
                                return response ;
                            }
                            // evaluateJavascript is posted to the UI thread. The request is let
                            // through below without waiting for the answer.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The URL is escaped because it is placed inside a
                                        // single-quoted JS string literal.
                                        pageWebView.evaluateJavascript("javascript:JudgeUrl('" + escapeJsString(url) + "')", new ValueCallback() {
                                            @Override
                                            public void onReceiveValue(Object o) {
                                                judgeResult((String)o);
                                            }
                                            private void judgeResult(String result){
                                                Log.d(tag, "解析播放地址为:" + result + "=====" + url);
                                                // parsed is checked again because answers for
                                                // several requests can arrive after one another;
                                                // only the first true answer goes on.
                                                if (result.equals("true") && !parsed) {
                                                    parsed = true;
                                                    cancelTimeout();
                                                    videoPlayer.showParseMessage("解析成功，即将开始播放");
                                                    // Blanking the sniff view stops the page from making
                                                    // further requests.
                                                    sniffWebView.loadUrl("about:blank", null);
                                                    pageWebView.evaluateJavascript("javascript:fixSourceUrl('" + escapeJsString(url) + "')", new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object o) {
                                                            fixResult((String)o);
                                                        }
                                                        private void fixResult(String result){
                                                            final String realUrl = result.substring(1,result.length()-1);
                                                            Log.d(tag, "解析成功:" + realUrl);
                                                            parseCallback.onParseSuccess(new ParseResult(realUrl));
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // A request that is not blocked loads normally, whatever JudgeUrl later
                        // answers.
                        return super.shouldInterceptRequest(webView,webResourceRequest);
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                    Log.e(tag, "访问资源:" + s);
                    if(s.contains(".css") || s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".png") || s.endsWith(".gif") || s.endsWith(".mp3") ){
                        Log.e(tag, "过滤资源:" + s);
                        WebResourceResponse response = new WebResourceResponse(null,null,null);
                        return response ;
                    }else{
                        if (shouldFilter(s)) {
                            Log.e(tag, "过滤资源:" + s);
                            WebResourceResponse response = new WebResourceResponse(null,null,null);
                            return response ;
                        }else{
                            // As above, everything after the first success is answered empty.
                            if (parsed){
                                WebResourceResponse response = new WebResourceResponse(null,null,null);
                                return response ;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pageWebView.evaluateJavascript("javascript:JudgeUrl('" + escapeJsString(s) + "')", new ValueCallback() {
                                            @Override
                                            public void onReceiveValue(Object o) {
                                                judgeResult((String)o);
                                            }
                                            private void judgeResult(String result){
                                                Log.d(tag, "解析播放地址为:" + result + "=====" + s);
                                                if (result.equals("true") && !parsed) {
                                                    parsed = true;
                                                    cancelTimeout();
                                                    videoPlayer.showParseMessage("解析成功，即将开始播放");
                                                    sniffWebView.loadUrl("about:blank", null);
                                                    pageWebView.evaluateJavascript("javascript:fixSourceUrl('" + escapeJsString(s) + "')", new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object o) {
                                                            fixResult((String)o);
                                                        }
                                                        private void fixResult(String result){
                                                            final String realUrl = result.substring(1,result.length()-1);
                                                            Log.d(tag, "解析成功:" + realUrl);
                                                            parseCallback.onParseSuccess(new ParseResult(realUrl));
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        // Unblocked requests load normally while the check runs in parallel.
                        return super.shouldInterceptRequest(webView,s);
                    }

                }
            });
        }
    }

    // 转义后放入单引号包裹的JS字符串
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private void loadFilterRules(){
        // Takes whatever rule set the presenter returns at init time.
        filterRules = MainDataPresenter.getInstance().getFilterRules();
    }

    /**
     * Runs the webParseScripts config value in the page view and loads the target page in the
     * sniff view only when the script reports back. An empty script, or an exception thrown while
     * starting it, cancels the timeout and reports failure at once.
     */
    private void runParseScripts(){//执行解析脚本
        String parseScripts = (String) (MainDataPresenter.getInstance().getConfig().getAs("webParseScripts"));
        if (!StringUtils.isEmpty(parseScripts)){
            videoPlayer.showParseMessage("解析脚本获取完成，开始解析");
            try {
                pageWebView.evaluateJavascript(parseScripts, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        scriptResult((String)o);
                    }
                    private void scriptResult(String script){
                            Log.e(tag,"解析脚本执行成功:"+ script);
                        Map<String, String>
                                mapHeaders = new HashMap<>();
                                // Some sites get a fixed Referer chosen by a substring of the page
                                // URL; any other URL loads with no extra headers.
                                if (currentUrl.contains("kkkkmao")) {
                                    mapHeaders.put("Referer", "http://www.kkkkmao.com");
                                }else if (currentUrl.contains("id190")){
                                    mapHeaders.put("Referer", "https://www.id190.com");
                                }else if(currentUrl.contains("91mjw.com")){
                                    mapHeaders.put("Referer", "https://www.91mjw.com");
                                }
                            // Loading here, after the script result arrives, puts the script's
                            // effects in place before the sniff view's first requests are judged.
                            sniffWebView.loadUrl(currentUrl,mapHeaders);
                    }
                });
            } catch (Exception e1) {
                Log.e(tag, "解析脚本运行失败");
                cancelTimeout();
                parseCallback.onParseFailed();
            }
        }else {
            Log.e(tag,"解析脚本获取失败");
            cancelTimeout();
            parseCallback.onParseFailed();
        }

    }

    public void parse(IParseResult callback, final String url) {
        reset();
        parsed = false;
        parseCallback = callback;
        currentUrl = url;
        String[] sp = url.split("\\?");
        if (url.startsWith("magnet:?")//磁力
                || url.startsWith("thunder://")//迅雷
                || url.startsWith("ed2k://")//电驴
                || url.endsWith(".torrent")//种子文件
                || url.startsWith("ftp://")//ftp
                || sp[0].endsWith(".mp4")
                || sp[0].endsWith(".m3u8"))
        {
            Log.d(tag,"可播放源,开始直接播放：" + url);
            callback.onParseSuccess(new ParseResult(url));
        }else {
            // The delay is in milliseconds from settings and defaults to 60000. Timer runs on its
            // own thread, so the failure path is posted to the UI thread.
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sniffWebView.loadUrl("about:blank",null);
                            parseCallback.onParseFailed();
                        }
                    });
                }
            }, SPUtils.getInt("KEY_SETTING_TIMEOUT", 60 * 1000));
            // This load triggers onPageFinished in the page view, which runs the parse script. The
            // target URL itself is loaded later in the sniff view.
            pageWebView.loadUrl("about:blank",null);
        }

    }

    /**
     * Reinstalls settings and clients, stops any waiting timeout and blanks the sniff view; parsed
     * is left unchanged here.
     */
    public void reset() {
        setupWebViews();
        cancelTimeout();
        if (sniffWebView != null) {
            sniffWebView.loadUrl("about:blank", null);
        }
    }

    /**
     * Does nothing when no timer is set, so it can be called more than once.
     */
    private void cancelTimeout() {
        Log.d(tag,"停止页面解析超时计数器...");
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Stops and destroys both views and nulls them; setupWebViews then skips, and init must run
     * again before the next parse.
     */
    public void release() {
        cancelTimeout();
        if (pageWebView != null) {
            pageWebView.stopLoading();
            pageWebView.destroy();
            pageWebView = null;
        }
        if (sniffWebView != null) {
            sniffWebView.stopLoading();
            sniffWebView.destroy();
            sniffWebView = null;
        }
    }

    private boolean shouldFilter(String url) {
        if (filterRules != null) {
            boolean isFilter = false;
            String domain = this.extractDomain(url);
            if(!StringUtils.isEmpty(domain)){
                Log.e(tag,"检查过滤规则========:" + domain);
            }
            List<String> rules = filterRules.getFilterRules(domain);
            for (String rule : rules) {
                isFilter = Pattern.matches(rule, url);
                if (isFilter) {
                    Log.e(tag,"匹配过滤规则========:" + url);
                    return isFilter;
                }
            }
            return isFilter;
        } else {
            return false;
        }
    }
    /**
     * Returns null for an empty URL or one the pattern does not match.
     */
    private String extractDomain(String url) {
        String domain = null;
        if (!TextUtils.isEmpty(url)) {
            Matcher matcher = domainPattern.matcher(url);
            if (matcher.find()) {
                domain = matcher.group(2);
            }
        }
        return domain;
    }

}
