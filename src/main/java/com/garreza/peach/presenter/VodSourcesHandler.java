/*
 * Adapts a wrapped list-of-sources HTTP response to an IAppCallback. Transport failures and
 * nonzero response codes go to onError, and code 0 delivers the list to onSuccess.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.entity.VodSource;
import com.garreza.peach.parse.callback.IAppCallback;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.util.List;

class VodSourcesHandler extends GsonResponseHandler<ResponseData<List<VodSource>>> {
    /**
     * Assigned by the creator within this package; it must be set before the request completes,
     * because every path calls it.
     */
    IAppCallback callback;

    @Override
    public void onSuccess(int statusCode, ResponseData<List<VodSource>> response) {
        handleResponse(statusCode, response);
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        callback.onError(error_msg);
    }

    public void handleResponse(int statusCode, ResponseData<List<VodSource>> response) {
        if (response.getCode() == 0) {
            callback.onSuccess(response.getData());
        } else {
            callback.onError(response.getMessage());
        }
    }
}
