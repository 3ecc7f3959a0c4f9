package com.calnotec.esports.base;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.medium.HolyFragment;

/**
 * @描述： Fragment 基类
 * 布局来自 @ContentView，控件由 @ViewInject、点击由 @OnClick 注入，@PresenterInject 的 presenter 在 onCreateView 时创建；
 * 默认懒加载：可见后才依次调用 initBundle → initEvent → initData（见 HolyFragment），不需要时重写 isLazyLoad 返回 false。
 */
public class ESportsBaseFragment<P extends BasePresenter> extends HolyFragment<P> {
}
