// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, not served by any registry): what a request hands its
// reply to. onSuccess(Response) runs on okhttp's thread with a 2xx reply; onFailure runs on the main thread.
package com.tsy.sdk.myokhttp.response;

import okhttp3.Response;

public interface IResponseHandler {
    void onSuccess(Response response);

    void onFailure(int statusCode, String error_msg);
}
