/*
 * Shows a paged list in a pull-to-refresh RecyclerView and opens a detail screen for a tapped
 * item. initView builds the adapter and a HolyRefreshLoadView whose RefreshLoader asks the
 * presenter for the list. initData writes the current user id into the presenter's request object
 * and starts the first load. The presenter answers through the listener methods, which hand the
 * page or error to iLoad. initData uses iLoad, so it needs initView to have run first.
 */
package com.calnotec.esports.game_square.frgment;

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
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.AppForumDetailsActivity;
import com.calnotec.esports.game_square.adapter.AppForumByReLikedAdapter;
import com.calnotec.esports.game_square.bean.AppForumByReLikedListInfo;
import com.calnotec.esports.game_square.model.IAppForumByReLikedModel;
import com.calnotec.esports.game_square.presenter.AppForumByReLikedPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class AppForumByReLikedListFragment extends ESportsBaseFragment<AppForumByReLikedPresenter> implements IAppForumByReLikedModel.IAppForumByReLikedModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private HolyRefreshLoadView iLoad;
    private AppForumByReLikedAdapter adapter;

    public static AppForumByReLikedListFragment newInstance() {
        return new AppForumByReLikedListFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new AppForumByReLikedAdapter(new ArrayList<>());
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.color_202329)));
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // The loader is given the presenter's request object, the same one initData fills with the
        // user id. Each load then calls the presenter to fetch with it.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getAppForumByReLikedRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetAppForumByReLikedList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before onLoadFirst so the very first request already carries the user id.
        getPresenter().getAppForumByReLikedRequest().setUserId(UserManager.getInstance().getUserId());
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Only child-view clicks are handled. The item is read from the fragment's adapter field
        // by position, and its forumId opens the detail screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AppForumByReLikedListInfo appForumReplyListInfo = AppForumByReLikedListFragment.this.adapter.getData().get(position);
                AppForumDetailsActivity.startActivity(getActivity(), appForumReplyListInfo.getForumId());
            }
        });
    }

    @Override
    public void doGetAppForumByReLikedListSuccess(PageCallBack<List<AppForumByReLikedListInfo>> tCallBackPaged) {
        iLoad.onLoadSuccess(tCallBackPaged);
    }

    @Override
    public void doGetAppForumByReLikedListFail(String msg) {
        iLoad.onLoadFail(msg);
    }
}
