/*
 * RxJava observer for one API call. onNext sorts each answer by isSuccess into onSuccess or
 * onFailure, and a transport or parse error reaches onError, which logs it and shows a fixed
 * toast. Subclasses implement onSuccess and may override onFailure. Subscription and completion
 * are ignored and the Disposable is not kept, so cancelling is left to the stream itself, for
 * example through bindToLifecycle.
 */
package com.torrelix.common.http;

import com.torrelix.common.log.LogUtils;
import com.torrelix.common.log.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one answer of the server: a successful one goes to onSuccess, any other to onFailure,
 * and a request that fails on the way (no network, bad answer) to onError.
 */
public abstract class ResponseCallback<T extends ApiResponse> implements Observer<T> {

    public abstract void onSuccess(T response);

    /**
     * By default the server's message is shown to the user.
     */
    public void onFailure(T response) {
        ToastUtils.showToast(response.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("ResponseCallback", String.valueOf(e));
        ToastUtils.showToast("网络开小差了！");
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailure(response);
        }
    }

    @Override
    public void onComplete() {
    }
}
