/*
 * Hosts a web view that loads a page and tracks each load. onCreateView inflates and configures
 * the view once, and later calls reuse the same root. The web view client resets per-page state
 * and cancels timers whenever a page starts. On the first finish of a page flagged as a video page
 * it starts parsing; a repeated finish instead runs readyScript and then a named JavaScript
 * function. Per-page flags also live on the web view as boolean tags under four fixed keys, and
 * leaving a custom fullscreen view restores portrait and normal window flags.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.components.RxFragment;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class WebVideoContentFragment extends RxFragment {
    private View rootView;
    WebView webView;
    private String url; //视频网页url
    /**
     * Reset to 0 on every onPageStarted, as is retryCount.
     */
    private int loadAttempts;
    /**
     * False from each page start until its first onPageFinished; while true, callJsFunction may
     * run and further finish callbacks call the page function instead of starting a parse.
     */
    private boolean pageLoaded = false;
    private boolean pageLoading = false;
    /**
     * Evaluated before every named function in callJsFunction; while it is empty, callJsFunction
     * does nothing.
     */
    private String readyScript = "";
    private String referer;
    /**
     * Url of the latest page that isVideoPage accepted; other pages leave it unchanged.
     */
    private String videoPageUrl = "";
    private String lastUrl = "";
    /**
     * Set by onReceivedTitle and cleared at each page start.
     */
    private String pageTitle = "";
    private String sourceHint = "";
    private String videoSource = "";
    /**
     * parsing and videoFound are both cleared to false at each page start.
     */
    private boolean parsing = false;
    private int retryCount = 0;
    private boolean videoFound = false;

    private boolean fullScreen = false;
    private boolean initialized = false;
    /**
     * The chrome client's fullscreen view and its callback; exitFullScreen notifies the callback
     * and drops the view.
     */
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    @Override
    public void onStart() {
        super.onStart();
        Logger.d("onStart");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d("onCreateView");
        // Returning the cached root skips inflation, binding and web view setup when the view is
        // created again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this, rootView);
        // url and referer start empty on each fresh inflation, and initWebView loads url only when
        // it is non-empty.
        url = "";
        referer = "";
        initialized = false;
        initWebView();
        setupViews();
        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Page scripts see these two objects as jsInterface and androidObj; IJavaScriptAndroidObj
        // carries the back-reference to this fragment.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webView.addJavascriptInterface(new IJavaScriptAndroidObj(), "androidObj");
        webSettings.setEnableSmoothTransition(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        // Passing the largest long sets no practical cap on the app cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccess(true);
        // File access stays on for the view, but pages loaded from file URLs may not read other
        // file or cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: always allow mixed content
            webSettings.setMixedContentMode(0);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setSavePassword(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote content debugging follows the app's debuggable flag, so non-debuggable builds
            // keep it off; needs an attached activity.
            boolean debuggable = (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        webView.setWebChromeClient(new WebChromeClient() {
// Called when the page leaves fullscreen; clears the flag and restores the normal window.
@Override
public void onHideCustomView() {
    Logger.d("onHideCustomView");
    fullScreen = false;
    exitFullScreen();
}

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                Logger.d("progress = %d", i);
                // Only progress from 25 through 100 counts, and the tag is set once per page while
                // the page is flagged as a video page; onPageStarted clears it again.
                if (i >= 25 && i <= 100) {
                    // Tags come back as Object; null means not yet set for this page, so it counts
                    // as false.
                    if (webView.getTag(WEB_TAG_CUR_VIDEO_PAGE) != null && (boolean) webView.getTag(WEB_TAG_CUR_VIDEO_PAGE)) {
                        if (webView.getTag(WEB_TAG_ANALYSIS_DELAY_STARTED) == null || !(boolean) webView.getTag(WEB_TAG_ANALYSIS_DELAY_STARTED)) {
                            webView.setTag(WEB_TAG_ANALYSIS_DELAY_STARTED, true);
                        }
                    }
                }
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Logger.d("onReceivedTitle =" + title);
                pageTitle = title;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("CheckResult")
            @Override
            public void onPageStarted(WebView webView, final String url, Bitmap bitmap) {
                Logger.d("onPageStarted:%s", url);
                super.onPageStarted(webView, url, bitmap);
                pageLoaded = false;
                pageLoading = true;
                pageTitle = "";
                WebVideoContentFragment.this.url = url;
                if (webView != null) {
                    webView.setTag(WEB_TAG_PAGE_LOAD_PROGRESS, false);
                    webView.setTag(WEB_TAG_CUR_VIDEO_PAGE, false);
                    webView.setTag(WEB_TAG_ANALYSIS_DELAY_STARTED, false);
                    webView.setTag(WEB_TAG_RESERVED, false);
                    retryCount = 0;

                    // This tag is what onProgressChanged and onPageFinished read to decide whether
                    // the page is a video page.
                    boolean isVideo = isVideoPage(url);
                    webView.setTag(WEB_TAG_CUR_VIDEO_PAGE, isVideo);

                    if (isVideo) {
                        videoPageUrl = url;
                        Logger.d("当前为播放页面,url：" + videoPageUrl);
                    }
                }

                // redirectTimer is outside cancelTimers, so it is cancelled and nulled here.
                if (redirectTimer != null) {
                    redirectTimer.cancel();
                    redirectTimer = null;
                }

                cancelTimers();
                parsing = false;
                videoFound = false;
                loadAttempts = 0;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Logger.d("onPageFinished:%s", s);
                super.onPageFinished(webView, s);
                // pageLoaded tells the first finish after a start apart from later ones for the
                // same load: the first may start parsing, and later ones call the page function.
                if (!pageLoaded) {
                    pageLoaded = true;
                    pageLoading = false;
                    if (webView.getTag(WEB_TAG_CUR_VIDEO_PAGE) != null && (boolean) webView.getTag(WEB_TAG_CUR_VIDEO_PAGE)) {
                        Logger.d("准备解析视频");
                        startVideoParse();
                    }
                } else {
                    // With no arguments the evaluated expression is javascript:onPageFinished("").
                    callJsFunction("onPageFinished");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load every navigation itself rather than
                // handing it to the app.
                return false;
            }
        });
        Logger.d("load url:" + url);
        if (!TextUtils.isEmpty(url)) {
            // A string starting with http loads as a URL; anything else is treated as HTML markup
            // and loaded as UTF-8 data.
            if (url.startsWith("http") || url.startsWith("https")) {
                webView.loadUrl(url);
            } else {
                webView.loadData(url, "text/html; charset=UTF-8", null);
            }
        }

    }

    /**
     * Requires the fragment to be attached, since orientation and window changes go through
     * getActivity().
     */
    private void exitFullScreen() {
        if (customViewCallback != null) {
            // Tells the chrome client the custom view is gone so it can restore its own state.
            customViewCallback.onCustomViewHidden();
        }
        // Shows the web view again if it was hidden while the custom view was up.
        if (webView != null && !webView.isShown()) {
            webView.setVisibility(View.VISIBLE);
        }
        customView = null;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        resetWindowFlags();
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private void resetWindowFlags() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // FLAG_FULLSCREEN is masked off the window attributes, which must be set back for the
        // window to apply it; FLAG_LAYOUT_NO_LIMITS goes through clearFlags.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    private void setupViews(){

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        Logger.d("onDestroyView");
    }

    /**
     * Four distinct keys for the boolean tags stored on the web view; onPageStarted resets all
     * four to false before setting the video-page tag.
     */
    private static final int WEB_TAG_PAGE_LOAD_PROGRESS = Integer.MAX_VALUE;
    private static final int WEB_TAG_CUR_VIDEO_PAGE = Integer.MAX_VALUE - 1;
    private static final int WEB_TAG_ANALYSIS_DELAY_STARTED = Integer.MAX_VALUE - 2;
    private static final int WEB_TAG_RESERVED = Integer.MAX_VALUE - 3;
    private Timer videoTimer;
    private Timer parseTimer;
    private Timer loadTimeoutTimer;
    private Timer redirectTimer;

    /**
     * A cancelled java.util.Timer throws on any later schedule, so each field is nulled after
     * cancel and the next use must create a new Timer; null fields are skipped.
     */
    private void cancelTimers() {
        if (parseTimer != null) {
            parseTimer.cancel();
            parseTimer = null;
        }
        if (loadTimeoutTimer != null) {
            loadTimeoutTimer.cancel();
            loadTimeoutTimer = null;
        }
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
    }

    private void startVideoParse(){

    }

    private String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Pattern host = Pattern.compile("(http|https)://(.*?)/.*");
        Matcher matcher = host.matcher(url);
        while (matcher.find()) {
            return matcher.group(2);
        }
        return null;
    }

    private boolean isVideoPage(String url) {
        // the host is looked up, but no page is treated as a video page
        try {
            String host = extractHost(url);
            TextUtils.isEmpty(host);
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Works only after the page has finished loading and while readyScript is non-empty; otherwise
     * the call is dropped. All args are joined with commas into one quoted string, so
     * callJsFunction("play", 3, "hd") evaluates javascript:play("3,hd").
     */
    private void callJsFunction(final String functionName, final Object... args) {
        if (pageLoaded && !StringUtils.isEmpty(readyScript)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // readyScript is checked again because it may change between posting and
                    // running.
                    if (!TextUtils.isEmpty(readyScript)) {
                        Logger.d("执行js函数%s", functionName);
                        webView.evaluateJavascript(readyScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                handleResult(s);
                            }

                            // The named function is evaluated only from readyScript's callback, so
                            // it always runs after the script.
                            public void handleResult(String result) {
                                String expr = String.format("javascript:%s(\"%s\")", functionName, StringUtils.join(args, ","));
                                Logger.d("执行js函数,表达式为%s", expr);
                                webView.evaluateJavascript(expr, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        handleResult(s);
                                    }

                                    public void handleResult(String result) {
                                        Logger.d("%s执行结果 = %s", expr, result);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reached from VideoSourceRunnable through IJavaScriptAndroidObj.fragment; each source
     * replaces the previous one.
     */
    final void onVideoSourceLoaded(String source) {
        Logger.d("加载视频源成功:%s", source);
        videoSource = source;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private class JsInterface {
    }
    /**
     * Captures the enclosing fragment at construction, giving package code such as
     * VideoSourceRunnable a way back to it.
     */
    class IJavaScriptAndroidObj {
        WebVideoContentFragment fragment;

        IJavaScriptAndroidObj() {
            fragment = WebVideoContentFragment.this;
        }
    }
}
