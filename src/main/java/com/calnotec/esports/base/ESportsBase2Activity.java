/*
 * Base activity that builds its screen from annotations on the runtime subclass and handles the
 * shared title bar back button. initCreate makes the status bar transparent, reads the layout id
 * from the subclass's @ContentView annotation, sets it as the content view, then calls
 * HolyInject.injectView. Clicking viewTitle_iv_back goes through doClickBack, which subclasses may
 * override. onResume and onPause forward to MobclickAgent analytics after the framework call.
 */
package com.calnotec.esports.base;

import android.view.View;
import android.widget.TextView;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.abstractionism.AbstractActivity;
import com.belnorex.base.ioc.HolyInject;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.utils.StatusBarUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Annotation;

public class ESportsBase2Activity<V extends BaseView, T extends BasePresenter<V>> extends AbstractActivity<V, T> {

    /**
     * Runs first in initCreate, before any layout exists; subclasses override it to change status
     * bar handling.
     */
    protected void initStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void initCreate() {
        initStatusBar();
        // The layout is set before injectView runs, so the activity's views already exist when
        // HolyInject is called.
        int layoutId = HolyInject.getAnnotationValue(this.getClass(), ContentView.class);
        setContentView(layoutId);
        HolyInject.injectView(this, this.getClass());
    }

    protected Class<? extends ESportsBase2Activity> getMyClass() {
        return (Class<? extends ESportsBase2Activity>) this.getClass();
    }

    /**
     * Reads the int value of annotationClass from the runtime subclass and uses it as a string
     * resource id for tv.
     */
    protected <A extends Annotation> void setText(TextView tv, Class<A> annotationClass) {
        int value = HolyInject.getAnnotationValue(this.getClass(), annotationClass);
        // -618 marks an annotation without a resource value
        if (value != -618)
            tv.setText(getResources().getString(value));
    }

    /**
     * visible goes straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE; the
     * layout must contain viewBase_layout_title or findViewById returns null.
     */
    public void setTitleVisibility(int visible) {
        findViewById(R.id.viewBase_layout_title).setVisibility(visible);
    }

    protected void doClickBack() {
        finish();
    }

    /**
     * Only the back icon is bound here; the id check keeps subclasses that route other views to
     * this method from finishing by accident.
     */
    @OnClick(R.id.viewTitle_iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.viewTitle_iv_back) {
            doClickBack();
        }
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
