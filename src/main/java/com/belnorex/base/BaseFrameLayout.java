/*
 * Gives a ConstraintLayout presenters through a PresenterStrategy, tied to construction and window
 * attachment rather than to a lifecycle owner. Every constructor ends in the three-argument one,
 * which binds and then calls onPresenter with the view itself. Detaching unbinds and raises a
 * flag. The next attach rebinds and calls onPresenter again only when that flag is set.
 */
package com.belnorex.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnorex.base.strategy.IPresenter;
import com.belnorex.base.strategy.PresenterStrategy;
import com.belnorex.base.utils.BridgeUtils;

import java.util.List;

public class BaseFrameLayout<P extends BasePresenter> extends ConstraintLayout implements IPresenter<P> {

    protected PresenterStrategy<P> presenterStrategy = new PresenterStrategy<P>() {
        @Override
        public P createPresenter() {
            return BaseFrameLayout.this.createPresenter();
        }

        @Override
        public BasePresenter createPresenter(Class<? extends BasePresenter> tClass) {
            return BaseFrameLayout.this.createPresenter(tClass);
        }
    };

    /**
     * True between a detach and the next attach; it starts false because the constructor has
     * already bound.
     */
    private boolean presenterUnbound;

    public BaseFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have run once super returns, so presenterStrategy exists here;
        // binding comes before onPresenter, the same order used in onAttachedToWindow.
        ini();
        initPresenter();
    }

    private void initPresenter() {
        onPresenter(this);
    }

    private void ini() {
        presenterStrategy.bindPresenter(this);
    }

    @Override
    public P createPresenter() {
        return (P) BridgeUtils.getGeneticInstance(getClass(), 0);
    }

    /**
     * 与view相关联的Presenter
     */
    @Override
    public BasePresenter createPresenter(Class<? extends BasePresenter> tClass) {
        return presenterStrategy.initPresenter(tClass);
    }

    @Override
    public void onPresenter(Object provider) {
        presenterStrategy.onPresenter(provider);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped on the first attach, so a newly built view is not bound twice.
        if (presenterUnbound) {
            presenterUnbound = false;
            ini();
            initPresenter();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Binding happens in the constructor and again on reattach after every detach.
        presenterStrategy.unBindPresenter();
        presenterUnbound = true;
    }

    @Deprecated
    protected P getPresenter() {
        return presenterStrategy.getPresenter();
    }

    public List<BasePresenter> getPresenters() {
        return presenterStrategy.getPresenters();
    }

}
