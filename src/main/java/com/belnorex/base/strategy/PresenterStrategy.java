/*
 * Creates presenters and attaches them to a view. bindPresenter keeps one main presenter from
 * createPresenter(), while onPresenter fills each PresenterInject field of the view with a
 * presenter built from the field's type. Both creation methods return null here, so a subclass
 * must override them; initPresenter offers reflective construction. unBindPresenter detaches every
 * presenter that was attached.
 */
package com.belnorex.base.strategy;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 运用策略模式的思想, 将创建 presenter 对象的行为进行抽离
 *
 * 使用者需要自己继承 {@link PresenterStrategy} 并且实现 {@link IPresenter#createPresenter()} 方法
 *
 * 若是需要其他方式，可以自己重写 onPresenter 方法
 */

public class PresenterStrategy<P extends BasePresenter> implements IPresenter<P> {

    private P mPresenter;
    private List<BasePresenter> mPresenters;


    /**
     * o must implement BaseView; a null presenter is left unattached.
     */
    public void bindPresenter(Object o) {
        this.mPresenter = createPresenter();

        if (mPresenter != null) {
            mPresenter.attachView((BaseView) o);
        }
    }

    @Override
    public void onPresenter(Object obj) {
        Class<?> clazz = obj.getClass();
        // Only fields declared on the runtime class itself are scanned, not those of its
        // superclasses.
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            PresenterInject injects = field.getAnnotation(PresenterInject.class);

            if (injects != null) {
                // The list is created on the first annotated field, so it stays null when the
                // object has none.
                if (mPresenters == null) {
                    mPresenters = new ArrayList<>();
                }

                Class<? extends BasePresenter> classPresenter = (Class<? extends BasePresenter>) field.getType();
                BasePresenter presenter = createPresenter(classPresenter);

                try {
                    field.setAccessible(true); //抑制 Java 对其的检查
                    // The field is assigned even when creation returned null; only non-null
                    // presenters are attached and remembered.
                    field.set(obj,presenter);
                    if (presenter != null) {
                        presenter.attachView((BaseView) obj);
                        mPresenters.add(presenter);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public BasePresenter createPresenter(Class<? extends BasePresenter> classPresenter) {
        return null;
    }

    public BasePresenter initPresenter(Class<? extends BasePresenter> clazz) {
        BasePresenter presenterObj = null;
        try {
            // Needs an accessible no-argument constructor; any failure logs the message and yields
            // null.
            presenterObj = clazz.newInstance();
        } catch (Exception e) {
            LogUtils.showErrorLog(e.getMessage());
        }
        return presenterObj;
    }

    public void unBindPresenter() {
        //解除所有 presenter 与 view 的绑定
        if (mPresenter != null)
            mPresenter.detachView();

        if (mPresenters != null) {
            for (BasePresenter presenter : mPresenters) {
                presenter.detachView();
            }
        }
    }

    @Override
    public P createPresenter() {
        return null;
    }

    @Deprecated
    public P getPresenter() {
        return mPresenter;
    }

    public List<BasePresenter> getPresenters() {
        return mPresenters;
    }
}
