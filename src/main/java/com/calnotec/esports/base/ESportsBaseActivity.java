/*
 * Base screen that wraps each subclass layout inside a shared header-and-content layout.
 * initCreate binds the base views, inflates the subclass's ContentView into flContent, injects its
 * views and clicks, and fills the header texts from the Title, TitleRight and TitleLeft
 * annotations; the back icon calls doClickBack. onCreate restarts at SplashActivity when the
 * activity is recreated from saved state, and resume and pause are reported to MobclickAgent.
 */
package com.calnotec.esports.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.ioc.HolyInject;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleLeft;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.medium.HolyActivity;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.StatusBarUtil;
import com.belnorex.base.widget.parallaxbacklayout.ParallaxBack;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.SplashActivity;
import com.calnotec.esports.manager.TravelManager;
import com.calnotec.esports.weiget.base.BaseHeadView;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Annotation;

/**
 * @描述： 基类
 */

@ContentView(R.layout.view_base)
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, edgeMode = ParallaxBack.EdgeMode.EDGE, layout = ParallaxBack.Layout.PARALLAX)
public class ESportsBaseActivity<P extends BasePresenter> extends HolyActivity<P> {

    @ViewInject(R.id.view_base_head)
    protected BaseHeadView viewBaseHead;

    @ViewInject(R.id.viewBase_fl_content)
    protected FrameLayout flContent;


    //设置状态栏颜色为透明
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //设置状态栏字体颜色为深
        StatusBarUtil.setDarkMode(this);
    }


    //如果有数据，则跳到启动页重新启动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-null saved state sends the user to SplashActivity and closes this screen instead
        // of restoring it.
        if (savedInstanceState != null) {
            SplashActivity.startActivity(this);
            finish();
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        initStatusBar();
        // 注入父类注解
        HolyInject.inject(this, getMyClass().getSuperclass());
        // 子类ContentView
        int layout = HolyInject.getAnnotationValue(getClass(), ContentView.class);
        // A lookup result of -618 skips inflation and view and click injection, leaving flContent
        // empty; subclass views are injected only after they are attached to flContent.
        if (layout != -618) {
            View view = LayoutInflater.from(this).inflate(layout, null);
            flContent.addView(view);
            // 注入View
            HolyInject.injectView(this, getClass());
            // 注入Click
            HolyInject.injectClick(this, getClass());
        }

        // Each header text is set only when the class carries the matching annotation; otherwise
        // the TextView keeps its layout text.
        setText(viewBaseHead.getTvTitle(), Title.class);
        setText(viewBaseHead.getTvRight(), TitleRight.class);
        setText(viewBaseHead.getTvLeft(), TitleLeft.class);
        viewBaseHead.getViewLine().setVisibility(View.VISIBLE);
        viewBaseHead.getIvBack().setVisibility(View.VISIBLE);
        // Routes through onClick, which checks the back icon's id before calling doClickBack, so
        // subclasses can override either one.
        viewBaseHead.getIvBack().setOnClickListener(this::onClick);
    }

    protected Class<? extends ESportsBaseActivity> getMyClass() {
        return (Class<? extends ESportsBaseActivity>) this.getClass();
    }

    /**
     * 设置文本
     */
    protected <A extends Annotation> void setText(TextView textView, Class<A> annotation) {
        // Reads the annotation from the runtime class and uses its value as a string resource id;
        // -618 leaves the text untouched.
        int textID = HolyInject.getAnnotationValue(this.getClass(), annotation);
        if (textID != -618) {
            textView.setText(this.getResources().getString(textID));
        }
    }

    /**
     * 设置顶部titl显示隐藏
     */
    public void setTitleVisibility(int visibility) {
        viewBaseHead.setVisibility(visibility);
    }

    /**
     * 设置Title名称
     */
    public void setTitle(String title) {
        viewBaseHead.getTvTitle().setText(AppUtils.getString(title));
    }

    protected void doClickBack() {
        this.finish();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.viewTitle_iv_back) {
            doClickBack();
        }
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

    @Override
    protected void initData() {
        super.initData();
        // Passes the header title text as it stands at this point to TravelManager.
        TravelManager.getInstance().doTravel(viewBaseHead.getTvTitle().getText().toString());
    }

}
