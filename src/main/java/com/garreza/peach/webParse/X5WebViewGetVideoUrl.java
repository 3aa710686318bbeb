/*
 * Finds a playable video address for a page URL by loading the page in one X5 WebView and judging
 * each resource it requests with scripts held in a second WebView. resetParse starts a run. Direct
 * media links are returned at once; otherwise it arms a timeout, rebuilds both WebViews through
 * reset and initView, and loads about:blank in jsWebView. jsWebView's onPageFinished injects the
 * downloaded parse scripts and then loads the target page in analysisWebView. Intercepted requests
 * and addresses pushed from the page through the ANDROID interface go to checkUrl, which asks
 * JudgeUrl and then reports success, records a referer, shows the page for a captcha or follows
 * one redirect. The parseComplete and parseJump flags, requestUrl, referer and the timer are
 * shared by these asynchronous callbacks; init must run before resetParse, and onDestroy releases
 * both WebViews.
 */
package com.garreza.peach.webParse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.customInterface.IVideoPlayer;
import com.garreza.peach.entity.DomainFilterRules;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.ParseResult;
import com.garreza.peach.parse.callback.IParseResult;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.KeyMouseEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView与js交互及页面注入
 */

public class X5WebViewGetVideoUrl {

    private final String TAG = "X5WebView";

    /**
     * Loads the target page: either the layout's webView, which the user can see, or an off-screen
     * instance, chosen in init from the KEY_SETTING_WEB_SHOW setting.
     */
    private WebView analysisWebView;
    /**
     * Never shows a site: it holds about:blank with the parse scripts evaluated into it, so the
     * JudgeUrl and fixSourceUrl calls made by checkUrl run here.
     */
    private WebView jsWebView;

    // 解析结果回调
    private IParseResult callback;

    /**
     * Set once a video address is accepted or the timeout fires. After that, checkUrl ignores
     * candidates and processInterceptRequest answers every request with an empty response. Only
     * resetParse clears it.
     */
    private boolean parseComplete = false;
    /**
     * Allows at most one redirect per parse run, so repeated redirect verdicts for later resources
     * of the same page don't reload it again and again.
     */
    private boolean parseJump = false;

    private Kv cookieCache;

    /**
     * When true, the analysis page is visible and stylesheets pass the request filter. It is
     * re-read from settings in resetParse and forced on when JudgeUrl reports a captcha.
     */
    private boolean openShowPage = false;

    private boolean captcha = false;
    /**
     * Timeout for the current run; it is non-null only between resetParse and stopTimer.
     */
    private Timer timerTask;

    /**
     * Address currently loaded in analysisWebView. Its host selects the rule set in checkFilter,
     * and a plain redirect sends it as the Referer header before replacing it.
     */
    private String requestUrl;

    /**
     * Referer attached to the successful ParseResult. It starts as the requested URL and is
     * replaced by the "referer" and "redirectReferSelf" verdicts.
     */
    private String referer;
    private Activity activity;
    private IVideoPlayer iVideoPlayer;
    /**
     * Created in init on the calling thread's looper and used for the timed page steps; reset
     * removes everything still queued on it.
     */
    private Handler handler;

    private Pattern pattern = Pattern.compile("(http|https)://(.*?)/.*");

    // 过滤规则
    private DomainFilterRules domainFilterRules = new DomainFilterRules();

    private static X5WebViewGetVideoUrl instance;

    /**
     * Lazily creates the shared instance on first call; the constructor stays public, so separate
     * instances can still be made.
     */
    public static X5WebViewGetVideoUrl getInstance() {
        if (instance == null) {
            instance = new X5WebViewGetVideoUrl();
        }
        return instance;
    }

    /**
     * Mobile browser user agent applied to both WebViews in initView.
     */
    private String fakeUserAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Mobile Safari/537.36";

    public X5WebViewGetVideoUrl() {
        cookieCache = Kv.create();
    }

