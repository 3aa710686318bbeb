/*
 * Reports the outcome of a load: the data on success, or an error message.
 */
package com.garreza.peach.presenter;

/**
 * 数据加载器统一反馈接口
 * @param <T>
 */
public interface IPresenterCallback<T> {
    void onSuccess(T data);
    void onError(String error);
}
