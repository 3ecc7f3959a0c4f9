/*
 * Shows a paged list of forum posts tied to the current user's likes, and opens post details when
 * a row child view is tapped. The presenter holds a request object that carries the user id and
 * the page id, and the loader hooks change that request before or instead of fetching. initData
 * sets the user id and then starts the first load. Results come back through the success and fail
 * callbacks into the same SwipeRefreshLoadImpl.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.AppForumByReLikedAdapter;
import com.calnotec.esports.game_square.bean.AppForumByReLikedListInfo;
import com.calnotec.esports.game_square.presenter.AppForumByReLikedPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.view.IAppForumByReLikedView;

import java.util.ArrayList;
import java.util.List;

@Title(R.string.by_liked)
@ContentView(R.layout.view_refresh_recyclerview)
public class AppForumByReLikedListActivity extends ESportsBaseActivity<AppForumByReLikedPresenter> implements IAppForumByReLikedView {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private AppForumByReLikedAdapter adapter;
    private SwipeRefreshLoadImpl iLoad;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppForumByReLikedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the divider line under the base title bar.
        viewBaseHead.getViewLine().setVisibility(View.VISIBLE);
        adapter = new AppForumByReLikedAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        // The three hooks share one request: doLoadFirst resets it to page 1, getNextPage only
        // stores a page number, and doLoadNotFirst fetches whatever page is stored.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, adapter) {
            @Override
            public void doLoadFirst() {
                // The page id is reset before the fetch so that a pull-to-refresh starts at page 1
                // again. For example, if page 3 was last requested, it goes back to 1.
                getPresenter().getAppForumByReLikedRequest().setPageId(1);
                getPresenter().doGetAppForumByReLikedList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetAppForumByReLikedList();
            }

            @Override
            public void getNextPage(int nextPage) {
                // This hook only stores the page number and issues no request itself, so that page
                // is fetched by a later doLoadNotFirst call.
                getPresenter().getAppForumByReLikedRequest().setPageId(nextPage);
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // The user id must be on the request before doLoadFirst, because every fetch sends this
        // same request object.
        getPresenter().getAppForumByReLikedRequest().setUserId(UserManager.getInstance().getUserId());
        iLoad.doLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The listener reacts to taps on child views of a row, not to taps on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw BaseQuickAdapter parameter is shadowed, so the typed outer adapter field
                // is used and its item is cast to the list's bean type.
                AppForumByReLikedListInfo appForumByReLikedListInfo = (AppForumByReLikedListInfo) AppForumByReLikedListActivity.this.adapter.getData().get(position);
                AppForumDetailsActivity.startActivity(AppForumByReLikedListActivity.this, appForumByReLikedListInfo.getForumId());
            }
        });
    }

    @Override
    public void doGetAppForumByReLikedListSuccess(PageCallBack<List<AppForumByReLikedListInfo>> listPageCallBack) {
        // The presenter already returns a PageCallBack, so it is passed straight to the loader.
        iLoad.onLoadSuccess(listPageCallBack);
    }

    @Override
    public void doGetAppForumByReLikedListFail(String msg) {
        iLoad.onLoadFail(msg);
    }
}
