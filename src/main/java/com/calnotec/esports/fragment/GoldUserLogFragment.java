/*
 * Shows the current user's gold log as a paged list, optionally limited to one type passed in
 * through the fragment arguments. initBundle puts the type on the presenter's request, and
 * initData adds the user id and starts the first load. The RefreshLoader fetches pages through the
 * presenter, whose success and failure callbacks go back to the HolyRefreshLoadView. Tapping a row
 * opens the detail screen for that log entry.
 */
package com.calnotec.esports.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.GoldUserLogInfoActivity;
import com.calnotec.esports.adapter.GoldUserLogAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IGoldUserLogModel;
import com.calnotec.esports.presenter.GoldUserLogPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
　　* @描述:  金币日志
　　*/
@ContentView(R.layout.view_refresh_recyclerview)
public class GoldUserLogFragment extends ESportsBaseFragment implements IGoldUserLogModel.IGoldUserLogModelListener {

    /**
     * Values accepted by newInstance. TYPE_ALL becomes no type on the request, while the other two
     * are sent as they are.
     */
    public final static int TYPE_ALL = -1;
    public final static int TYPE_INCOME = 1;
    public final static int TYPE_EXPEND = 2;

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    @PresenterInject
    private GoldUserLogPresenter goldUserLogPresenter;

    private HolyRefreshLoadView iLoad;
    private GoldUserLogAdapter adapter;

    public static GoldUserLogFragment newInstance(int typeId) {
        GoldUserLogFragment goldUserLogFragment = new GoldUserLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        goldUserLogFragment.setArguments(bundle);
        return goldUserLogFragment;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // getInt falls back to TYPE_ALL when the argument is missing, and TYPE_ALL becomes null so
        // the request carries no type. For example, newInstance(-1) sends null and newInstance(2)
        // sends 2.
        Integer typeId = getArguments().getInt("typeId", TYPE_ALL);
        if (typeId == TYPE_ALL) {
            typeId = null;
        }
        goldUserLogPresenter.getGoldUserLogRequest().setTypeId(typeId);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adapter = new GoldUserLogAdapter(getActivity(), new ArrayList<>());
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.color_202329)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rlvContent.setLayoutManager(layoutManager);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // Only onLoad is overridden, so first loads use the base RefreshLoader behaviour with the
        // request prepared in initBundle and initData.
        iLoad.setRefreshLoad(new RefreshLoader(goldUserLogPresenter.getGoldUserLogRequest()) {
            @Override
            public void onLoad() {
                goldUserLogPresenter.doGetGoldUserLogPagedList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The user id is set before onLoadFirst so the first page request already carries it.
        goldUserLogPresenter.getGoldUserLogRequest().setUserId(UserManager.getInstance().getUserId());
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetGoldUserLogPagedListSuccess(PageCallBack<List<GoldUserLogBean>> pageCallBack) {
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetGoldUserLogPagedListFail(String error) {
        iLoad.onLoadFail(error);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // GoldUserLogFragment.this is needed because the listener parameter named adapter
                // hides the field; the field's data list holds GoldUserLogBean rows.
                GoldUserLogBean goldUserLogBean = (GoldUserLogBean) GoldUserLogFragment.this.adapter.getData().get(position);
                GoldUserLogInfoActivity.startActivity(getActivity(), goldUserLogBean.getLogId());
            }
        });
    }
}
