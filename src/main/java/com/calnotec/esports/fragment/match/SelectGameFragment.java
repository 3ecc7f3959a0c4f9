/*
 * Shows a three-column, swipe-to-refresh grid of match personnel for one match, paged through
 * MatchPersonnelPresenter. The matchId arrives in newInstance's Bundle, is read in initBundle and
 * copied onto the presenter's request in initData before the first load. SwipeRefreshLoadImpl
 * drives paging by setting the request's page id and calling doGetMatchPersonnelList. The
 * presenter's success or fail callback hands the result back to the loader.
 */
package com.calnotec.esports.fragment.match;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.match.MatchCreateActivity;
import com.calnotec.esports.adapter.SelectGameAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchPersonnelBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.presenter.MatchPersonnelPresenter;
import com.calnotec.esports.view.IMatchPersonelView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class SelectGameFragment extends ESportsBaseFragment<MatchPersonnelPresenter> implements IMatchPersonelView {

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    private SwipeRefreshLoadImpl iLoad;
    private SelectGameAdapter adapter;
    /**
     * Match id read from the arguments. Per Bundle.getInt it is 0 if the key is missing.
     */
    private int matchId;

    public static SelectGameFragment newInstance(int matchId) {
        SelectGameFragment fragment = new SelectGameFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("matchId", matchId);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // getArguments() is non-null only when the fragment was given arguments, as newInstance
        // does.
        matchId = getArguments().getInt("matchId");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new SelectGameAdapter(getActivity(), new ArrayList<>());
        rlvContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, adapter) {

            @Override
            public void doLoadFirst() {
                // A first load always resets the request to page 1 before fetching.
                getPresenter().getMatchPersonnelRequest().setPageId(1);
                getPresenter().doGetMatchPersonnelList();
            }

            @Override
            public void doLoadNotFirst() {
                // Later loads fetch whatever page id getNextPage last stored on the request.
                getPresenter().doGetMatchPersonnelList();
            }

            @Override
            public void getNextPage(int nextPage) {
                getPresenter().getMatchPersonnelRequest().setPageId(nextPage);
            }
        };
        adapter.setEnableLoadMore(false);
        // The handler casts the host to MatchCreateActivity, so this fragment must be hosted
        // there. The position is ignored, and every item triggers the same call.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((MatchCreateActivity) getActivity()).doShowSelectType();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The match id must be on the request before doLoadFirst, since that call fetches straight
        // away.
        getPresenter().getMatchPersonnelRequest().setMatchId(matchId);
        iLoad.doLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doGetMatchPersonnelListSuccess(PageCallBack<List<MatchPersonnelBean>> data) {
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetMatchPersonnelListFail(String error) {
        iLoad.onLoadFail(error);
    }
}
