/*
 * Shows the web page whose address comes in the "url" extra, in a WebView with JavaScript, zoom
 * without on-screen controls, and cache-first loading. Requests are logged and SSL errors cancel
 * the load. Mixed content is refused on Lollipop and later. Leaving needs two back presses within
 * two seconds.
 */
package com.garreza.peach.view;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;

public class WebActivity extends BaseActivity {
    private String url;
    @Bind(R.id.main_web)
    WebView mainWeb;
    public final String webViewTag = "x5webview";

    /**
     * The first back press only shows a confirmation toast and stores its time; a second press
     * within 2000 ms finishes. mBackKeyPressedTime starts at 0, so the first press always warns.
     * For example, presses at 10,000 and 11,500 ms finish, while presses 2,500 ms apart only warn
     * again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mBackKeyPressedTime) > 2000) {
                Toast.makeText(this, "确定退出当前页面吗？", Toast.LENGTH_SHORT).show();
                mBackKeyPressedTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the page once the base class reports its data loaded. The WebView is configured
     * before loadUrl so the settings and client apply to the first load.
     */
    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_x5);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        WebSettings webSetting = mainWeb.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        mainWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Both request hooks only log the URL and keep the default loading; the String form
            // serves API levels before 21.
            @Nullable
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.d("VIDEO_APP", request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.d("VIDEO_APP", url);
                return super.shouldInterceptRequest(view, url);
            }
        });
        mainWeb.loadUrl(url);
    }

    /**
     * Time of the last back press that showed the warning toast.
     */
    private long mBackKeyPressedTime = 0;
}
