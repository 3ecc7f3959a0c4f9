/*
 * Builds a pull-to-refresh list of recommended matches, along with a row that reports how many
 * VBOX devices are logged in. The list's header holds a looping ad banner with a page indicator,
 * four shortcut tiles and a two-column block of top match videos. Two presenters feed it:
 * ForYouPresenter serves ads, recommended matches and the device list, and the injected
 * MatchVideoPresenter serves top videos and records video clicks. On a first load, onLoadFirst
 * runs RefreshLoader's own first-load step and then requests ads and two top videos, while onLoad
 * requests recommended matches. Each result comes back through its listener callback and updates
 * one part of the screen. The fragment registers with HolyManager in initEvent and unregisters in
 * onDestroy.
 */
package com.calnotec.esports.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.request.Request;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.indicator.PageIndicatorView;
import com.belnorex.base.widget.viewpager.LoopingViewPager;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.MatchGuessActivity;
import com.calnotec.esports.activity.MatchVideoActivity;
import com.calnotec.esports.activity.PingCardActivity;
import com.calnotec.esports.activity.PlayerActivity;
import com.calnotec.esports.adapter.MVideoAdapter;
import com.calnotec.esports.adapter.MatchAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.MatchVideoInfo;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.VBoxLogoffActivity;
import com.calnotec.esports.game_square.adapter.AdsAdapter;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.game_square.event.VBoxDeviceEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.MatchEventDetailsActivity;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.model.IForYouModel;
import com.calnotec.esports.model.IMatchVideoModel;
import com.calnotec.esports.presenter.ForYouPresenter;
import com.calnotec.esports.presenter.MatchVideoPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

import prireria.RNActivity;

