/*
 * Generic holder of a reply's status code, message and payload of type T, with plain getters and
 * setters that apply no checks; nothing here ties data to the code value.
 */
package com.garreza.peach.entity;

/**
 * The backend's reply: {code, message, data}; code 0 means success.
 */
public class ResponseData<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
