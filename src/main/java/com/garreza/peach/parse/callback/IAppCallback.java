package com.garreza.peach.parse.callback;

/**
 * The result of an asynchronous job: onSuccess with the data, onError/onFailure with a message.
 * Override the ones you need; onError hands on to onFailure.
 */
public abstract class IAppCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(String message) {
        onFailure(message);
    }

    public void onFailure(String message) {
    }

    /**
     * A String result is an error message; anything else is the data.
     */
    public void onResult(Object result) {
        if (result instanceof String) {
            onError((String) result);
        } else {
            onSuccess((T) result);
        }
    }
}
