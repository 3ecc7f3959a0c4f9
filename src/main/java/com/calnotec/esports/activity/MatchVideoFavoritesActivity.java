/*
 * Shows the user's favorited match videos in a single-column list with pull-to-refresh and paged
 * loading, and lets the user play a video or toggle its favorite state. The presenter holds
 * reusable request objects, and each click handler writes the video id into one of them before
 * firing the matching presenter call. Results come back through the IMatchVideoModelListener
 * callbacks. These either feed page data and failures to the refresh/load view, or patch the
 * matching item of the adapter's list in place. initEvent and initData both use the adapter and
 * loader built in initView.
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
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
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

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.video_favorites)
public class MatchVideoFavoritesActivity extends ESportsBaseActivity implements IMatchVideoModel.IMatchVideoModelListener {
    @PresenterInject
    private MatchVideoPresenter matchVideoPresenter;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    /**
     * Ties the RecyclerView, the SwipeRefreshLayout and the adapter together, and receives page
     * results and failures from the favorites list callbacks below.
     */
    private HolyRefreshLoadView iLoad;
    private MatchVideoAdapter matchVideoAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MatchVideoFavoritesActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();

        matchVideoAdapter = new MatchVideoAdapter(this, new ArrayList<>());
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_202329)));
        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rlvContent.setLayoutManager(gridLayoutManager);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, matchVideoAdapter);
        // The loader is built on the presenter's page request. onLoad only starts the fetch, and
        // the page arrives later through doGetMatchVideoFavoritesPagedListSuccess or
        // doGetMatchVideoFavoritesPagedListFail.
        iLoad.setRefreshLoad(new RefreshLoader(matchVideoPresenter.getPageRequest()) {
            @Override
            public void onLoad() {
                matchVideoPresenter.doGetMatchVideoFavoritesPagedList();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        matchVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchVideoInfo item = matchVideoAdapter.getData().get(position);
                // The click request is filled and sent before the player opens. The local click
                // count is only bumped when doAddMatchVideoClicksSuccess reports success.
                matchVideoPresenter.getAddMatchVideoClicksRequest()
                        .setVideoId(item.getVideoId());
                matchVideoPresenter.doAddMatchVideoClicks();
                PlayerActivity.startActivity(MatchVideoFavoritesActivity.this
                        , item.getVideoId(), item.getTitle(), item.getVideoUrl());
            }
        });

        matchVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Any child click toggles the favorite: the current isFavorites flag picks delete
                // or add. The item's flag is not flipped here but later in doUpdateData, once the
                // success callback arrives.
                MatchVideoInfo item = matchVideoAdapter.getData().get(position);
                matchVideoPresenter.getMatchVideoFavoritesRequest()
                        .setVideoId(item.getVideoId());
                if (item.isFavorites())
                    matchVideoPresenter.doDelMatchVideoFavorites();
                else
                    matchVideoPresenter.doAddMatchVideoFavorites();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first page load through the loader created in initView.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetMatchVideoFavoritesPagedListSuccess(PageCallBack<List<MatchVideoInfo>> data) {
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetMatchVideoFavoritesPagedListFail(String error) {
        iLoad.onLoadFail(error);
    }

    /**
     * These general-list callbacks belong to the listener interface, but this screen only requests
     * favorites, so they do nothing.
     */
    @Override
    public void doGetMatchVideoPagedListSuccess(PageCallBack<List<MatchVideoInfo>> data) {

    }

    @Override
    public void doGetMatchVideoPagedFail(String error) {

    }

    @Override
    public void doAddMatchVideoClicksSuccess(Request request, boolean success) {
        doUpdateClick(request, success);
    }

    @Override
    public void doAddMatchVideoClicksFail(String error) {

    }

    @Override
    public void doAddMatchVideoFavoritesSuccess(Request request, boolean success) {
        doUpdateData(request, success, 1);
    }

    /**
     * Casts the request to MatchVideoFavoritesRequest to read its video id. It finds the first
     * adapter item with that id, sets its favorite flag to bFavorites (1 after add, 0 after
     * delete) and redraws the list. Nothing changes when success is false or no item matches.
     */
    public void doUpdateData(Request request, boolean success, int bFavorites) {
        if (success) {
            MatchVideoFavoritesRequest matchVideoFavoritesRequest = (MatchVideoFavoritesRequest) request;
            for (MatchVideoInfo item : matchVideoAdapter.getData()) {
                if (!item.getVideoId().equals(matchVideoFavoritesRequest.getVideoId()))
                    continue;
                // After a delete the item stays in the list and only its flag changes.
                item.setIsFavorites(bFavorites);
                matchVideoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void doAddMatchVideoFavoritesFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void doDelMatchVideoFavoritesSuccess(Request request, boolean success) {
        doUpdateData(request, success, 0);
    }

    @Override
    public void doDelMatchVideoFavoritesFail(String error) {

    }

    /**
     * On success, posts an UpdateClickEvent carrying the request on the HolyManager bus. It then
     * adds one to the click count of the first item whose id matches, so a count of 41 becomes 42;
     * on failure nothing happens.
     */
    public void doUpdateClick(Request request, boolean success) {
        if (success) {
            HolyManager.getDefault().post(new UpdateClickEvent(request));
            MatchVideoFavoritesRequest matchVideoFavoritesRequest = (MatchVideoFavoritesRequest) request;
            for (MatchVideoInfo item : matchVideoAdapter.getData()) {
                if (!item.getVideoId().equals(matchVideoFavoritesRequest.getVideoId()))
                    continue;
                item.setClickCount(item.getClickCount() + 1);
                matchVideoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
