// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, not served by any registry): parses the reply body with gson
// into T, taken from the subclass's type argument (new GsonResponseHandler<Foo>(){}); a handler written
// without a type argument gets gson's plain objects (maps, lists, strings, numbers). Callbacks run on the
// main thread; unreadable or unparsable bodies go to onFailure.
package com.tsy.sdk.myokhttp.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Response;

public abstract class GsonResponseHandler<T> implements IResponseHandler {
    // whole numbers in untyped values (a Kv's) stay Long, not Double
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Type mType;

    public GsonResponseHandler() {
        mType = getSuperclassTypeParameter(getClass());
    }

    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Class<?> type = subclass;
        while (type.getSuperclass() != GsonResponseHandler.class) {
            type = type.getSuperclass();
        }
        Type superclass = type.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (!(argument instanceof TypeVariable)) {
                return argument;
            }
        }
        return Object.class;
    }

    @Override
    public final void onSuccess(final Response response) {
        final String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            MyOkHttp.postFailure(this, response.code(), "fail read response body");
            return;
        }
        final T result;
        try {
            result = GSON.fromJson(body, mType);
        } catch (Exception e) {
            MyOkHttp.postFailure(this, response.code(), "fail parse gson, body=" + body);
            return;
        }
        MyOkHttp.mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(response.code(), result);
            }
        });
    }

    public abstract void onSuccess(int statusCode, T response);
}
