/*
 * Shows a paged, pull-to-refresh list of matches and opens a match's details when a row is tapped.
 * A SwipeRefreshLoadImpl subclass connects the list, the refresh layout and the adapter to the
 * presenter. A first load resets the request to page 1, and later loads reuse the page number
 * given by getNextPage. The presenter's success and failure callbacks are passed straight back to
 * that loader.
 */
package com.calnotec.esports.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.MatchDetailsActivity;
import com.calnotec.esports.adapter.MatchCenterAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.presenter.MatchCenterPresenter;
import com.calnotec.esports.view.IMatchCenterView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_match_center)
public class MatchCenterFragment extends ESportsBaseFragment<MatchCenterPresenter> implements IMatchCenterView {

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    private MatchCenterAdapter adapter;

    private SwipeRefreshLoadImpl iLoad;

    public static MatchCenterFragment newInstance() {
        return new MatchCenterFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.viewTitle_tv_title);
        tvTitle.setText("赛事中心");
        adapter = new MatchCenterAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The loader is created in initView, and initData depends on it already existing.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, adapter) {
            @Override
            public void doLoadFirst() {
                // A first load or refresh always starts again from page 1.
                getPresenter().getMatchCenterRequest().setPageId(1);
                getPresenter().doGetMatchCenterList();
            }

            @Override
            public void doLoadNotFirst() {
                // No page is set here; the request uses the page number last stored by
                // getNextPage.
                getPresenter().doGetMatchCenterList();
            }

            @Override
            public void getNextPage(int nextPage) {
                // This only records the page number; the request is sent by doLoadNotFirst.
                getPresenter().getMatchCenterRequest().setPageId(nextPage);
            }
        };

    }

    @Override
    protected void initData() {
        super.initData();
        iLoad.doLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The row's match id is read from the adapter passed to the listener and handed to
            // MatchDetailsActivity.
            MatchDetailsActivity.startActivity(getActivity(), ((MatchCenterAdapter)adapter1).getData().get(position).getMatchId());
        });
    }

    @Override
    public void doGetMatchCenterListSuccess(PageCallBack<List<MatchCenterBean>> data) {
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetMatchCenterListFail(String error) {
        iLoad.onLoadFail(error);
    }
}
