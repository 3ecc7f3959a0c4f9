/*
 * Runs a game list page: a swipe-refresh list whose header holds an auto-scrolling ad pager and a
 * four-entry shortcut grid, with data fetched through MyVBoxPresenter. initView builds the views
 * and the SwipeRefreshLoadImpl, initEvent registers for events and item clicks, and initData sets
 * the ad place code and starts the first load. List results come back through
 * doGetAppPagedListSuccess/Fail into iLoad. The search box, the first load and a BuySuccessEvent
 * each change the presenter's shared list request (name, page id) before fetching, so later loads
 * keep whatever those calls left in it.
 */
package com.calnotec.esports.game_square.frgment;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.widget.viewpager.LoopingViewPager;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.AppCategoryActivity;
import com.calnotec.esports.game_square.activity.AppDetailsActivity;
import com.calnotec.esports.game_square.activity.GameCircleActivity;
import com.calnotec.esports.game_square.activity.OperationActivity;
import com.calnotec.esports.game_square.adapter.GameAdapter;
import com.calnotec.esports.game_square.adapter.MyVBoxAdsAdapter;
import com.calnotec.esports.game_square.adapter.OperationAdapter;
import com.calnotec.esports.game_square.bean.AppCategoryBean;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.event.BuySuccessEvent;
import com.calnotec.esports.game_square.presenter.MyVBoxPresenter;
import com.calnotec.esports.game_square.weiget.GameSquareHeadView;
import com.calnotec.esports.view.IMyVBoxView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_my_vbox)
public class MyVBoxFragment extends ESportsBaseFragment<MyVBoxPresenter> implements IMyVBoxView {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.viewGameSquareHead_layout_head)
    private GameSquareHeadView viewHead;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    /**
     * Found inside the inflated list header, not injected; its auto-scroll follows the fragment's
     * resume and pause.
     */
    private LoopingViewPager vpAds;
    private RecyclerView rlvCateGory;
    private GameAdapter gameAdapter;
    /**
     * Owns the list's loading state; the presenter's paged results are handed to it.
     */
    private SwipeRefreshLoadImpl iLoad;
    @ViewInject(R.id.gameSquareHead_et_search)
    private EditText etSearch;
    /**
     * Ad pager adapter; starts empty and is filled only by doGetAdsListSuccess.
     */
    private MyVBoxAdsAdapter adapter;

    public static MyVBoxFragment newInstance() {
        return new MyVBoxFragment();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Starts empty; rows arrive later through the paged list results.
        ArrayList<AppInfo> data = new ArrayList<>();

        viewHead.getIvLeft().setVisibility(View.GONE);
        viewHead.getTvTitle().setVisibility(View.GONE);
        // Clears the head's background image and, with the two lines above, leaves the search
        // field as the head's only visible part.
        viewHead.getIvBg().setImageDrawable(null);
        viewHead.getEtSearch().setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_20dp_dddddd));

        gameAdapter = new GameAdapter(data);
        // Inflated without a parent because addHeaderView below attaches it, so the ads and
        // shortcuts scroll with the list.
        View viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.frg_game_square_head, null);
        vpAds = viewHeader.findViewById(R.id.gameSquareHead_vp_ads);

        rlvCateGory = viewHeader.findViewById(R.id.gameSquareHead_rlv_category);
        // Four columns for the four fixed entries, so they sit in one row.
        rlvCateGory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ArrayList<AppCategoryBean> categoryBeans = new ArrayList<>();
        categoryBeans.add(new AppCategoryBean(R.mipmap.ic_hot, "热门"));
        categoryBeans.add(new AppCategoryBean(R.mipmap.ic_new, "新品"));
        categoryBeans.add(new AppCategoryBean(R.mipmap.ic_sort, "分类"));
        categoryBeans.add(new AppCategoryBean(R.mipmap.ic_circle, "游戏圈"));
        OperationAdapter categoryAdapter = new OperationAdapter(categoryBeans);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing compares the label text, so each label added above must match a branch
                // string exactly; a label with no matching branch does nothing when clicked.
                AppCategoryBean appCategoryBean = categoryAdapter.getData().get(position);
                String name = appCategoryBean.getName();
                if (name.equals("分类")) {
                    AppCategoryActivity.startActivity(getActivity());
                } else if (name.equals("热门")) {
                    // Hot and new both open OperationActivity with a null first argument and
                    // differ only by the label passed.
                    OperationActivity.startActivity(getActivity(), null, "热门");
                } else if (name.equals("新品")) {
                    OperationActivity.startActivity(getActivity(), null, "新品");
                } else if (name.equals("游戏圈")) {
                    GameCircleActivity.startActivity(getActivity());
                }
            }
        });
        rlvCateGory.setAdapter(categoryAdapter);

        gameAdapter.addHeaderView(viewHeader);
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rlvContent.setLayoutManager(layoutManager);
        // Keeps the header shown while the adapter displays its empty view, so ads and shortcuts
        // stay reachable with no games.
        gameAdapter.setHeaderAndEmpty(true);
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, gameAdapter) {
            @Override
            public void doLoadFirst() {
                // The first load fetches ads and resets to page 1 before fetching the list; later
                // loads only fetch, using the page id that getNextPage stored.
                getPresenter().doGetAdsList();
                getPresenter().getAppPagedListRequest().setPageId(1);
                getPresenter().doGetAppPagedList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetAppPagedList();
            }

            @Override
            public void getNextPage(int nextPage) {
                // Only records the page id; the request itself is sent by doLoadNotFirst.
                getPresenter().getAppPagedListRequest().setPageId(nextPage);
            }
        };

        adapter = new MyVBoxAdsAdapter(getActivity(), new ArrayList<>(), true);
        vpAds.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends a page-1 request; the name filter stays in the shared
                // request, so later pages and reloads remain filtered.
                getPresenter().getAppPagedListRequest().setName(s.toString());
                getPresenter().getAppPagedListRequest().setPageId(1);
                getPresenter().doGetAppPagedList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Paired with unRegister in onDestroy; without it doBuySuccessEvent is never delivered.
        HolyManager.getDefault().register(this);

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppInfo appInfo = gameAdapter.getData().get(position);
                AppDetailsActivity.startActivity(getActivity(), appInfo.getAppId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before doLoadFirst, which calls doGetAdsList and so uses this place code.
        getPresenter().getAdsRequest().setPlaceCode("index_top_002");
        iLoad.doLoadFirst();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed and stops again in onPause.
        vpAds.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        vpAds.pauseAutoScroll();
    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> data) {
        // A null list is ignored and the current ads stay; otherwise the list is replaced and the
        // pager reset to match it.
        if (data != null) {
            adapter.setItemList(data);
            vpAds.reset();
        }
    }

    @Override
    public void doGetAdsListFail(String error) {

    }

    @Override
    public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> data) {
        // Success and failure both go to iLoad, which decides how the page updates the list.
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetAppPagedListFail(String error) {
        iLoad.onLoadFail(error);
    }

    /**
     * 本页不请求租赁订单和商品, 这些回调不做事
     */
    @Override
    public void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> page) {

    }

    @Override
    public void doGetLeaseOrderFail(String msg) {

    }

    @Override
    public void doGetLeaseOrderDetailsSuccess(LeaseOrderBean data) {

    }

    @Override
    public void doGetLeaseOrderDetailsFail(String msg) {

    }

    @Override
    public void doGetGoodsInfoSuccess(GoodsInfo info) {

    }

    @Override
    public void doGetGoodsInfoFail(String msg) {

    }

    @Override
    public void doSubmitGoodsReturnSuccess(Boolean result) {

    }

    @Override
    public void doSubmitGoodsReturnFail(String msg) {

    }

    /**
     * Delivered on the main thread; reloads page 1 with the current name filter but does not
     * refetch ads.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doBuySuccessEvent(BuySuccessEvent event) {
        getPresenter().getAppPagedListRequest().setPageId(1);
        getPresenter().doGetAppPagedList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }
}
