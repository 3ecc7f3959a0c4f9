/*
 * Gives fragments a shared setup sequence with optional lazy loading. onCreateView inflates the
 * layout, creates the presenter and binds views. onViewCreated then either runs init() straight
 * away or, when isLazyLoad() says so, defers it to the first onVisible(). Visibility comes from
 * the user-visible hint together with onResume/onPause, so onVisible and onHidden fire only while
 * the fragment is resumed. The isLazyLoad field is shared state that lets the deferred init() run
 * once per created view.
 */
package com.belnorex.base.medium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnorex.base.BaseFragment;
import com.belnorex.base.BasePresenter;
import com.belnorex.base.ioc.HolyInject;
import com.belnorex.base.ioc.annotation.ContentView;

public class HolyFragment<P extends BasePresenter> extends BaseFragment<P> {
    //是否仍在等待懒加载初始化
    protected boolean isLazyLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle saveInstance) {
        //先判断是否有ContentView注解
        int contentViewId = HolyInject.getAnnotationValue(getClass(), ContentView.class);
        //再判断是否重写getContentViewById方法
        View rootView = contentViewId != -618 ? inflater.inflate(contentViewId, group, false) : inflater.inflate(getContentViewById(), group, false);
        //load presenter
        initPresenter();
        //find control
        initView(rootView);
        //create layout
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //是否是懒加载
        if (isLazyLoad = isLazyLoad()) {
            return;
        }
        //init method
        init();
    }

    /*
     * 初始化方法
     */
    protected void init() {
        // init() runs only from onViewCreated or onVisible, after the root view is attached to the
        // fragment, so getView() in initEvent returns it.
        initBundle();
        //bind mothod
        initEvent();
        //load data
        initData();
    }

    /*
     * 初始化view
     */
    protected void initView(View view) {
        HolyInject.injectView(this, getClass(), view);
    }

    /*
     * 绑定事件
     */
    protected void initEvent() {
        HolyInject.injectClick(this, getClass(), getView());
    }

    /*
     * 初始化Presenter
     */
    protected void initPresenter() {
        onPresenter(this);
    }

    /*
     * fragment是否可以见
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        //只有在resume之后才回调可见性
        if (!isResumed()) {
            return;
        }
        if (visible) {
            onVisible();
            return;
        }
        onHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onHidden();
        }
    }

    /*
     * Fragment可见
     */
    protected void onVisible() {
        // Clearing the flag before init() ensures repeated visibility (e.g. resume, pause, resume)
        // triggers init() only once.
        if (!isLazyLoad) {
            return;
        }
        isLazyLoad = false;
        //init method
        init();
    }

    /*
     * Fragment不可见
     */
    protected void onHidden() {
    }

    /*
     * 返回id
     */
    protected int getContentViewById() {
        return -1;
    }

    /*
     * 初始化Bunlde操作
     */
    protected void initBundle() {
    }

    /*
     * 初始化数据
     */
    protected void initData() {
    }

    /*
     * 是否是懒加载
     */
    protected boolean isLazyLoad() {
        return true;
    }
}
