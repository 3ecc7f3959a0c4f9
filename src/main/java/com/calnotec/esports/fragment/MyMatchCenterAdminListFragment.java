/*
 * Lists the match centers tied to the current user in a paged pull-to-refresh RecyclerView.
 * initView builds the adapter and the paging hooks. initData puts the logged-in user's id on the
 * presenter's request and loads page 1, and the presenter's success and failure callbacks hand
 * results to the SwipeRefreshLoadImpl. The page number and the user id both live on the
 * presenter's request object, so the hooks and initData share that state.
 */
package com.calnotec.esports.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MyMatchCenterAdminAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.presenter.MyMatchCenterAdminListPresenter;
import com.calnotec.esports.view.IMyMatchCenterAdminListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 我的赛事中心 赛事管理员列表 Fragment
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class MyMatchCenterAdminListFragment extends ESportsBaseFragment<MyMatchCenterAdminListPresenter> implements IMyMatchCenterAdminListView {
    private SwipeRefreshLoadImpl iLoad;
    private MyMatchCenterAdminAdapter adapter;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    public static MyMatchCenterAdminListFragment newInstance() {
        return new MyMatchCenterAdminListFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new MyMatchCenterAdminAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A first load resets the request to page 1 and fetches; later loads fetch the page last
        // stored by getNextPage.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, adapter) {
            @Override
            public void doLoadFirst() {
                getPresenter().getMyMatchCenterAdminListRequest().setPageId(1);
                getPresenter().doGetMatchCenterAdminList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetMatchCenterAdminList();
            }

            @Override
            public void getNextPage(int nextPage) {
                getPresenter().getMyMatchCenterAdminListRequest().setPageId(nextPage);
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no logged-in user the id stays unset, and the list is still requested.
        if (userBean != null) {
            getPresenter().getMyMatchCenterAdminListRequest().setUserId(userBean.getId());
        }
        // This is called after the user id is set, so the first request carries it.
        iLoad.doLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // TODO: 待处理
        });
    }


    @Override
    public void doGetMatchCenterAdminListSuccess(PageCallBack<List<MatchCenterBean>> data) {
        // The whole page callback is forwarded; this fragment keeps no copy of the list.
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetMatchCenterAdminListFail(String error) {
        iLoad.onLoadFail(error);
    }

}
