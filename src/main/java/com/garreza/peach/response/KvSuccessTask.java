/*
 * Runnable that passes the response's status code and a parsed Kv to the handler's onKvSuccess;
 * handler and response must be set before run.
 */
package com.garreza.peach.response;

import com.garreza.peach.entity.Kv;

import okhttp3.Response;

class KvSuccessTask implements Runnable {
    KvResponseHandler handler;
    Response response;
    Kv kv;

    @Override
    public void run() {
        handler.onKvSuccess(response.code(), kv);
    }

}
