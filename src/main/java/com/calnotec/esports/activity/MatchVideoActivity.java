/*
 * Shows a paged, pull-to-refresh list of match videos grouped under day labels. The user can open,
 * count and favorite each video. MatchVideoPresenter sends every request and reports back through
 * the IMatchVideoModelListener methods here, and HolyRefreshLoadView runs paging and receives each
 * page's result. Local items change only after a success callback, matched by video id, and then
 * the adapter redraws. The activity registers with HolyManager in initEvent and unregisters in
 * onDestroy, so UpdateClickEvent posts can raise click counts while it is alive.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.request.Request;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MatchVideoAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.MatchVideoInfo;
import com.calnotec.esports.bean.request.MatchVideoFavoritesRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.UpdateClickEvent;
import com.calnotec.esports.model.IMatchVideoModel;
import com.calnotec.esports.presenter.MatchVideoPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 比赛视频
 */
@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.match_video)
@TitleRight(R.string.favorites)
public class MatchVideoActivity extends ESportsBaseActivity implements IMatchVideoModel.IMatchVideoModelListener{
    @PresenterInject
    private MatchVideoPresenter matchVideoPresenter;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private HolyRefreshLoadView iLoad;
    private MatchVideoAdapter matchVideoAdapter;
    /**
     * Holds the day label of the last item processed. It carries across pages, so a day that
     * continues onto the next page gets no second label, and it is reset to empty when page 1
     * arrives.
     */
    private String printTime = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchVideoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this,R.color.color_0CFE97));
        // The right-hand header text opens the favorites list.
        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchVideoFavoritesActivity.startActivity(MatchVideoActivity.this);
            }
        });
        matchVideoAdapter = new MatchVideoAdapter(this, new ArrayList<>());
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_202329)));
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rlvContent.setLayoutManager(layoutManager);
        // Builds the loader from the list, the swipe layout and the adapter; the paged-list
        // callbacks pass their results to it.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, matchVideoAdapter);
        // The loader is built on the presenter's page request, and each load it asks for runs the
        // paged list request.
        iLoad.setRefreshLoad(new RefreshLoader(matchVideoPresenter.getPageRequest()) {
            @Override
            public void onLoad() {
                matchVideoPresenter.doGetMatchVideoPagedList();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);
        matchVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Puts the video id on the presenter's shared click request and sends it. The
                // player then opens at once without waiting for the reply; the count shown rises
                // only in doAddMatchVideoClicksSuccess.
                MatchVideoInfo matchVideoInfo = (MatchVideoInfo)matchVideoAdapter.getData().get(position);
                matchVideoPresenter.getAddMatchVideoClicksRequest().setVideoId(matchVideoInfo.getVideoId());
                matchVideoPresenter.doAddMatchVideoClicks();
                PlayerActivity.startActivity(MatchVideoActivity.this,matchVideoInfo.getVideoId(),matchVideoInfo.getTitle(),matchVideoInfo.getVideoUrl());

            }
        });
        matchVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatchVideoInfo matchVideoInfo = (MatchVideoInfo)matchVideoAdapter.getData().get(position);
                matchVideoPresenter.getMatchVideoFavoritesRequest().setVideoId(matchVideoInfo.getVideoId());
                // The current flag picks the call: a favorited video is removed and any other is
                // added. The flag itself changes only in the success callbacks.
                if(matchVideoInfo.isFavorites()){
                    matchVideoPresenter.doDelMatchVideoFavorites();
                }else {
                    matchVideoPresenter.doAddMatchVideoFavorites();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first page load through the loader, which leads to onLoad and the paged list
        // request.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetMatchVideoPagedListSuccess(PageCallBack<List<MatchVideoInfo>> back) {
        if(back!=null){
            // Page 1 means a fresh list, so grouping restarts and the first item always gets a
            // label.
            if(back.getPage()==1){
                printTime="";
            }
            List<MatchVideoInfo> list = back.getLists();
            if(list!=null){
                for(int i=0;i<list.size();i++){
                    MatchVideoInfo matchVideoInfo = list.get(i);
                    String day = DateUtils.JudgmentDay(matchVideoInfo.getCreateTime());
                    // Only the first item of each day keeps its label. For example, days D1, D1,
                    // D2 give labels D1, empty, D2. If the next page starts with D2, its first
                    // label is empty too.
                    if(!printTime.equals(day)){
                        matchVideoInfo.setPrintTime(day);
                    }else {
                        matchVideoInfo.setPrintTime("");
                    }
                    printTime = day;
                }
            }
        }
        // Called whether or not back is null, so the loader receives every page result, including
        // an empty one.
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetMatchVideoPagedFail(String err) {
        // Passes the error text to the loader to handle as a failed load.
        iLoad.onLoadFail(err);
    }

    @Override
    public void doGetMatchVideoFavoritesPagedListSuccess(PageCallBack<List<MatchVideoInfo>> back) {

    }

    @Override
    public void doGetMatchVideoFavoritesPagedListFail(String err) {

    }

    @Override
    public void doAddMatchVideoClicksSuccess(Request request, boolean item) {
        // Passes the click request and success flag on; the count rises by one only when item is
        // true.
        doUpdateClick(request,item);

    }

    @Override
    public void doAddMatchVideoClicksFail(String err) {

    }

    @Override
    public void doAddMatchVideoFavoritesSuccess(Request request, boolean item) {
        // 1 marks the video as favorited after a successful add.
        doUpdateData(request,item,1);
    }

    /**
     * Finds the first item whose video id equals the request's, sets its favorite flag to
     * isFavorites, and redraws the whole list. The flag is 1 after an add and 0 after a delete.
     * When item is false or no id matches, nothing changes.
     */
    public void doUpdateData(Request request, boolean item,int isFavorites) {
        if (item) {
            MatchVideoFavoritesRequest matchVideoFavoritesRequest = (MatchVideoFavoritesRequest) request;
            for (MatchVideoInfo vInfo : matchVideoAdapter.getData()) {
                if (vInfo.getVideoId().equals(matchVideoFavoritesRequest.getVideoId())) {
                    vInfo.setIsFavorites(isFavorites);
                    matchVideoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    /**
     * Works like doUpdateData but adds one to the matched item's click count, for example 41
     * becomes 42. The video id is read by treating the request as a MatchVideoFavoritesRequest.
     */
    public void doUpdateClick(Request request, boolean item) {
        if (item) {
            MatchVideoFavoritesRequest matchVideoFavoritesRequest = (MatchVideoFavoritesRequest) request;
            for (MatchVideoInfo vInfo : matchVideoAdapter.getData()) {
                if (vInfo.getVideoId().equals(matchVideoFavoritesRequest.getVideoId())) {
                    vInfo.setClickCount(vInfo.getClickCount()+1);
                    matchVideoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void doAddMatchVideoFavoritesFail(String err) {
        // Shows the error text from the failed add as a toast.
        ToastUtils.showToast(err);
    }

    @Override
    public void doDelMatchVideoFavoritesSuccess(Request request, boolean item) {
        // 0 clears the favorite flag after a successful delete.
        doUpdateData(request,item,0);
    }

    @Override
    public void doDelMatchVideoFavoritesFail(String err) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so the activity stops receiving events once
        // destroyed.
        HolyManager.getDefault().unRegister(this);
    }
    /**
     * Runs on the main thread because it edits adapter data and redraws the list. It passes true
     * as item, so any non-null event whose video id matches a listed item adds one click.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doUpdateClickEvent(UpdateClickEvent updateClickEvent){
        if(updateClickEvent!=null){
            doUpdateClick(updateClickEvent.getRequest(),true);
        }
    }
}
