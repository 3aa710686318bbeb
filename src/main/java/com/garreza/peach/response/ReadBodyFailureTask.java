/*
 * Runnable that reports to the handler's onFailure, with the response's status code, that the
 * response body could not be read.
 */
package com.garreza.peach.response;

import okhttp3.Response;

class ReadBodyFailureTask implements Runnable {
    KvResponseHandler handler;
    Response response;

    @Override
    public void run() {
        handler.onFailure(response.code(), "fail read response body");
    }
}
