/*
 * Shows a paged list of ShopInfo items in a white vertical list with pull to refresh. initView
 * builds a GameStoreAdapter and a SwipeRefreshLoadImpl whose callbacks set the page id on the
 * presenter's shop request and call doGetShopPageList. initData starts the first load.
 * doGetShopPageListSuccess and doGetShopPageListFail hand results back to the loader. Tapping a
 * row opens GameDispatchActivity with the shop id. The ads and hot app callbacks of
 * IGameSquareView are left empty.
 */
package com.calnotec.esports.fragment;

import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.EventAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.GameDispatchActivity;
import com.calnotec.esports.game_square.adapter.GameStoreAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.presenter.GameSquarePresenter;
import com.calnotec.esports.view.IGameSquareView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class GameShopFragment extends ESportsBaseFragment<GameSquarePresenter> implements IGameSquareView {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private SwipeRefreshLoadImpl iLoad;
    private EventAdapter eventAdapter;
    private GameStoreAdapter gameAdapter;


    public static GameShopFragment newInstance() {
        GameShopFragment fragment = new GameShopFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        eventAdapter = new EventAdapter(new ArrayList<>());
        gameAdapter = new GameStoreAdapter(new ArrayList<>());

        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvContent.setBackgroundColor(Color.WHITE);

        // The loader drives gameAdapter, so shop pages fill the list and the click handler reads
        // from the same data.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, gameAdapter) {
            @Override
            public void doLoadFirst() {
                // Resets to page 1 on every first load or refresh before requesting.
                getPresenter().getShopRequest().setPageId(1);
                getPresenter().doGetShopPageList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetShopPageList();
            }

            // Stores the next page id on the shop request; the request itself is sent only when
            // doLoadNotFirst runs.
            @Override
            public void getNextPage(int nextPage) {
                getPresenter().getShopRequest().setPageId(nextPage);
            }
        };
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The position indexes gameAdapter's current data, the same list the loader fills.
                ShopInfo shopInfo = gameAdapter.getData().get(position);
                GameDispatchActivity.startActivity(getActivity(), shopInfo.getShopId());
            }
        });
    }

    /**
     * iLoad is created in initView, which must run before this method.
     */
    @Override
    protected void initData() {
        super.initData();
        iLoad.doLoadFirst();
    }

    @Override
    public void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> data) {
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetShopPageListFail(String msg) {
        iLoad.onLoadFail(msg);
    }


    @Override
    public void doGetAdsListSuccess(List<AdsBean> data) {

    }

    @Override
    public void doGetAdsListFail(String msg) {

    }


    @Override
    public void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> data) {

    }

    @Override
    public void doGeAppHotPagedListFail(String msg) {

    }


}
