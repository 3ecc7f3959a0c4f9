/*
 * Shows a paged shop list whose header holds an auto-scrolling ad carousel and a horizontal row of
 * hot games. A HolyRefreshLoadView ties the RecyclerView, the swipe-refresh layout and
 * GameStoreAdapter to a RefreshLoader built on the presenter's shop request. The first load also
 * fetches the ads and hot games, and later loads fetch shop pages. Presenter callbacks send shop
 * pages to the load view, while ads and hot games update the header's own adapters directly.
 * Carousel auto-scroll follows the fragment's resume and pause.
 */
package com.calnotec.esports.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.widget.indicator.PageIndicatorView;
import com.belnorex.base.widget.viewpager.LoopingViewPager;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.WebCardActivity;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.GameDetailsActivity;
import com.calnotec.esports.game_square.activity.GameDispatchActivity;
import com.calnotec.esports.game_square.activity.GameHotActivity;
import com.calnotec.esports.game_square.activity.GameStoreListActivity;
import com.calnotec.esports.game_square.activity.SelectGameStoreActivity;
import com.calnotec.esports.game_square.adapter.AdsAdapter;
import com.calnotec.esports.game_square.adapter.GameHotAdapter;
import com.calnotec.esports.game_square.adapter.GameStoreAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.model.IGameSquareModel;
import com.calnotec.esports.game_square.presenter.GameSquarePresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class GameSquareFragment extends ESportsBaseFragment<GameSquarePresenter> implements IGameSquareModel.IGameSquareModelListener {

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    private GameStoreAdapter gameAdapter;
    private GameHotAdapter gameHotAdapter;
    private RecyclerView rlGames;
    private LoopingViewPager vpAds;
    private PageIndicatorView viewIndicator;
    private AdsAdapter adapter;
    private HolyRefreshLoadView iLoad;

    public static GameSquareFragment newInstance() {
        return new GameSquareFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        gameAdapter = new GameStoreAdapter(new ArrayList<>());
        // Inflated without a parent because the adapter attaches it as a header row, not as part
        // of the fragment's layout.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_game_square2_head, null);
        vpAds = headView.findViewById(R.id.gameSquareHead_vp_ads);
        viewIndicator = headView.findViewById(R.id.view_indicator);
        headView.findViewById(R.id.gameSquareHead_tv_gameHotMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameHotActivity.startActivity(getActivity());
            }
        });

        headView.findViewById(R.id.gameSquareHead_tv_gameStoreMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameStoreListActivity.startActivity(getActivity());
            }
        });
        rlGames = headView.findViewById(R.id.gameSquareHead_rlv_category);
        LinearLayoutManager hotlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rlGames.setLayoutManager(hotlayoutManager);
        gameHotAdapter = new GameHotAdapter(new ArrayList<>());
        // Row clicks open game details, while clicks on a registered child view open store
        // selection; both read the AppInfo at the clicked position of the hot-game list.
        gameHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppInfo appInfo = (AppInfo) gameHotAdapter.getData().get(position);
                GameDetailsActivity.startActivity(getActivity(), appInfo.getAppId());
            }
        });
        gameHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AppInfo appInfo = (AppInfo) gameHotAdapter.getData().get(position);
                SelectGameStoreActivity.startActivity(getActivity(), appInfo);
            }
        });
        rlGames.setAdapter(gameHotAdapter);
        gameAdapter.addHeaderView(headView);


        // A one-column grid lays items out like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rlvContent.setLayoutManager(layoutManager);
        // Keeps the header shown when the shop list is empty, so ads and hot games stay visible
        // even with no shops.
        gameAdapter.setHeaderAndEmpty(true);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, gameAdapter);
        // The loader wraps the presenter's shop request; onLoad fetches the next shop page through
        // it.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getShopRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetShopPageList();
            }

            @Override
            public void onLoadFirst() {
                // Ads and hot games are requested before the base first-load logic runs, so any
                // first load also requests the header data alongside what the base class does for
                // the shop list.
                getPresenter().doGetAdsList();
                getPresenter().doGeAppHotPagedList();
                super.onLoadFirst();
            }
        });

        adapter = new AdsAdapter(getActivity(), new ArrayList<>(), true);
        vpAds.setAdapter(adapter);
        // The ad adapter starts empty, so this first count comes from an empty carousel;
        // doGetAdsListSuccess sets it again once ads arrive.
        viewIndicator.setCount(vpAds.getIndicatorCount());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                ShopInfo info = (ShopInfo) gameAdapter.getData().get(pos);
                // mchType decides the target: 1 opens the dispatch screen for the shop, 2 opens a
                // web card at skipUrl with the current user id appended as a userId parameter, and
                // null or any other value does nothing. For example, a skipUrl ending in ?a=b with
                // user id 7 becomes ...?a=b&userId=7.
                if (info.getMchType() != null && info.getMchType().equals(1)) {
                    GameDispatchActivity.startActivity(getActivity(), info.getShopId());
                } else if (info.getMchType() != null && info.getMchType().equals(2)) {
                    WebCardActivity.startActivity(getActivity(), info.getSkipUrl() + "&userId=" + UserManager.getInstance().getUserId(), info.getShopId());
                }
            }
        });

        vpAds.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorProgress(int selectingPosition, float progress) {
                // Moves the page dots with the carousel's scroll progress; the discrete
                // page-change callback below is left empty.
                viewIndicator.setProgress(selectingPosition, progress);
            }

            @Override
            public void onIndicatorPageChange(int newIndicatorPosition) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The place code must be on the ads request before onLoadFirst calls doGetAdsList.
        getPresenter().getAdsRequest().setPlaceCode("index_top_002");
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed; onPause stops it.
        vpAds.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        vpAds.pauseAutoScroll();
    }

    @Override
    public void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> pageCallBack) {
        // Shop results and errors go straight to the load view rather than to the adapter.
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetShopPageListFail(String error) {
        iLoad.onLoadFail(error);
    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> adsList) {
        // A null list leaves the carousel unchanged. Otherwise the items are replaced, the
        // indicator is recounted for the new size and the carousel is reset.
        if (adsList != null) {
            adapter.setItemList(adsList);
            viewIndicator.setCount(vpAds.getIndicatorCount());
            vpAds.reset();
        }
    }

    @Override
    public void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> pageCallBack) {
        // Replaces the hot-game row only when both the callback and its list are present; the
        // failure callback leaves the row as it was.
        if (pageCallBack != null) {
            List<AppInfo> gameList = pageCallBack.getLists();
            if (gameList != null) {
                gameHotAdapter.setNewData(gameList);
                gameHotAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void doGetAdsListFail(String msg) {

    }

    @Override
    public void doGeAppHotPagedListFail(String msg) {

    }
}
