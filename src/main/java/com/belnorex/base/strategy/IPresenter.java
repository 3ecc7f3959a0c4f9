package com.belnorex.base.strategy;

import com.belnorex.base.BasePresenter;

/**
 * 创建 presenter 的策略接口, @see {@link BasePresenter}
 */

public interface IPresenter<P extends BasePresenter> {

    /**
     * 为对象中带注解的字段注入 presenter
     */
    void onPresenter(Object object);

    /**
     * 创建presenter
     */
    P createPresenter();

    /**
     * 根据类型创建Presenter
     */
    BasePresenter createPresenter(Class<? extends BasePresenter> classPresenter);
}
