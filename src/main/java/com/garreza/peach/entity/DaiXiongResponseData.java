/*
 * Generic envelope for a response whose payload type the caller chooses. Gson maps the JSON keys
 * code, msg and datas onto retCode, errorMessage and data, and the chained setters return this.
 */
package com.garreza.peach.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DaiXiongResponseData<T> implements Serializable {
    @SerializedName("code")
    private int retCode;
    @SerializedName("msg")
    private String errorMessage;
    @SerializedName("datas")
    private T data;

    public int getRetCode() {
        return retCode;
    }

    public DaiXiongResponseData<T> setRetCode(int retCode) {
        this.retCode = retCode;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DaiXiongResponseData<T> setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public T getData() {
        return data;
    }

    public DaiXiongResponseData<T> setData(T data) {
        this.data = data;
        return this;
    }
}
