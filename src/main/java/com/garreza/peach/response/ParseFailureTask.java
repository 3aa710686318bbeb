/*
 * Runnable that reports a JSON parse failure to the handler's onFailure, passing the status code
 * and appending the raw body to the message.
 */
package com.garreza.peach.response;

import okhttp3.Response;

class ParseFailureTask implements Runnable {
    KvResponseHandler handler;
    Response response;
    String body;

    @Override
    public void run() {
        handler.onFailure(response.code(), "fail parse json, body=" + body);
    }

}