@ContentView(R.layout.layout_launch_match)
public class ForYouFragment extends ESportsBaseFragment<ForYouPresenter> implements
        IForYouModel.IForYouModelListener, IMatchVideoModel.IMatchVideoModelListener {

    /**
     * Second presenter, injected by annotation rather than given as the generic type. The fragment
     * also implements its listener, which is why the video and favourite callbacks appear at the
     * end; all of them except doGetMatchVideoPagedListSuccess are empty.
     */
    @PresenterInject
    private MatchVideoPresenter matchVideoPresenter;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.bt_fqbs)
    private ImageView btFqbs;
    @ViewInject(R.id.iv_fqbs)
    private ImageView ivFqbs;
    @ViewInject(R.id.index_rl_device)
    private RelativeLayout rlDevice;
    @ViewInject(R.id.index_tv_deviceList)
    private TextView tvDeviceList;
    @ViewInject(R.id.index_tv_manager)
    private TextView tvManager;

    /**
     * Banner adapter for vpLoop. Its item list is replaced in doGetAdsListSuccess.
     */
    private AdsAdapter adapter;

    /**
     * Main list adapter of RNGMatchInfo rows, with the header view attached at the end of
     * initView.
     */
    private MatchAdapter matchAdapter;

    private RecyclerView rlvVideo;

    private MVideoAdapter mVideoAdapter;

    private HolyRefreshLoadView iLoad;
    private ImageView ivMatchVideo;
    private TextView tvMatchVideo;
    private LoopingViewPager vpLoop;
    private PageIndicatorView viewIndicator;

    public static ForYouFragment newInstance() {
        return new ForYouFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The ads request gets its placement code here, before any load, because onLoadFirst sends
        // that request without setting one.
        getPresenter().getAdsRequest().setPlaceCode("index_top_001");

        matchAdapter = new MatchAdapter(new ArrayList());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),1);
        rlvContent.setLayoutManager(layoutManager);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, matchAdapter);
        // The loader is bound to the match request, so paging applies only to recommended matches.
        // Ads and top videos are fetched once per first load and are not paged.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getMatchRequest()){
            @Override
            public void onLoadFirst() {
                // The base first-load step runs before the extra ad and video requests are sent.
                super.onLoadFirst();
                getPresenter().doGetAdsList();
                // The page size is set to 2 on every first load, and the result fills the
                // two-column grid of top videos with one row.
                matchVideoPresenter.getPageRequest().setPageSize(2);
                matchVideoPresenter.doGetMatchVideoByTopPagedList();
            }

            @Override
            public void onLoad() {
                getPresenter().doGetRecommendMatchList();
            }
        });

        //head view
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_head,null);
        vpLoop = headerView.findViewById(R.id.vp_loop);
        tvMatchVideo = headerView.findViewById(R.id.tv_matchVideo);
        ivMatchVideo = headerView.findViewById(R.id.iv_matchVideo);
        viewIndicator = headerView.findViewById(R.id.view_indicator);
        rlvVideo = headerView.findViewById(R.id.rlv_video);
        rlvVideo.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // A 16 dp gap is converted to pixels for the current screen density and used as the grid
        // divider between the two columns.
        int padding = DensityUtil.dip2px(getActivity(), 16);
        rlvVideo.addItemDecoration(AppUtils.getRecyclerViewGridDivider(2, padding));
        mVideoAdapter = new MVideoAdapter(new ArrayList<>());
        rlvVideo.setAdapter(mVideoAdapter);

        adapter = new AdsAdapter(getActivity(),new ArrayList<>(),true);
        vpLoop.setAdapter(adapter);
        // The indicator count is read here from the still-empty banner adapter, and read again
        // once ads arrive.
        viewIndicator.setCount(vpLoop.getIndicatorCount());

        ImageView ivLuckyDraw = headerView.findViewById(R.id.iv_luckyDraw);
        ImageView ivPinkCard = headerView.findViewById(R.id.iv_pinkcard);
        ImageView ivMatchGuess = headerView.findViewById(R.id.iv_matchGuess);
        ImageView ivGameVideo = headerView.findViewById(R.id.iv_gameVideo);
        ivLuckyDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens RNActivity with argument 2. Both fqbs views in initEvent open it with
                // argument 1.
                RNActivity.startActivity(getContext(),2);
            }
        });

        ivPinkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),PingCardActivity.class);
                startActivity(intent);
            }
        });

        ivMatchGuess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchGuessActivity.startActivity(getActivity());
            }
        });

        ivGameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchVideoActivity.startActivity(getActivity());
            }
        });
        matchAdapter.addHeaderView(headerView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Paired with unRegister in onDestroy, so the fragment stays registered from initEvent
        // until it is destroyed.
        HolyManager.getDefault().register(this);
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchVideoInfo item = mVideoAdapter.getData().get(position);
                // The click request gets the tapped video's id and is sent before the player opens
                // with that video's id, title and URL.
                matchVideoPresenter.getAddMatchVideoClicksRequest().setVideoId(item.getVideoId());
                matchVideoPresenter.doAddMatchVideoClicks();
                PlayerActivity.startActivity(getActivity(),item.getVideoId(), item.getTitle(), item.getVideoUrl());
            }
        });
        tvMatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchVideoActivity.startActivity(getActivity());
            }
        });

        ivFqbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RNActivity.startActivity(getContext(),1);
            }
        });

        btFqbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RNActivity.startActivity(getContext(),1);
            }
        });

        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RNGMatchInfo item = matchAdapter.getData().get(position);

                // Concatenating with "" turns the match id into the String that the details
                // activity takes.
                MatchEventDetailsActivity.startActivity(getActivity(),item.getMatchId()+"");
            }
        });

        vpLoop.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorProgress(int selectingPosition, float progress) {
                // The indicator follows each scroll step with a fractional progress, so it slides
                // between dots. The page-change callback is left empty.
                viewIndicator.setProgress(selectingPosition, progress);
            }

            @Override
            public void onIndicatorPageChange(int newIndicatorPosition) {

            }
        });

        tvManager.setOnClickListener(view -> VBoxLogoffActivity.startActivity(getActivity()));

    }


    @Override
    protected void initData() {
        super.initData();

        UserBean userBean = UserManager.getInstance().getUserBean();
        // User id and mobile are copied onto the presenter's requests only when a user is present.
        // With no user they keep whatever they already held, and the first load still runs.
        if (userBean != null) {
            getPresenter().getUserRequest().setUserId(userBean.getId());
            getPresenter().getMobileRequest().setMobile(userBean.getMobile());
        }
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The device list is requested on every change to visible, not just once, so the device
        // row is fetched again each time the fragment comes back into view.
        getPresenter().doGetVboxDeviceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only between onResume and onPause, so the banner does not keep cycling
        // while the fragment is paused.
        vpLoop.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        vpLoop.pauseAutoScroll();
    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> data) {
        // A null list leaves the banner as it was. Otherwise the new items are set first, the
        // indicator count is read again because it depends on them, and vpLoop.reset restarts the
        // pager over the new items.
        if(data != null){
            adapter.setItemList(data);
            viewIndicator.setCount(vpLoop.getIndicatorCount());
            vpLoop.reset();
        }
    }

    @Override
    public void doGetAdsListFail(String error) {

    }

    @Override
    public void doGetRecommendMatchListSuccess(PageCallBack<List<RNGMatchInfo>> data) {
        // This presenter already delivers a PageCallBack, so the result goes to the loader
        // unchanged.
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetRecommendMatchListFail(String error) {
        iLoad.onLoadFail(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> data) {
        // A null result is treated as an empty list, which posts a count of 0 and hides the device
        // row.
        if(data == null)data = new ArrayList<>();
        // The event carries the total device count before filtering. For example, with 3 devices
        // of which 1 is logged in, the event reports 3 while the row shows 1.
        HolyManager.getDefault().post(new VBoxDeviceEvent(data.size()));

        // Walking from the end lets remove(i) run without shifting any index that has not been
        // visited yet.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (!data.get(i).isLogin()) {
                data.remove(i);
            }
        }
        // Only logged-in devices remain at this point. With none the whole row is hidden;
        // otherwise the label shows their count.
        if (data.size() == 0) {
            rlDevice.setVisibility(View.GONE);
        } else {
            tvDeviceList.setText("已登录 VBOX 设备：" + data.size() + "台");
            rlDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doGetVboxDeviceListFail(String message) {
    }

    @Override
    public void doGetMatchVideoPagedFail(String error) {

    }

    @Override
    public void doGetMatchVideoPagedListSuccess(PageCallBack<List<MatchVideoInfo>> data) {
        // The grid, icon and title of the top-video section are shown or hidden together,
        // depending on whether any video came back.
        if(data.getLists().size()==0){
            rlvVideo.setVisibility(View.GONE);
            ivMatchVideo.setVisibility(View.GONE);
            tvMatchVideo.setVisibility(View.GONE);
        }else{
            rlvVideo.setVisibility(View.VISIBLE);
            ivMatchVideo.setVisibility(View.VISIBLE);
            tvMatchVideo.setVisibility(View.VISIBLE);
        }
        // The adapter gets the new list in both cases, so an empty result also clears videos from
        // an earlier load.
        mVideoAdapter.setNewData(data.getLists());
    }

    @Override
    public void doAddMatchVideoClicksSuccess(Request info, boolean isSuccess) {

    }

    @Override
    public void doAddMatchVideoClicksFail(String error) {

    }

    @Override
    public void doAddMatchVideoFavoritesSuccess(Request request, boolean b) {

    }

    @Override
    public void doAddMatchVideoFavoritesFail(String message) {

    }

    @Override
    public void doDelMatchVideoFavoritesSuccess(Request request, boolean b) {

    }

    @Override
    public void doDelMatchVideoFavoritesFail(String message) {

    }

    @Override
    public void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {

    }

    @Override
    public void doGetLoginUserByMatchFail(String error) {

    }

    @Override
    public void doGetMatchVideoFavoritesPagedListSuccess(PageCallBack<List<MatchVideoInfo>> data) {

    }

    @Override
    public void doGetMatchVideoFavoritesPagedListFail(String message) {

    }
}
