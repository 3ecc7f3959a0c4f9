/*
 * Lists the user's guess entries page by page in a pull-to-refresh list, filtered by a status from
 * the arguments and by the date held in UserManager. initBundle sets the status on the presenter's
 * request, and initView builds the load view whose loader calls the presenter. doRequest clears
 * the list, copies the current date and starts loading from the first page. Results come back
 * through the two callbacks into the load view.
 */
package com.calnotec.esports.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MatchGuessLogAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MGuessJoinInfo;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.presenter.MatchGuessLogPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IMatchGuessLogModel;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 赛事-猜胜负--记录
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class MatchGuessLogFragment extends ESportsBaseFragment implements IMatchGuessLogModel.IMatchGuessLogModelListener {

    private MatchGuessLogAdapter adapter;
    public static final int TYPE_ALL = 0;
    @PresenterInject
    private MatchGuessLogPresenter matchGuessPresenter;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private HolyRefreshLoadView iLoad;

    /**
     * Set by doRequest and never cleared, so initData loads only if no caller has already run
     * doRequest.
     */
    private boolean request = false;

    public static MatchGuessLogFragment newInstance(int typeId) {
        MatchGuessLogFragment matchGuessLogFragment = new MatchGuessLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        matchGuessLogFragment.setArguments(bundle);
        return matchGuessLogFragment;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // A missing or 0 typeId means all statuses and is sent as a null status; any other value,
        // such as 3, is passed through as is.
        Integer type = getArguments().getInt("typeId", TYPE_ALL);
        if (type == TYPE_ALL) {
            type = null;
        }
        matchGuessPresenter.getMatchGuessRequest().setStatus(type);//全部:默认传空
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adapter = new MatchGuessLogAdapter(getActivity(), new ArrayList<>());
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.color_202329)));
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        iLoad.setRefreshLoad(new RefreshLoader(matchGuessPresenter.getMatchGuessRequest()) {
            @Override
            public void onLoad() {
                matchGuessPresenter.doGetGuessJoinPagedList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!request) {
            doRequest();
        }
    }

    /**
     * Public so it can be called from outside to reload. It uses adapter and iLoad, so initView
     * must have run first.
     */
    public void doRequest() {
        request = true;
        // Clearing first keeps rows from an earlier load off screen while the new first page is
        // fetched.
        adapter.setNewData(new ArrayList<>());
        // The date is read on every call, so a date changed in UserManager takes effect on the
        // next doRequest.
        matchGuessPresenter.getMatchGuessRequest().setDate(UserManager.getInstance().getDate());
        iLoad.getRefreshLoad().onLoadFirst();
    }


    @Override
    public void doGetGuessJoinPagedListSuccess(PageCallBack<List<MGuessJoinInfo>> callBack) {
        iLoad.onLoadSuccess(callBack);
    }

    @Override
    public void doGetGuessJoinPagedListFail(String message) {
        iLoad.onLoadFail(message);
    }
}
