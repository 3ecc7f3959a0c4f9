/*
 * Shows a paged, pull-to-refresh list of hot apps on a white background, and opens the game
 * details screen when a row is tapped. initView wires the GameHotItemAdapter, RecyclerView and
 * swipe layout into a HolyRefreshLoadView, whose loader calls the GameSquarePresenter. initData
 * triggers the first load. The presenter's success or failure callback then returns the page or
 * the error to iLoad. The ads and shop callbacks from the same listener interface are left empty
 * here.
 */
package com.calnotec.esports.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.GameDetailsActivity;
import com.calnotec.esports.game_square.adapter.GameHotItemAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.model.IGameSquareModel;
import com.calnotec.esports.game_square.presenter.GameSquarePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class PlayFragment extends ESportsBaseFragment<GameSquarePresenter> implements IGameSquareModel.IGameSquareModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private GameHotItemAdapter gameAdapter;
    private HolyRefreshLoadView iLoad;

    public static PlayFragment newInstance() {
        PlayFragment newFragment = new PlayFragment();
        return newFragment;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        gameAdapter = new GameHotItemAdapter(new ArrayList());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(),R.color.color_white)));
        // Keeps header content shown together with the adapter's empty view when the list has no
        // data.
        gameAdapter.setHeaderAndEmpty(true);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, gameAdapter);
        // The loader wraps the presenter's page request. Unlike some other lists, onLoad sends
        // that request as it is, without setting any field first.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPageRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGeAppHotPagedList();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped AppInfo is taken from the adapter's data by position, and its app id
                // is what GameDetailsActivity receives.
                AppInfo info = (AppInfo) gameAdapter.getData().get(position);
                GameDetailsActivity.startActivity(getActivity(), info.getAppId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // This relies on initView having already run, because iLoad is created only there.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> data) {

    }

    @Override
    public void doGetAdsListFail(String errMessage) {

    }

    @Override
    public void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> iPageImpl) {
        // Hands the returned page to iLoad, the same helper that started the request, so it
        // updates the list it owns.
        iLoad.onLoadSuccess(iPageImpl);
    }

    @Override
    public void doGeAppHotPagedListFail(String errMessage) {
        // Errors go to iLoad as well, so the load helper rather than this fragment decides how the
        // failure is shown.
        iLoad.onLoadFail(errMessage);
    }

    @Override
    public void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> iPageImpl) {

    }

    @Override
    public void doGetShopPageListFail(String errMessage) {

    }

}
