/*
 * Adds to the IResponseHandler contract a success callback that receives the HTTP status code and
 * the parsed Kv.
 */
package com.garreza.peach.response;

import com.garreza.peach.entity.Kv;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

public abstract class KvResponseHandler implements IResponseHandler {
    public abstract void onKvSuccess(int statusCode, Kv kv);
}
