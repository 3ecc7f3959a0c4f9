/*
 * Lists the current user's own match centers in a paged pull-to-refresh RecyclerView and opens
 * AddMatchDetailsActivity for a tapped row. The paging state and the user id live on the
 * presenter's request: initData sets the user id and loads page 1, and the SwipeRefreshLoadImpl
 * hooks reset or advance the page number. The fragment registers with HolyManager in initEvent and
 * unregisters in onDestroy, so a RefreshAddMatchEvent posted while it is alive reloads the list
 * from page 1.
 */
package com.calnotec.esports.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.AddMatchDetailsActivity;
import com.calnotec.esports.adapter.MyMatchCenterAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchCenterMeBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.RefreshAddMatchEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.presenter.MyMatchCenterPresenter;
import com.calnotec.esports.view.IMyMatchCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 我的赛事中心Fragment
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class MyMatchCenterFragment extends ESportsBaseFragment<MyMatchCenterPresenter> implements IMyMatchCenterView {
    private SwipeRefreshLoadImpl iLoad;
    private MyMatchCenterAdapter adapter;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;


    public static MyMatchCenterFragment newInstance() {
        return new MyMatchCenterFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new MyMatchCenterAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A first load sets page 1 and then fetches; later loads reuse the page stored by
        // getNextPage.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, adapter) {
            @Override
            public void doLoadFirst() {
                getPresenter().getMyMatchCenterRequest().setPageId(1);
                getPresenter().doGetMyMatchCenterList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetMyMatchCenterList();
            }

            @Override
            public void getNextPage(int nextPage) {
                getPresenter().getMyMatchCenterRequest().setPageId(nextPage);
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // Without a logged-in user the request carries no user id but is still sent.
        if (userBean != null) {
            getPresenter().getMyMatchCenterRequest().setUserId(userBean.getId());
        }
        iLoad.doLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // No header is added to this adapter, so the click position indexes the data list
            // directly.
            MatchCenterMeBean matchCenterMeBean = ((MyMatchCenterAdapter) adapter1).getData().get(position);
            // The tapped row's type and id are passed on to the started activity.
            AddMatchDetailsActivity.startActivity(getActivity(), matchCenterMeBean.getType(), matchCenterMeBean.getId());
        });
        // Registration comes after the click listener is set, and onDestroy undoes it so that no
        // events reach a destroyed fragment.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void doGetMyMatchCenterListSuccess(PageCallBack<List<MatchCenterMeBean>> data) {
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetMyMatchCenterListFail(String error) {
        iLoad.onLoadFail(error);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doRefreshAddMatch(RefreshAddMatchEvent event) {
        // This reloads from page 1 rather than appending, which also resets the page number kept
        // on the request.
        iLoad.doLoadFirst();
    }
}