    /**
     * 初始化页面解析
     *
     * @param context
     */
    public void init(Activity context) {
        // The activity is used for runOnUiThread, for finding the layout WebView and as the
        // progress sink, so it must implement IVideoPlayer; the cast sits outside the try and
        // fails with ClassCastException otherwise.
        activity = context;
        iVideoPlayer = (IVideoPlayer) context;
        // The no-argument Handler binds to the current thread's looper, so init has to be called
        // from the UI thread.
        handler = new Handler();
        try {
            // 从设置页获取是否开启
            openShowPage = SPUtils.getBoolean("KEY_SETTING_WEB_SHOW", false);
            // In visible mode the page renders in the layout's view; otherwise it runs in a
            // detached WebView the user never sees.
            analysisWebView = openShowPage ? (WebView) context.findViewById(R.id.webView) : new WebView(context);
            jsWebView = new WebView(context);
            // A failure anywhere in this block is only logged, leaving the WebViews possibly null;
            // initView then returns early and parsing cannot start.
            loadDomainFilterRule();
        } catch (Exception e) {
            Log.e(TAG, "初始化页面解析失败", e);
        }
        Log.e(TAG, "初始化页面解析完成");
    }

    private void submit() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                analysisWebView.loadUrl("javascript:$('form').submit()");
            }
        }, 1000);
    }


    /**
     * Schedules four extra probes at 3000, 6000, 9000 and 12000 ms, for pages that set their
     * player source late.
     */
    private void loopFind() {
        for (int i = 1; i < 5; i++) {
            loopFindSub(3000 * i);
        }
    }

    private void loopFindSub(long time) {
        // The flag is checked only when scheduling. Probes already queued still run after success,
        // but checkUrl then ignores what they report.
        if (parseComplete) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (analysisWebView != null) {
                        // Reads the page's global config.url, if the page defines one, and hands
                        // it back through the ANDROID interface to checkUrl.
                        analysisWebView.evaluateJavascript("javascript:ANDROID.interceptPlay(config.url);", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Log.e(TAG, "访问资源:" + s); // js函数的执行效果
                            }
                        });

                        // Also reports the src of every <video> element on the page as a
                        // candidate.
                        analysisWebView.evaluateJavascript("(function() { " +
                                "var videos = document.getElementsByTagName('video');" +
                                " for(var i=0;i<videos.length;i++){" +
                                "ANDROID.interceptPlay(videos[i].src);" +
                                "}" +
                                "})()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Log.e("VIDEO_APP", "onPageFinished..." + s); // js函数的执行效果

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, time);
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        // Returns without configuring anything when either WebView is null, e.g. after onDestroy
        // or a failed init. reset calls this on every run, so both clients and the JS interface
        // are attached again each time.
        if (ObjectUtils.isEmpty(jsWebView) || ObjectUtils.isEmpty(analysisWebView)) {
            return;
        }

        // jsWebView only runs scripts, but gets the same user agent and DOM storage so the
        // injected scripts see a normal browser environment.
        WebSettings webSetting = jsWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setSupportZoom(false);

        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUserAgentString(fakeUserAgent);

        webSetting.setUserAgent(fakeUserAgent);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(0);
        }

        // jsWebView loads only about:blank (from resetParse), so this client is what drives each
        // run forward.
        jsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires after about:blank finishes, reporting progress and then injecting the
                // parse scripts; the target page is loaded only once that injection has completed.
                iVideoPlayer.setVideoUrl("准备解析网页资源");
                loadParseJs();
            }
        });

        // The analysis page gets network images blocked and caching off, so every resource request
        // reaches shouldInterceptRequest below; autoplay without a gesture is allowed for the
        // play() call in onPageFinished.
        WebSettings settings = analysisWebView.getSettings();
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setBlockNetworkImage(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(true);
        settings.setUseWideViewPort(false);

        settings.setSupportMultipleWindows(true);
        settings.setUserAgentString(fakeUserAgent);
        settings.setUserAgent(fakeUserAgent);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setBuiltInZoomControls(false);

        // 设置是否允许WebView使用File协议
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);

        settings.setAppCacheMaxSize(2 * 1024 * 1024);// 设置缓冲大小
        settings.setAppCachePath(MainApp.getInstance().getDir("cache", Context.MODE_PRIVATE)
                .getPath());
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(1);
        }

        // Cookies, including third-party ones on newer systems, are accepted so that sites relying
        // on them can complete their player setup.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(analysisWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        //不允许file协议页面跨域访问
        settings.setAllowUniversalAccessFromFileURLs(false);

        // The chrome client settles every page dialog at once (alerts confirmed, confirms and
        // prompts cancelled), so a page that is usually hidden never waits for input.
        analysisWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                jsResult.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                jsPromptResult.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int p) {
                Log.d(TAG, "onProgressChanged:" + p + "%....." + view.getUrl());
                super.onProgressChanged(view, p);
            }


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("VIDEO_APP", consoleMessage.message());
                return true;
            }

            // Returns true without sending resultMsg, so no new window is created for pop-ups.
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });


        analysisWebView.setWebViewClient(new WebViewClient() {
                                             @Override
                                             public void onPageFinished(final WebView view, final String url) {
                                                 Log.e("VIDEO_APP", "onPageFinished..." + url);
                                                 // A success loads about:blank, and this guard keeps
                                                 // that blank page from starting a new round of
                                                 // probes.
                                                 try {
                                                     // 屏蔽空页面
                                                     if (StringUtils.isEmpty(url) || url.startsWith("about:")) {
                                                         return;
                                                     }

                                                     // First probe right after load, posted to the view's
                                                     // thread.
                                                     view.post(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             try {
                                                                 analysisWebView.evaluateJavascript("javascript:ANDROID.interceptPlay(config.url);", new ValueCallback<String>() {
                                                                     @Override
                                                                     public void onReceiveValue(String s) {
                                                                         Log.e(TAG, "访问资源:" + s); // js函数的执行效果

                                                                     }
                                                                 });
                                                             } catch (Exception e) {
                                                                 e.printStackTrace();
                                                             }
                                                         }
                                                     });

                                                     // After 3 s every video element is told to play so
                                                     // that players which fetch their stream on play
                                                     // start requesting it; when the script returns,
                                                     // loopFind queues four more probes.
                                                     view.postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {

                                                             view.evaluateJavascript("(function() { " +
                                                                     "var videos = document.getElementsByTagName('video');" +
                                                                     " for(var i=0;i<videos.length;i++){" +
                                                                     "videos[i].play();" +
                                                                     "}" +
                                                                     "})()", new ValueCallback<String>() {
                                                                 @Override
                                                                 public void onReceiveValue(String s) {
                                                                     Log.e("VIDEO_APP", "onPageFinished..." + s); // js函数的执行效果
                                                                     loopFind();
                                                                 }
                                                             });

                                                         }
                                                     }, 3000);

                                                     // 解析COOKIE
                                                     CookieManager cookieManager = CookieManager.getInstance();
                                                     // The cookie string is read only to log its length;
                                                     // nothing else uses it.
                                                     String CookieStr = cookieManager.getCookie(url);

                                                     if (!StringUtils.isEmpty(CookieStr)) {
                                                         Log.e("uid", "Cookies received, length = " + CookieStr.length());
                                                     }
                                                 } catch (Exception e) {
                                                     e.printStackTrace();
                                                 }

                                             }


                                             @Override
                                             public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                                 // 证书校验失败时拒绝加载
                                                 handler.cancel();

                                             }

                                             @Override
                                             public void onLoadResource(WebView webView, String s) {
                                                 super.onLoadResource(webView, s);
                                             }

                                             // Navigations whose address contains either listed
                                             // substring are swallowed (returning true keeps the
                                             // WebView on its page). The check is a plain
                                             // substring test, so any address containing "jd"
                                             // anywhere is also blocked.
                                             @Override
                                             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                 if (url.contains("pinduoduo")) {
                                                     return true;
                                                 } else if (url.contains("jd")) {
                                                     return true;
                                                 }

                                                 return super.shouldOverrideUrlLoading(view, url);
                                             }

                                             // Same check for the request-based overload, with the
                                             // address logged first.
                                             @Override
                                             public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                                 String str = request.getUrl().toString();
                                                 Log.d("VIDEO_APP", str);

                                                 if (str.contains("pinduoduo")) {
                                                     return true;
                                                 } else if (str.contains("jd")) {
                                                     return true;
                                                 }

                                                 return super.shouldOverrideUrlLoading(view, request);
                                             }

                                             // All three intercept overloads go through
                                             // processInterceptRequest; a null result means "load
                                             // normally", so the super implementation is used.
                                             @Override
                                             public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                                                 String str = request.getUrl().toString();
                                                 WebResourceResponse webResourceResponse = processInterceptRequest(str);

                                                 if (webResourceResponse == null) {
                                                     return super.shouldInterceptRequest(view, request);
                                                 } else {
                                                     return webResourceResponse;
                                                 }
                                             }

                                             @Override
                                             public WebResourceResponse shouldInterceptRequest(WebView view, String str) {
                                                 WebResourceResponse webResourceResponse = processInterceptRequest(str);
                                                 if (webResourceResponse == null) {
                                                     return super.shouldInterceptRequest(view, str);
                                                 } else {
                                                     return webResourceResponse;
                                                 }

                                             }

                                             @Override
                                             public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle extras) {
                                                 String str = request.getUrl().toString();
                                                 WebResourceResponse webResourceResponse = processInterceptRequest(str);

                                                 if (webResourceResponse == null) {
                                                     return super.shouldInterceptRequest(view, request, extras);
                                                 } else {
                                                     return webResourceResponse;
                                                 }
                                             }
                                         }

        );

        // Exposes MyJavaScriptInterface to page scripts as the global ANDROID, which the probes
        // call as ANDROID.interceptPlay.
        analysisWebView.addJavascriptInterface(new MyJavaScriptInterface(this), "ANDROID");

    }

    /**
     * Writes no cookie itself. It enables cookie acceptance, rejects malformed addresses (new URL
     * throws, skipping the flush) and pushes the cookie store to disk with the API the system
     * version offers.
     */
    public void setCookie(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // 校验地址格式
            new URL(url);

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    // 转义后放入JS单引号字符串中
    private static String escapeJs(String value) {
        // Backslashes are escaped first so the backslashes added afterwards are not doubled.
        // Example: it's becomes it\'s. U+2028 and U+2029 are escaped because they end a line
        // inside a JavaScript string literal.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }


    /**
     * Central judgement step, called from the request filter and from ANDROID.interceptPlay on
     * non-UI threads, so the evaluation is moved onto the UI thread. The verdict comes from the
     * page script's JudgeUrl.
     */
    private void checkUrl(final String url) {
        if (parseComplete) {
            return;
        }

        // 在UI线程中执行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // evaluateJavascript hands back the result as JSON text, so a boolean arrives
                    // as true without quotes, while the string verdicts compare against quoted
                    // forms such as "\"captcha\"".
                    jsWebView.evaluateJavascript("javascript:JudgeUrl('" + escapeJs(url) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.d(TAG, "解析播放地址为:" + s + "=====" + url); // js函数的执行效果

                            // The flag is set before the asynchronous fixSourceUrl call, so other
                            // candidates judged in the meantime can't report a second success.
                            if (s.equals("true") && !parseComplete) {
                                parseComplete = true;
                                stopTimer();
                                iVideoPlayer.setVideoUrl("解析成功，即将开始播放");
                                // Replacing the page stops further media and resource loading once
                                // an address is found.
                                analysisWebView.loadUrl("about:blank", new HashMap<String, String>());
                                jsWebView.evaluateJavascript("javascript:fixSourceUrl('" + escapeJs(url) + "')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        String result = s.substring(1, s.length() - 1);

                                        try {
                                            // Before decoding, a lone % becomes %25 and + becomes
                                            // %2B, so URLDecoder keeps them literally instead of
                                            // rejecting a bad escape or turning + into a space.
                                            // Example: a%zz+b becomes a%25zz%2Bb, which decodes
                                            // back to a%zz+b.
                                            result = URLDecoder.decode(
                                                    result
                                                            .replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                                                            .replaceAll("\\+", "%2B"), "UTF-8");

                                            result = CommonUtils.convertUnicode(result);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }

                                        Log.d(TAG, "解析成功:" + result); // js函数的执行效果

                                        if (openShowPage) {
                                            analysisWebView.setVisibility(View.GONE);
                                        }

                                        Map<String, String> header = new HashMap<>();
                                        // The header key is lowercase here, unlike the Referer
                                        // keys used for page loads; the value is whatever referer
                                        // holds at the moment of success.
                                        header.put("referer", referer);

                                        callback.onParseSuccess(new ParseResult(result, header));
                                    }
                                });
                            } else if (s.equals("\"referer\"")) {
                                // Records the resource's own address as the referer that is sent
                                // with a later success.
                                referer = url;
                                Log.d(TAG, "解析到referer为:" + s + "=====" + url); // js函数的执行效果

                            } else if (s.equals("\"captcha\"")) {
                                Log.d(TAG, "开始人机识别...");
                                // Captcha: the analysis page is made visible (and stylesheets are
                                // let through from now on) so the user can solve it, and a
                                // KeyMouseEvent(true) is posted on RxBus2. Parsing continues and
                                // the timeout keeps running.
                                captcha = true;
                                openShowPage = true;
                                analysisWebView.setVisibility(View.VISIBLE);
                                RxBus2.getInstance().post(new KeyMouseEvent(true));
                            } else if (s.equals("\"redirect\"")) {
                                // Only the first redirect verdict per run is followed. The load is
                                // delayed 2 s and stops the current page first.
                                if (parseJump) {
                                    return;
                                }
                                parseJump = true;
                                Log.d(TAG, "跳转到:" + s + "=====" + url); // js函数的执行效果
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        analysisWebView.stopLoading();
                                        Map<String, String> header = new HashMap<>();
                                        // The old requestUrl is sent as Referer before being
                                        // replaced, so the new page sees the page it came from;
                                        // referer is left unchanged.
                                        header.put("Referer", requestUrl);
                                        requestUrl = url;
                                        analysisWebView.loadUrl(url, header);
                                    }
                                }, 2000);
                            } else if (s.equals("\"redirectReferSelf\"")) {
                                if (parseJump) {
                                    return;
                                }
                                parseJump = true;
                                Log.d(TAG, "跳转到:" + s + "=====" + url); // js函数的执行效果
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        analysisWebView.stopLoading();
                                        Map<String, String> header = new HashMap<>();
                                        // Here the target is its own Referer and also becomes the
                                        // referer of the final result.
                                        header.put("Referer", url);
                                        referer = url;
                                        requestUrl = url;
                                        analysisWebView.loadUrl(url, header);
                                    }
                                }, 2000);
                            }
                        }
                    });
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs for every resource analysisWebView requests, off the UI thread. It returns an empty
     * response to block the resource, or null to let it load, after passing the address to
     * checkUrl.
     */
    private WebResourceResponse processInterceptRequest(String url) {
        Log.e(TAG, "访问资源:" + url);

        // Loading this player page is taken as a sign that the page script's MacPlayer.PlayUrl is
        // set, so it is reported through the interface.
        if (url.contains("dplayer.html")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        analysisWebView.evaluateJavascript("javascript:ANDROID.interceptPlay(MacPlayer.PlayUrl);", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Log.e(TAG, "访问资源:" + s); // js函数的执行效果
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        // Images, mp3 and icons are blocked in both modes; stylesheets are blocked only when the
        // page is hidden. .css uses contains and so also catches "a.css?v=1", while the others use
        // endsWith, so "a.png?x=1" still loads.
        if (openShowPage) {
            if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".mp3") || url.endsWith(".ico")) {
                Log.e(TAG, "过滤资源:" + url);

                // A response with no MIME type, encoding or stream serves the request with
                // nothing.
                return new WebResourceResponse(null, null, null);
            }
        } else {
            if (url.contains(".css") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".mp3") || url.endsWith(".ico")) {
                Log.e(TAG, "过滤资源:" + url);

                return new WebResourceResponse(null, null, null);
            }
        }

        // Site-specific block rules are applied even after success, since they come before the
        // parseComplete check.
        if (checkFilter(url)) {
            Log.e(TAG, "过滤资源:" + url);

            return new WebResourceResponse(null, null, null);
        }

        // 成功后屏蔽所有资源
        if (parseComplete) {
            // After success or timeout nothing further is loaded.
            return new WebResourceResponse(null, null, null);
        }
        // Every remaining resource address is a candidate; returning null lets the WebView fetch
        // it normally while the verdict arrives asynchronously.
        checkUrl(url);
        return null;
    }


    // 加载过滤规则
    private void loadDomainFilterRule() {
        // Rules come from MainDataPresenter when init runs; a null result leaves checkFilter
        // matching nothing.
        domainFilterRules = MainDataPresenter.getInstance().getDomainFilter();
    }

    // 加载用于解析网页的JS脚本
    private void loadParseJs() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Scripts are taken from service data under "webParseScripts"; without them the
                // run fails at once instead of waiting for the timeout.
                String scripts = MainDataPresenter.getInstance().getServiceData().getAs("webParseScripts");

                if (!StringUtils.isEmpty(scripts)) {
                    iVideoPlayer.setVideoUrl("解析中,请稍候");

                    Log.e(TAG, "解析脚本载入成功...");

                    try {
                        jsWebView.evaluateJavascript(scripts, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // The script's own return value is ignored; its completion is only
                                // the signal that JudgeUrl and the other helpers are in place.
                                Map<String, String> header = new HashMap<>();
                                header.put("Referer", requestUrl);// 添加请求头

                                Log.e(TAG, "Referer..." + requestUrl);

                                setCookie(requestUrl);
                                // Loads the target page with itself as Referer, which is what
                                // starts the request interception and page probes.
                                analysisWebView.loadUrl(requestUrl, header);
                            }
                        });
                    } catch (Exception e) {
                        // Every failure path hides the page, stops the timeout and reports
                        // onParseFailed.
                        Log.e(TAG, "解析脚本运行失败");
                        if (openShowPage) {
                            analysisWebView.setVisibility(View.GONE);
                        }
                        stopTimer();
                        callback.onParseFailed();
                    }

                } else {
                    Log.e(TAG, "解析脚本获取失败");
                    if (openShowPage) {
                        analysisWebView.setVisibility(View.GONE);
                    }
                    stopTimer();
                    callback.onParseFailed();
                }
            }
        });
    }

    /**
     * 以 ANDROID 为名注入到解析页面中的JS接口
     */
    static class MyJavaScriptInterface {
        /**
         * Back-reference used to forward addresses into checkUrl; the static class holds no other
         * state.
         */
        X5WebViewGetVideoUrl parent;

        public MyJavaScriptInterface(X5WebViewGetVideoUrl parent) {
            this.parent = parent;
        }

        @JavascriptInterface
        public void processHTML(String html) {
            Log.e("VIDEO_APP", html);

        }

        /**
         * Page scripts call this as ANDROID.interceptPlay. Empty or null addresses (e.g. an unset
         * config.url) are dropped, and the rest go to checkUrl, which respects parseComplete.
         */
        @JavascriptInterface
        public void interceptPlay(String url) {
            Log.e("VIDEO_APP", url);
            if (!StringUtils.isEmpty(url)) {
                parent.checkUrl(url);
            }
        }
    }


    /**
     * Starts a new parse: clears the run flags, stores the callback and target, and then either
     * returns a direct link or begins page parsing. Both branches call reset, so anything left
     * from the previous run is cancelled first.
     */
    public void resetParse(IParseResult callback, String url) {
        // Every occurrence of "meiju33" in the address is rewritten to "meiju11" before use.
        url = url.replace("meiju33", "meiju11");

        parseComplete = false;
        parseJump = false;

        this.callback = callback;
        requestUrl = url;
        referer = url;
        //设置是否开启显示内置WEB
        openShowPage = SPUtils.getBoolean("KEY_SETTING_WEB_SHOW", false);
        String[] uriStrings = url.split("\\?");

        // 磁链或者视频链接直接播放
        if (url.startsWith("magnet:?") || url.startsWith("thunder://") || url.startsWith("ed2k://") || url.endsWith(".torrent") || url.startsWith("ftp://") || uriStrings[0].endsWith(".mp4") || uriStrings[0].endsWith(".m3u8")) {
            Log.d(TAG, "可播放源,开始直接播放：" + url);
            // reset may make the page visible again in show mode, so it is hidden right after for
            // direct links, which never use it.
            reset();
            if (openShowPage) {
                analysisWebView.setVisibility(View.GONE);
            }
            callback.onParseSuccess(new ParseResult(url));
        } else {
            reset();
            //开启一个定时任务，超时未获取到则解析失败
            timerTask = new Timer();
            // Delay is KEY_SETTING_TIMEOUT in milliseconds, default 60000. The Timer thread moves
            // to the UI thread, sets parseComplete so late candidates are ignored, stops the page
            // and reports failure; stopTimer cancels it on success or script failure.
            timerTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseComplete = true;
                            analysisWebView.stopLoading();
                            if (openShowPage) {
                                analysisWebView.setVisibility(View.GONE);
                            }
                            X5WebViewGetVideoUrl.this.callback.onParseFailed();
                        }
                    });
                }
            }, SPUtils.getInt("KEY_SETTING_TIMEOUT", 60 * 1000));
            if (jsWebView != null) {
                // Loading about:blank fires jsWebView's onPageFinished, which injects the parse
                // scripts and loads the target page.
                jsWebView.loadUrl("about:blank", new HashMap<String, String>());
            }
        }
    }

    // 停止当前解析并重新初始化WebView
    public void reset() {
        // Cancels the timeout and every queued probe, delayed redirect or script step, so nothing
        // from the previous run fires into the new one.
        stopTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (analysisWebView != null) {
            analysisWebView.stopLoading();
            if (openShowPage) {
                analysisWebView.setVisibility(View.VISIBLE);
            }
        }
        // Reapplies settings, clients and the JS interface to both WebViews; it does nothing after
        // onDestroy.
        initView();
    }

    /**
     * Nulls the field after cancelling, so repeated calls do nothing more.
     */
    private void stopTimer() {
        Log.d(TAG, "停止页面解析超时计数器...");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    // 销毁并清除所有对象
    public void onDestroy() {
        // After this both WebView fields are null; initView returns early, and a later resetParse
        // that reaches the WebViews fails with a NullPointerException.
        stopTimer();

        if (jsWebView != null) {
            jsWebView.stopLoading();
            jsWebView.removeAllViewsInLayout();
            jsWebView.removeAllViews();
            jsWebView.setWebViewClient(null);
            jsWebView.setWebChromeClient(null);
            jsWebView.destroy();
            jsWebView = null;
        }

        if (analysisWebView != null) {
            analysisWebView.stopLoading();
            analysisWebView.removeAllViewsInLayout();
            analysisWebView.removeAllViews();
            analysisWebView.setWebViewClient(null);
            analysisWebView.setWebChromeClient(null);
            analysisWebView.destroy();
            analysisWebView = null;
        }
    }

    /**
     * 检查过滤规则
     *
     * @param url
     * @return
     */
    private boolean checkFilter(String url) {
        // The rule set is picked by the host of requestUrl (the page being parsed), not of the
        // resource itself. Each rule is a regex that has to match the whole resource address, and
        // the first match blocks it.
        if (domainFilterRules == null) {
            return false;
        }

        boolean match = false;
        String domain = getDomainString(requestUrl);

        if (!StringUtils.isEmpty(domain)) {
            Log.e(TAG, "检查过滤规则========:" + domain);
        }

        for (String rule : domainFilterRules.getRules(domain)) {
            // 匹配到任一规则时返回
            match = Pattern.matches(rule, url);
            if (match) {
                Log.e(TAG, "匹配过滤规则========:" + url);
                break;
            }
        }

        return match;
    }

    /**
     * 字符串中获取域名
     *
     * @param url
     * @return
     */
    private String getDomainString(String url) {
        // Returns null for an empty address or one the pattern can't match; that null is then
        // passed on as the domain in checkFilter.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Matcher m = pattern.matcher(url);
        if (m.find()) {
            return m.group(2);
        } else {
            return null;
        }
    }
}
