// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, not served by any registry): a small request front end over
// an okhttp3.OkHttpClient; get()/post() builders send requests on okhttp's threads and the response
// handlers call back on the main thread through mHandler.
package com.tsy.sdk.myokhttp;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import okhttp3.OkHttpClient;

public class MyOkHttp {
    /** Main-thread handler on which every response callback runs. */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    private final OkHttpClient mOkHttpClient;

    public MyOkHttp(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /** Calls the handler's onFailure on the main thread. */
    public static void postFailure(final IResponseHandler responseHandler, final int statusCode, final String errorMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                responseHandler.onFailure(statusCode, errorMsg);
            }
        });
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }
}
