/*
 * Message center with four tabs, each backed by a fragment, where the tab bar and a ViewPager
 * follow each other in both directions. It shows a badge on the fourth tab when the stored user
 * reports messages, and hides it when a MineUserEvent arrives over the HolyManager bus. The
 * activity registers on the bus in initEvent and unregisters in onDestroy.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.MineUserEvent;
import com.calnotec.esports.fragment.UserMessageFragment;
import com.calnotec.esports.game_square.frgment.AppForumByReLikedListFragment;
import com.calnotec.esports.game_square.frgment.MyCommentFragment;
import com.calnotec.esports.game_square.frgment.MyForumFragment;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.NavigationLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

@ContentView(R.layout.layout_navigation_vp)
@Title(R.string.message_manager)
public class MessageActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener {


    @ViewInject(R.id.layout_navigation)
    private NavigationLayout layoutNavigation;
    @ViewInject(R.id.vp)
    private ViewPager vp;
    /**
     * Used both as list capacity and as the offscreen page limit, so it should match the number of
     * tabs added in initView.
     */
    private final int ITEM_COUNT = 4;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as a
     * service or the application context.
     */
    public static void startActivity2(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        // Titles and fragments are added in pairs, so tabList index i labels fragment i; keep both
        // in the same order when adding or moving tabs.
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        List<String> tabList = new ArrayList<>(ITEM_COUNT);
        tabList.add("我的帖子");
        fragments.add(MyForumFragment.newInstance());
        tabList.add("我的评论");
        fragments.add(MyCommentFragment.newInstance());
        tabList.add("收到的赞");
        fragments.add(AppForumByReLikedListFragment.newInstance());
        tabList.add("系统通知");
        fragments.add(UserMessageFragment.newInstance());

        TitleAdapter adapter = new TitleAdapter(getSupportFragmentManager(), fragments, tabList);
        vp.setAdapter(adapter);
        // With the limit equal to the page count, all four fragments stay alive while swiping
        // between tabs.
        vp.setOffscreenPageLimit(ITEM_COUNT);

        // Copies the titles into an array because setTabData takes String[].
        int nCount = tabList.size();
        String[] titleArr = new String[nCount];
        for (int i = 0; i < nCount; i++) {
            titleArr[i] = tabList.get(i);
        }
        layoutNavigation.getLayoutTab().setTabData(titleArr);

        layoutNavigation.getLayoutTab().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager; onPageSelected below does the reverse for swipes.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        UserBean userBean = UserManager.getInstance().getUserBean();

        // With no stored user, isShow keeps its default false and the badge starts hidden.
        if (userBean != null)
            isShow = !userBean.isMsgNumNull();

        // The badge is created once and bound to the title view at index 3, the tab holding
        // UserMessageFragment.
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(this);
            TextView tabTitleView3 = layoutNavigation.getLayoutTab().getTitleView(3);
            qBadgeView.bindTarget(tabTitleView3);
            qBadgeView.setBadgePadding(3, true);
        }
        doBadgeView();
    }

    private QBadgeView qBadgeView;
    /**
     * Whether the badge should be visible. It is set from the user in initView and cleared by
     * doMineUserEvent.
     */
    private boolean isShow = false;

    /**
     * When shown, the badge gets empty text rather than a count.
     */
    private void doBadgeView() {
        if (isShow) {
            qBadgeView.setVisibility(View.VISIBLE);
            qBadgeView.setBadgeText("");
        } else {
            qBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);
        vp.addOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * Any MineUserEvent hides the badge, whatever it carries. It is delivered on the main thread
     * because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMineUserEvent(MineUserEvent event) {
        isShow = false;
        doBadgeView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted tab in step with swipes.
        layoutNavigation.getLayoutTab().setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
