// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, not served by any registry): hands the reply body on as a
// String, on the main thread; an unreadable body goes to onFailure.
package com.tsy.sdk.myokhttp.response;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.IOException;

import okhttp3.Response;

public abstract class RawResponseHandler implements IResponseHandler {

    @Override
    public final void onSuccess(final Response response) {
        final int statusCode = response.code();
        String body = null;
        try {
            body = response.body().string();
        } catch (IOException e) {
            MyOkHttp.postFailure(this, statusCode, "fail read response body");
            return;
        }
        final String responseString = body;
        MyOkHttp.mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, responseString);
            }
        });
    }

    public abstract void onSuccess(int statusCode, String response);
}
