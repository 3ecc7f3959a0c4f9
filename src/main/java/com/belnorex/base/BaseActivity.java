/*
 * Hands an activity's presenter lifecycle to a PresenterStrategy. The anonymous strategy's two
 * factory methods call back into the activity, onCreate binds after the platform setup, and
 * onDestroy unbinds after it. Presenters are read back through the strategy, never stored in the
 * activity itself.
 */
package com.belnorex.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.base.strategy.IPresenter;
import com.belnorex.base.strategy.PresenterStrategy;
import com.belnorex.base.utils.BridgeUtils;

import java.util.List;

public class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IPresenter<P> {

    /**
     * Overriding either createPresenter in a subclass changes what the strategy builds, since both
     * strategy methods forward here.
     */
    protected PresenterStrategy<P> presenterStrategy = new PresenterStrategy<P>() {
        @Override
        public P createPresenter() {
            return BaseActivity.this.createPresenter();
        }

        @Override
        public BasePresenter createPresenter(Class<? extends BasePresenter> tClass) {
            return BaseActivity.this.createPresenter(tClass);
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
        // Default P comes from BridgeUtils.getGeneticInstance with the runtime subclass and index
        // 0.
        return (P) BridgeUtils.getGeneticInstance(getClass(), 0);
    }

    /**
     * 与activity相关联的Presenter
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
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the bind done in onCreate.
        presenterStrategy.unBindPresenter();
    }

    @Deprecated
    protected P getPresenter() {
        return presenterStrategy.getPresenter();
    }

    public List<BasePresenter> getPresenters() {
        return presenterStrategy.getPresenters();
    }
}
