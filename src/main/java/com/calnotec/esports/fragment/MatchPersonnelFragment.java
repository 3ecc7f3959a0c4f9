/*
 * Shows a match's player list in a paged pull-to-refresh RecyclerView, with a header that holds
 * the registration count and one row per referee. The match id comes in through the fragment
 * arguments. initData copies it onto the presenter's request and loads page 1, and results return
 * through the IMatchPersonelView callbacks. After each successful list load, and whenever a
 * GetMatchDetailsSuccessEvent arrives, the header is rebuilt from the match details cached in
 * MatchDetailsManager. If nothing is cached, a GetMatchDetailsEvent is posted to ask for them.
 */
package com.calnotec.esports.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MatchPersonnelAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.MatchPersonnelBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.GetMatchDetailsEvent;
import com.calnotec.esports.event.GetMatchDetailsSuccessEvent;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.presenter.MatchPersonnelPresenter;
import com.calnotec.esports.view.IMatchPersonelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 赛事选手 Fragment
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class MatchPersonnelFragment extends ESportsBaseFragment<MatchPersonnelPresenter> implements IMatchPersonelView {
    private SwipeRefreshLoadImpl iLoad;
    private MatchPersonnelAdapter adapter;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private TextView tvRegTotal;// 报名选手
    private LinearLayout llContent;// 裁判

    private int matchId;

    /**
     * Create the fragment through this factory, not the constructor: initBundle reads "matchId"
     * from the arguments, and getArguments() would be null without them.
     */
    public static MatchPersonnelFragment newInstance(int matchId) {
        MatchPersonnelFragment fragment = new MatchPersonnelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // The key must match the one written in newInstance; a missing key reads as 0.
        matchId = getArguments().getInt("matchId");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new MatchPersonnelAdapter(getActivity(), new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // In these paging hooks a first load resets the request to page 1 before fetching, and a
        // later load fetches whatever page getNextPage last stored, so the page state lives on the
        // presenter's request object.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, adapter) {
            @Override
            public void doLoadFirst() {
                getPresenter().getMatchPersonnelRequest().setPageId(1);
                getPresenter().doGetMatchPersonnelList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetMatchPersonnelList();
            }

            @Override
            public void getNextPage(int nextPage) {
                getPresenter().getMatchPersonnelRequest().setPageId(nextPage);
            }
        };

        // The header is inflated without a parent and handed to the adapter, so its two views are
        // looked up here and kept in fields for doShowReferee to refill.
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_personnel_head, null);
        tvRegTotal = (TextView) viewHead.findViewById(R.id.matchPersonnelHead_tv_regTotal);
        llContent = (LinearLayout) viewHead.findViewById(R.id.matchPersonnelHead_ll_content);
        adapter.addHeaderView(viewHead);
    }

    @Override
    protected void initData() {
        super.initData();
        // This must run before doLoadFirst, or the first request goes out without the match id.
        getPresenter().getMatchPersonnelRequest().setMatchId(matchId);
        iLoad.doLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering lets doGetMatchDetailsSuccess receive events; onDestroy undoes it.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doGetMatchPersonnelListSuccess(PageCallBack<List<MatchPersonnelBean>> data) {
        // The load helper gets the result even when it is null, but the header is refreshed only
        // for non-null data.
        iLoad.onLoadSuccess(data);
        if (data != null) {
            doChangeData();
        }
    }

    /**
     * 显示裁判
     */
    private void doShowReferee(MatchCenterBean matchCenterBean) {
        // Clearing first keeps repeated calls, one per successful page load or details event, from
        // stacking duplicate referee rows.
        llContent.removeAllViews();
        // For example, enRegTotal 12 and avaRegTotal 32 give the label 选手（12/32）.
        tvRegTotal.setText("选手（" + matchCenterBean.getEnRegTotal() + "/" + matchCenterBean.getAvaRegTotal() + "）");
        List<MatchCenterBean.MatchRefereeInfo> refereeList = matchCenterBean.getRefereeList();
        // A null referee list leaves the container empty after the clear above.
        if (refereeList != null) {
            for (MatchCenterBean.MatchRefereeInfo matchRefereeInfo : refereeList) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_referee, null);
                ImageLoaderPresenter.getInstance().displayImage(getActivity(), matchRefereeInfo.getFaceImage(), (ImageView) itemView.findViewById(R.id.itemReferee_iv_faceImage));
                TextView tvName = (TextView) itemView.findViewById(R.id.itemReferee_tv_name);
                tvName.setText(AppUtils.getString(matchRefereeInfo.getName()));
                llContent.addView(itemView);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doGetMatchDetailsSuccess(GetMatchDetailsSuccessEvent event) {
        doChangeData();
    }

    private void doChangeData() {
        // The details come from the shared MatchDetailsManager cache, not from this fragment's own
        // request.
        MatchCenterBean matchCenterBean = MatchDetailsManager.getInstance().getMatchCenterBean();
        if (matchCenterBean == null) {
            // When nothing is cached yet, the details are requested by event; when a
            // GetMatchDetailsSuccessEvent comes back, doGetMatchDetailsSuccess calls this method
            // again.
            HolyManager.getDefault().post(new GetMatchDetailsEvent());
        } else {
            doShowReferee(matchCenterBean);
        }
    }

    @Override
    public void doGetMatchPersonnelListFail(String error) {
        iLoad.onLoadFail(error);
    }


}
