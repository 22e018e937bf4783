/*
 * Keeps the view a presenter works on between attachView and detachView, storing it both as a
 * direct field and inside a weak reference to the same object.
 */
package com.torrelix.photovoltaic.common.baseaction;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

import java.lang.ref.WeakReference;

/**
 * <pre>
 * @描述: presenter基类
 * </pre>
 */

public abstract class BasePresenter<V extends BaseView>{

    protected V view;
    protected WeakReference<V> viewRef;
    public BasePresenter() {
    }

    // 绑定view,一般在初始化中调用该方法
    public void attachView(V view) {
        this.view = view;
        viewRef = new WeakReference<>(this.view);
    }

    // 断开view,一般在onDestroy中调用
    public void detachView() {
        // Both fields are cleared only when viewRef is set, so detaching twice, or before any
        // attach, does nothing.
        if (viewRef!=null){
            viewRef.clear();
            viewRef = null;
            view = null;
        }
    }

}
