package com.sydetor.huijubao.common.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类：页面（Activity、Fragment、对话框、Service）在创建后把自己 attachView 进来，销毁时 detachView。
 * 只持有 View 的弱引用，Presenter 活得比页面久时也不会拖住页面。
 *
 * @param <V> 页面的View接口
 */
public class BaseCommonPresenterImpl<V> {

    private WeakReference<V> mViewRef;

    /**
     * 关联View
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * 解除关联
     */
    public void detachView() {
        if (mViewRef != null) {
            // The reference is cleared as well as dropped, so any later lookup of the view finds
            // none even if the page object is still reachable.
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
