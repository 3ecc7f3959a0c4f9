/*
 * Keeps every created activity in a list in creation order, used as a stack, and wraps the content
 * of activities annotated with ParallaxBack in a ParallaxBackLayout. Activities are appended on
 * create and removed on destroy, and getPrevious returns the entry just before a given one.
 * Wrapping happens on start, once content is set, and is skipped when the first decor child is
 * already wrapped, so restarts do not nest layouts. The shared instance from getInstance has to be
 * registered as the application's lifecycle callbacks for the list to be filled.
 */
package com.belnorex.base.widget.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册为 ActivityLifecycleCallbacks：记录页面栈，给带 @ParallaxBack 的页面套上 ParallaxBackLayout
 */
public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {
    private static final ParallaxHelper INSTANCE = new ParallaxHelper();
    private final List<Activity> activities = new ArrayList<>();

    private ParallaxHelper() {
    }

    public static ParallaxHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 栈中 activity 下面的那个页面
     */
    Activity getPrevious(Activity activity) {
        int index = activities.indexOf(activity);
        // Returns null for the first entry and for an activity not in the list, where indexOf
        // gives -1.
        return index > 0 ? activities.get(index - 1) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 此时内容已设置：把 DecorView 的子控件挪进滑动返回布局，只做一次
        if (activity.getClass().getAnnotation(ParallaxBack.class) == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // An empty decor has nothing to move.
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof ParallaxBackLayout) {
            return;
        }
        View content = decor.getChildAt(0);
        // The content is removed from the decor first because a view can only have one parent.
        decor.removeView(content);
        ParallaxBackLayout layout = new ParallaxBackLayout(activity, this);
        layout.addView(content);
        // Index 0 keeps the wrapper as the decor's first child, the child that the next activity's
        // dispatchDraw reads.
        decor.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
