/*
 * Shows the game-forum screen: a pager of forum tabs under a header, plus four counters taken from
 * the current user. initData builds three fixed tabs and then asks the presenter for the user's
 * focused forums. doGetFocusAppForumListSuccess trims the adapter back to the fixed tabs and
 * appends one tab for each returned forum. Fragments, titles and forum ids live in three parallel
 * lists inside TitleAdapter and are changed together, so index i of each list describes the same
 * tab. The fragment registers with HolyManager in initEvent and unregisters in onDestroy; between
 * those calls, events can reload the tabs or refresh the counters.
 */
package com.calnotec.esports.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.GetFocusAppForumListEvent;
import com.calnotec.esports.event.MineUserEvent;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.game_square.activity.AppForumAddActivity;
import com.calnotec.esports.game_square.activity.FocusAppForumActivity;
import com.calnotec.esports.game_square.activity.GameCircle2Activity;
import com.calnotec.esports.game_square.activity.MyFavoritesActivity;
import com.calnotec.esports.game_square.activity.MyUserFocusActivity;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.frgment.AppForumFragment;
import com.calnotec.esports.game_square.model.IFocusAppForumModel;
import com.calnotec.esports.game_square.presenter.FocusAppForumPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.SlidingTabLayout;
import com.calnotec.esports.weiget.base.BaseHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 游戏论坛
 */
@ContentView(R.layout.frg_game_circle)
public class GameCircleFragment extends ESportsBaseFragment<FocusAppForumPresenter> implements IFocusAppForumModel.IFocusAppForumModelListener {

    @ViewInject(R.id.view_base_head)
    private BaseHeadView viewBaseHead;
    @ViewInject(R.id.layout_navigation)
    private SlidingTabLayout layoutNavigation;
    @ViewInject(R.id.vp10)
    private ViewPager vp;
    @ViewInject(R.id.mine_tv_focusUserNum)
    private TextView tvFocusUserNum;
    @ViewInject(R.id.mine_tv_fansUserNum)
    private TextView tvFansUserNum;
    @ViewInject(R.id.mine_tv_favoriteForumNum)
    private TextView tvFavoriteForumNum;
    @ViewInject(R.id.mine_tv_focusForumNum)
    private TextView tvFocusForumNum;

    private TitleAdapter titleAdapter;
    /**
     * Number of fixed tabs built in initData. doGetFocusAppForumListSuccess keeps indexes 0 to
     * DEFAULT_COUNT - 1 and rebuilds everything after them, so this value must match the number of
     * tabs added there.
     */
    private int DEFAULT_COUNT = 3;
    /**
     * Read once in initData. Tabs built later in doGetFocusAppForumListSuccess reuse this value
     * rather than reading UserManager again.
     */
    private Integer userId;

