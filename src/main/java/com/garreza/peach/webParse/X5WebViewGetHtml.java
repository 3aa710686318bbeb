/*
 * Loads a URL in one off-screen X5 WebView and returns the rendered HTML and the page's cookies
 * through a callback. Call init() first: it destroys any earlier view, builds a new one and wires
 * the clients and the HTMLOUT JavaScript bridge through initView(). getHtml() seeds cookies, adds
 * a Referer taken from the previous request and starts the load. onPageFinished then reads
 * cookies, injects script that passes the page markup back to onGetHtml, and arms a 10-second
 * timeout. The shared parseComplete flag lets only the first of the HTML delivery or the timeout
 * report a result, and image and audio requests are answered with empty responses.
 */
package com.garreza.peach.webParse;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garreza.peach.MainApp;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;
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

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class X5WebViewGetHtml {


    private final String TAG = "X5WebView";
    private static X5WebViewGetHtml instance;

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards.
     */
    public static X5WebViewGetHtml getInstance() {
        if (instance == null) {
            instance = new X5WebViewGetHtml();
        }
        return instance;
    }

    /**
     * Null until init succeeds and again after onDestroy, so getHtml depends on init having run.
     */
    private WebView webView;
    private Handler handler;
    /**
     * Maps a requested url to a result Kv; getHtml answers from it without loading when the url is
     * present.
     */
    private Kv cache = Kv.create();

    /**
     * Calls onDestroy first, so a repeated init releases the old view and clears every cookie
     * before building a new one. The no-argument Handler binds to the calling thread's Looper, so
     * this must run on a thread that has one.
     */
    public void init() {
        onDestroy();
        try {
            webView = new WebView(MainApp.getContext());
            handler = new Handler();
            cache = Kv.create();
            initView();
        } catch (Exception e) {
            Log.e(TAG, "初始化页面解析失败", e);
        }

        Log.e(TAG, "初始化页面解析完成");
    }

    /**
     * getHtml sets this false for each request; onGetHtml, the timeout and onReceivedError set it
     * true. onGetHtml and the timeout check it first, so only one of them reports per request.
     */
    public boolean parseComplete;
    /**
     * The url of the previous getHtml call, sent as the Referer of the next one.
     */
    private String lastUrl;
    private String requestUrl;
    private IAppCallback<Kv> callback;
    /**
     * The pending 10-second timer posted by onPageFinished; getHtml removes it so it cannot fire
     * against a new request.
     */
    private Runnable timeoutTask;

    /**
     * Reads "url" and an optional semicolon-separated "cookie" from params. Caller headers are
     * merged after the Referer, so a caller-supplied Referer wins.
     */
    public void getHtml(Kv params, Kv headers, IAppCallback<Kv> callback) {
        String url = params.getString("url");
        String cookie = params.getString("cookie");
        parseComplete = false;
        // Without this, a timer left from the previous page would see parseComplete just reset to
        // false and report a timeout for this request.
        if (timeoutTask != null && webView != null) {
            webView.removeCallbacks(timeoutTask);
        }
        // A cache hit answers synchronously and leaves requestUrl, callback and lastUrl untouched.
        if (cache.containsKey(url)) {
            callback.onResult(cache.getAsKv(url));
            return;
        }
        if (!StringUtils.isEmpty(cookie)) {
            // For example, "a=1; b=2" splits into "a=1" and " b=2", and each part is set for the
            // bare host and for the full url.
            String[] split = cookie.split(";");
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            URL cookieUrl = null;
            try {
                cookieUrl = new URL(url);
                for (String c : split) {
                    cookieManager.setCookie(cookieUrl.getHost(), c);
                    cookieManager.setCookie(url, c);
                }
                // Cookies are persisted before the load starts: CookieSyncManager before Lollipop,
                // flush() from Lollipop on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager cookieSyncMngr = CookieSyncManager.getInstance();
                    cookieSyncMngr.sync();
                } else {
                    cookieManager.flush();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }


        // Stored in fields so the asynchronous client callbacks report to this request; a new
        // getHtml before completion replaces both.
        requestUrl = url;
        this.callback = callback;
        try {
            Map<String, String> header = new HashMap<>();
            // For example, the first call to A sends no Referer, and a following call to B sends
            // Referer: A.
            if (!StringUtils.isEmpty(lastUrl)) {
                Log.e(TAG, "Referer..." + lastUrl);
                header.put("Referer", lastUrl);
            }
            lastUrl = requestUrl;
            // A null headers map throws here; the catch below turns that into a failure message.
            header.putAll(headers);
            webView.loadUrl(requestUrl, header);
        } catch (Exception e) {
            e.printStackTrace();
            // Reports failure as a plain message string instead of a result Kv.
            callback.onResult("读取页面失败..." + url);
        }
    }

    /**
     * A mobile browser user agent sent in place of the WebView's default one.
     */
    private String fakeUserAgent = "Mozilla/5.0 (Linux; U; Android 8.1.0; zh-cn; BLA-AL00 Build/HUAWEIBLA-AL00) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 MQQBrowser/8.9 Mobile Safari/537.36";

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setGeolocationEnabled(true);
            webSettings.setJavaScriptEnabled(true);                                         //支持js
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);               //支持通过JS打开新窗口
            webSettings.setAllowFileAccess(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);                                           //支持缩放
            webSettings.setUseWideViewPort(false);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUserAgentString(fakeUserAgent);
            webSettings.setUserAgent(fakeUserAgent);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setMediaPlaybackRequiresUserGesture(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            // LOAD_NO_CACHE makes every load go to the network even though AppCache is enabled
            // above.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            CookieManager cookieManager = CookieManager.getInstance();
            // Third-party cookies are accepted from Lollipop on; older versions only get general
            // cookie acceptance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            } else {
                cookieManager.setAcceptCookie(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(1);
            }
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // The page can't block or open UI: alerts are confirmed, confirms and prompts are
            // cancelled, and new-window and file-chooser requests are consumed by returning true.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    Log.d(TAG, "onProgressChanged:" + newProgress + "%" + "....." + view.getUrl());
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    String message = consoleMessage.message();
                    Log.d("VIDEO_APP", message);
                    return true;
                }

                @Override
                public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
                    return true;
                }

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
                public boolean onJsPrompt(WebView webView, String s, String s1, String s2,
                                          JsPromptResult jsPromptResult) {
                    jsPromptResult.cancel();
                    return true;
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                                 FileChooserParams fileChooserParams) {
                    return true;
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.d(TAG, "onPageFinished" + "..." + view.getUrl());
                    try {
                        // about: pages skip cookie capture and HTML extraction but still arm the
                        // timeout below.
                        if (!StringUtils.isEmpty(url) && !url.startsWith("about:")) {
                            CookieManager cookieManager = CookieManager.getInstance();
                            String CookieStr = cookieManager.getCookie(url);
                            // Kept in cookieStr so onGetHtml can return it alongside the HTML.
                            cookieStr = CookieStr;
                            if (!StringUtils.isEmpty(cookieStr)) {
                                Log.e(TAG, "Cookies = " + cookieStr);
                                String[] split = cookieStr.split(";");
                                URL cookieUrl = new URL(url);
                                for (String c : split) {
                                    // Each captured cookie is written back under the bare host
                                    // only, so it also applies to other paths on that host.
                                    cookieManager.setCookie(cookieUrl.getHost(), c);
                                }
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    CookieSyncManager cookieSyncMngr = CookieSyncManager.getInstance();
                                    cookieSyncMngr.sync();
                                } else {
                                    cookieManager.flush();
                                }
                            }
                            if (webView != null) {
                                // After 100 ms a javascript: url runs in the page and passes the
                                // full outerHTML to the HTMLOUT bridge registered at the end of
                                // initView.
                                webView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:HTMLOUT.processHTML(document.documentElement.outerHTML);");
                                    }
                                }, 100L);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        timeoutTask = new Runnable() {
                            @Override
                            public void run() {
                                // For example, if the page finishes at t and the HTML arrives at
                                // t+100 ms, parseComplete is already true when this runs at t+10
                                // s, so nothing is reported.
                                if (!parseComplete) {
                                    parseComplete = true;
                                    callback.onResult("访问页面超时....");
                                }
                            }
                        };
                        webView.postDelayed(timeoutTask, 10000L);
                    }
                }


                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    sslErrorHandler.cancel();
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "访问资源:" + url);
                    if (url.contains("pinduoduo")) {
                        return true;
                    }
                    if (url.contains("jd")) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.e(TAG, "访问资源:" + request.getUrl());
                    String url = request.getUrl().toString();
                    if (url.contains("pinduoduo")) {
                        return true;
                    }
                    if (url.contains("jd")) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    WebResourceResponse webResourceResponse = processInterceptRequest(url);
                    return webResourceResponse == null ? super.shouldInterceptRequest(view, request) : webResourceResponse;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    WebResourceResponse webResourceResponse = processInterceptRequest(url);
                    return webResourceResponse == null ? super.shouldInterceptRequest(view, url) : webResourceResponse;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle bundle) {
                    String url = request.getUrl().toString();
                    WebResourceResponse webResourceResponse = processInterceptRequest(url);
                    return webResourceResponse == null ? super.shouldInterceptRequest(view, request, bundle) : webResourceResponse;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    parseComplete = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult("网页访问失败..." + requestUrl);
                        }
                    }, 100L);
                }
            });
            // The name "HTMLOUT" must match the object named in the script injected by
            // onPageFinished.
            webView.addJavascriptInterface(new JavascriptHandler(X5WebViewGetHtml.this), "HTMLOUT");
        }
    }

    /**
     * Uses a suffix match, so "a.png" is blocked but "a.png?x=1" is loaded. A blocked request gets
     * an empty response with null type, encoding and body, and the resource is never fetched.
     */
    private WebResourceResponse processInterceptRequest(String uri) {
        Log.e(TAG, "访问资源:" + uri);
        if (uri.endsWith(".jpg") || uri.endsWith(".jpeg") || uri.endsWith(".png") || uri.endsWith(".gif") || uri.endsWith(".mp3") || uri.endsWith(".ico")) {
            Log.e(TAG, "过滤资源:" + uri);
            return new WebResourceResponse(null, null, null);
        }
        return null;
    }

    /**
     * Removes all cookies from the shared CookieManager, not only this view's, then detaches the
     * clients and destroys the view. Setting webView to null afterwards makes later initView and
     * timeout steps skip their work.
     */
    public void onDestroy() {
        if (webView != null) {
            CookieManager.getInstance().removeAllCookie();
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Exposed to page script by init; it only forwards the markup to its parent.
     */
    static class JavascriptHandler {
        X5WebViewGetHtml parent;

        public JavascriptHandler(X5WebViewGetHtml parent) {
            this.parent = parent;
        }

        @JavascriptInterface
        public void processHTML(String html) {
            Log.e("VIDEO_APP", "页面读取完成...");
            parent.onGetHtml(html);
        }
    }

    /**
     * The cookie string captured in the most recent onPageFinished with a non-about: url.
     */
    private String cookieStr;

    /**
     * The first delivery wins, because later calls return at the flag check. The result is posted
     * 100 ms later to the handler's thread, which also stops any further loading, and is returned
     * as a Kv with "cookie" and "html" keys without being added to the cache.
     */
    public void onGetHtml(final String html) {
        if (parseComplete) {
            return;
        }
        parseComplete = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.stopLoading();
                callback.onResult(Kv.by("cookie", cookieStr).set("html", html));
            }
        }, 100L);
    }

}
