/*
 * Gives an indexed view its item count and the item at each position.
 */
package com.garreza.peach.presenter;

/**
 * 视图-数据对接接口
 */
public interface IDataPresenter<T> {
    T getItem(int position);
    int getCount();
}