    public static GameCircleFragment newInstance() {
        GameCircleFragment gameCircleFragment = new GameCircleFragment();
        return gameCircleFragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        viewBaseHead.getTvTitle().setText(getActivity().getString(R.string.game_circle));
        layoutNavigation.getIvMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameCircle2Activity.startActivity(getActivity());
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserManager.getInstance().getUserId();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> forumIds = new ArrayList<>();
        titles.add("热门");
        // Each tab gets its own AppForumFragment; the first argument and the method-name string
        // are passed unchanged, and among the fixed tabs only the second passes a forum id, -2.
        fragments.add(AppForumFragment.newInstance(false, "getAppForumByHotPagedList", null, userId, null, null));
        titles.add("关注");
        fragments.add(AppForumFragment.newInstance(true, "getAppForumPagedList", -2, userId, null, null));
        titles.add("综合");
        fragments.add(AppForumFragment.newInstance(true, "getAppForumPagedList", null, userId, null, null));

        // The same value is added once per fixed tab, so forumIds has as many entries as fragments
        // and titles; the focus-list handler appends each focused forum's app id after these.
        Integer defaultForumId = -618;
        forumIds.add(defaultForumId);
        forumIds.add(defaultForumId);
        forumIds.add(defaultForumId);
        titleAdapter = new TitleAdapter(getChildFragmentManager(), fragments, titles);
        titleAdapter.setForumIds(forumIds);
        titleAdapter.setDefaultCount(DEFAULT_COUNT);
        vp.setAdapter(titleAdapter);
        // Pages within 100 positions of the current one are kept alive, so the pager does not
        // destroy tab fragments while the user moves between tabs fewer than 100 apart.
        vp.setOffscreenPageLimit(100);
        // Bound after the adapter is set, so the tab layout reads the three fixed titles.
        layoutNavigation.getLayoutTab().setViewPager(vp);

        //加载用户的关注论坛
        getPresenter().getFocusAppForumRequest().setMyUserId(userId);
        // Both ids on the request are set to the current user before the load starts; the result
        // comes back through doGetFocusAppForumListSuccess or doGetFocusAppForumListFail.
        getPresenter().getFocusAppForumRequest().setUserId(userId);
        getPresenter().doGetFocusAppForumList();

        // Fills the counters from whatever UserBean is cached now; later refreshes come through
        // doMineUserEvent.
        updateUser();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppForumAddActivity.startActivity(getActivity());
            }
        });
        // Pairs with unRegister in onDestroy; the @Subscribe methods below receive events only
        // between those two calls.
        HolyManager.getDefault().register(this);
    }

    /**
     * Writes the four counters as text by string concatenation; if no UserBean is cached, the
     * TextViews keep their previous content.
     */
    private void updateUser() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            tvFansUserNum.setText("" + userBean.getFansUserNum());
            tvFavoriteForumNum.setText("" + userBean.getFavoriteForumNum());
            tvFocusForumNum.setText("" + userBean.getFocusForumNum());
            tvFocusUserNum.setText("" + userBean.getFocusUserNum());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doUpdateFocusAppForumSortFail(String message) {

    }

    @Override
    public void doUpdateFocusAppForumSortSuccess(boolean success) {

    }

    @Override
    public void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> appForumFocusInfos) {
        //重置使用空间
        int beforeCount = titleAdapter.getFragments().size();
        // Removes every tab past the fixed ones, walking from the end so the indexes still to be
        // removed do not shift. For example, with 5 tabs and DEFAULT_COUNT 3, j takes 4 and then
        // 3, leaving indexes 0 to 2. All three lists are trimmed at the same index so they stay
        // aligned.
        if (beforeCount > DEFAULT_COUNT) {
            for (int j = beforeCount - 1; j > DEFAULT_COUNT - 1; j--) {
                titleAdapter.getFragments().remove(j);
                titleAdapter.getTitles().remove(j);
                titleAdapter.getForumIds().remove(j);
            }
        }

        // Adds one tab per focused forum, in the order returned: the title is the topic name, and
        // the app id serves as both the forum id and the fragment's forum argument.
        for (AppForumFocusInfo af : appForumFocusInfos) {
            titleAdapter.getTitles().add(af.getTopicName());
            titleAdapter.getForumIds().add(af.getAppId());
            AppForumFragment appForumFragment = AppForumFragment.newInstance(true, "getAppForumByHotPagedList", af.getAppId(), userId, null, null);
            titleAdapter.getFragments().add(appForumFragment);
        }
        titleAdapter.setCurrentCount(-1);
        // notifyDataSetChanged makes the pager pick up the new page count, and the tab layout is
        // bound again afterwards so it works against the changed adapter.
        titleAdapter.notifyDataSetChanged();
        layoutNavigation.getLayoutTab().setViewPager(vp);
    }

    @Override
    public void doDelAppForumFocusSuccess(Integer appId, boolean success) {

    }

    @Override
    public void doDelAppForumFocusFail(String message) {

    }

    @Override
    public void doGetNotFocusAppForumListSuccess(List<AppForumFocusInfo> appForumFocusInfos) {

    }

    @Override
    public void doGetNotFocusAppForumListFail(String message) {

    }

    @Override
    public void doFocusAppForumSuccess(Integer appId, boolean success) {

    }

    @Override
    public void doFocusAppForumFail(String message) {

    }


    @Override
    public void doGetFocusAppForumListFail(String message) {
    }

    /**
     * One handler serves five views. The forum-add icon opens the same screen as the header's
     * right text, and the two user-focus entries open MyUserFocusActivity with different titles
     * and method names.
     */
    @OnClick({R.id.iv_add_forum, R.id.mine_ll_focus_app_forum, R.id.mine_ll_myFavorites, R.id.mine_ll_myUserFocus, R.id.mine_ll_userFocusMy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_focus_app_forum: {
                FocusAppForumActivity.startActivity(getContext(), null, "我订阅的专区");
            }
            break;
            case R.id.iv_add_forum: {
                AppForumAddActivity.startActivity(getActivity());
            }
            break;
            case R.id.mine_ll_myFavorites: {
                MyFavoritesActivity.startActivity(getActivity());
            }
            break;
            case R.id.mine_ll_myUserFocus: {
                MyUserFocusActivity.startActivity(getActivity(), "我的关注", "getMyUserFocus", null);
            }
            break;
            case R.id.mine_ll_userFocusMy: {
                MyUserFocusActivity.startActivity(getActivity(), "我的粉丝", "getUserFocusMy", null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doGetFocusAppForumListEvent(GetFocusAppForumListEvent event) {
        // Reruns the focus-list request, which rebuilds the tabs past the fixed ones in
        // doGetFocusAppForumListSuccess.
        getPresenter().doGetFocusAppForumList();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMineUserEvent(MineUserEvent event) {
        // Refreshes the four counters from the cached UserBean on the main thread.
        updateUser();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Posts UpdateUserEvent each time the fragment becomes visible; this class does not
        // subscribe to that event itself.
        HolyManager.getDefault().post(new UpdateUserEvent());
    }
}
