package com.garreza.peach.fragment;

import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.utils.ToastUtil;

/**
 * Reports a failed load with a toast. Success does nothing.
 */
class MovieContentFragment$6 implements IPresenterCallback {
    @Override
    public void onError(String msg) {
        ToastUtil.showToast("加载失败:"+msg);
    }

    @Override
    public void onSuccess(Object result) {

    }
}
