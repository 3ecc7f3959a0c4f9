/*
 * Activity base that asks BridgeUtils.getGeneticInstance for a presenter, given its own runtime
 * class and index 1. It attaches itself to that presenter as the view, then calls initCreate, and
 * detaches the presenter in onDestroy.
 */
package com.belnorex.base.abstractionism;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.utils.BridgeUtils;

/**
 * 以泛型第二个参数创建 presenter 并绑定本 Activity 的基类, 子类在 initCreate 中设置界面
 */
public abstract class AbstractActivity<V extends BaseView, T extends BasePresenter<V>> extends AppCompatActivity {

    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = BridgeUtils.getGeneticInstance(getClass(), 1);
        // The presenter may be null; initCreate still runs, and onDestroy then skips the detach.
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        // Runs after the attach so the subclass can already use the presenter while building its
        // UI.
        initCreate();
    }

    protected abstract void initCreate();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
