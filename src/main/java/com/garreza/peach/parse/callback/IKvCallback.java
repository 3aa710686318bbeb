package com.garreza.peach.parse.callback;

import com.garreza.peach.entity.Kv;

/**
 * The results of a search over several sites. Override the ones you need.
 */
public abstract class IKvCallback<T> {

    public void onResult(T result) {
    }

    public void onKvResult(Kv data) {
    }

    public void handleKv(Kv data) {
    }

    public void onFailed(Kv data) {
    }

    public void onError(Kv data) {
    }

    public void onComplete(Kv data) {
    }
}
