/*
 * Gives a Fragment the same presenter handling as the activity base. An anonymous
 * PresenterStrategy routes factory calls back to the fragment. Binding happens in onCreate and
 * unbinding only in onDestroy, so presenters outlive view destruction. getPresenter and
 * getPresenters read through the strategy.
 */
package com.belnorex.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.belnorex.base.strategy.IPresenter;
import com.belnorex.base.strategy.PresenterStrategy;
import com.belnorex.base.utils.BridgeUtils;

import java.util.List;

public class BaseFragment<P extends BasePresenter> extends Fragment implements IPresenter<P> {
    /**
     * Both strategy factory methods forward to the fragment, so subclass overrides of
     * createPresenter take effect.
     */
    protected PresenterStrategy<P> presenterStrategy = new PresenterStrategy<P>() {

        @Override
        public P createPresenter() {
            return BaseFragment.this.createPresenter();
        }

        @Override
        public BasePresenter createPresenter(Class<? extends BasePresenter> tClass) {
            return BaseFragment.this.createPresenter(tClass);
        }
    };

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterStrategy.bindPresenter(this);
    }

    @Override
    public P createPresenter() {
        // Default P is BridgeUtils.getGeneticInstance on the runtime subclass at index 0; override
        // this to build it differently.
        return (P) BridgeUtils.getGeneticInstance(getClass(), 0);
    }

    /**
     * 与fragment相关联的Presenter
     */
    @Override
    public BasePresenter createPresenter(Class<? extends BasePresenter> tClass) {
        return presenterStrategy.initPresenter(tClass);
    }

    @Override
    public void onPresenter(Object provider) {
        presenterStrategy.onPresenter(provider);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Adds nothing to super, so the presenter stays bound after the view is gone.
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds when the fragment is destroyed, matching the binding in onCreate.
        presenterStrategy.unBindPresenter();
    }

    @Deprecated
    public P getPresenter() {
        return presenterStrategy.getPresenter();
    }

    public List<BasePresenter> getPresenters() {
        return presenterStrategy.getPresenters();
    }
}
