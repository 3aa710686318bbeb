// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, not served by any registry): the common part of the
// request builders (url, headers, params) and the okhttp callback that hands the reply to the handler
// (non-2xx and I/O failures go to onFailure on the main thread).
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected Map<String, String> mParams;
    protected MyOkHttp mMyOkHttp;

    public OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        mMyOkHttp = myOkHttp;
    }

    /** Sends the request to url, with its headers; an url that does not parse fails at once. */
    public void enqueue(IResponseHandler responseHandler) {
        HttpUrl url = mUrl == null ? null : HttpUrl.parse(mUrl);
        if (url == null) {
            MyOkHttp.postFailure(responseHandler, 0, "invalid url: " + mUrl);
            return;
        }
        Request.Builder builder = newRequest(url);
        for (Map.Entry<String, String> header : asText(mHeaders).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        send(builder.build(), responseHandler);
    }

    /** The request to url with the params in it. */
    protected abstract Request.Builder newRequest(HttpUrl url);

    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        mHeaders = headers;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (mHeaders == null) {
            mHeaders = new LinkedHashMap<>();
        }
        mHeaders.put(key, val);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        mParams = params;
        return (T) this;
    }

    public T addParam(String key, String val) {
        if (mParams == null) {
            mParams = new LinkedHashMap<>();
        }
        mParams.put(key, val);
        return (T) this;
    }

    /** Map entries as text; the callers' maps are raw, so a value may be any object. */
    protected static Map<String, String> asText(Map<?, ?> map) {
        Map<String, String> result = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }

    protected void send(Request request, final IResponseHandler responseHandler) {
        mMyOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyOkHttp.postFailure(responseHandler, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        responseHandler.onSuccess(response);
                    } else {
                        MyOkHttp.postFailure(responseHandler, response.code(), "fail status=" + response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
