// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, not served by any registry): a POST request; the params go
// into a form body.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    public void enqueue(IResponseHandler responseHandler) {
        HttpUrl url = mUrl == null ? null : HttpUrl.parse(mUrl);
        if (url == null) {
            postFailure(responseHandler, 0, "invalid url: " + mUrl);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : asText(mParams).entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        appendHeaders(builder);
        send(builder.build(), responseHandler);
    }
}
