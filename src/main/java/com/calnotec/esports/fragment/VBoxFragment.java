/*
 * Shows a searchable, filtered, paged list of apps, and opens the app details screen when a row is
 * tapped. The method name and the payType, isBuy and sort filters arrive as fragment arguments
 * from newInstance. initBundle copies them into fields, and initData writes them into the
 * presenter's app paged list request before the first load. The loader, the keyboard search
 * action, a BuySuccessEvent and resetData all go through MyVBoxPresenter.doGetAppPagedList. Its
 * result comes back through doGetAppPagedListSuccess or doGetAppPagedListFail to iLoad. The
 * fragment registers with HolyManager in initEvent and unregisters in onDestroy.
 */
package com.calnotec.esports.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.AppDetailsActivity;
import com.calnotec.esports.game_square.adapter.GameAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.event.BuySuccessEvent;
import com.calnotec.esports.game_square.model.IMyVBoxModel;
import com.calnotec.esports.game_square.presenter.MyVBoxPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview4)
public class VBoxFragment extends ESportsBaseFragment<MyVBoxPresenter> implements IMyVBoxModel.IMyVBoxModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.et_search)
    private EditText etSearch;
    private GameAdapter gameAdapter;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private HolyRefreshLoadView iLoad;
    /**
     * Presenter method name taken from the arguments. initData passes it to the presenter before
     * any request is sent.
     */
    private String method;
    /**
     * newInstance always stores all four keys, so initBundle replaces these defaults with the
     * caller's values.
     */
    private int payType = 0;
    private int isBuy = 0;
    private int sort = 1;

    /**
     * All four values go into the arguments bundle, so they survive the fragment being recreated.
     * initBundle reads them back under the same keys.
     */
    public static VBoxFragment newInstance(String method , int payType, int isBuy, int sort) {
        VBoxFragment newFragment = new VBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putInt("payType", payType);
        bundle.putInt("isBuy", isBuy);
        bundle.putInt("sort", sort);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initBundle() {
        method = getArguments().getString("method");
        payType = getArguments().getInt("payType");
        isBuy = getArguments().getInt("isBuy");
        sort = getArguments().getInt("sort");
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        gameAdapter = new GameAdapter(new ArrayList());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, gameAdapter);
        // onLoad sends the request with whatever name, filters and page number the other paths
        // have left in it.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getAppPagedListRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetAppPagedList();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String title = etSearch.getText().toString();
                    // An empty query sends no request, and any earlier name stays in the request.
                    // A non-empty query resets to page 1 and fetches directly through the
                    // presenter, not through iLoad's loader.
                    if (!TextUtils.isEmpty(title)) {
                        getPresenter().getAppPagedListRequest().setName(title);
                        getPresenter().getAppPagedListRequest().setPageId(1);
                        getPresenter().doGetAppPagedList();
                    }
                    // Returning true consumes the search action, even when the query was empty.
                    return true;
                }
                return false;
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
                // The tapped AppInfo is taken from the adapter's data by position, and only its
                // app id is passed to AppDetailsActivity.
                AppInfo info = (AppInfo) gameAdapter.getData().get(position);
                AppDetailsActivity.startActivity(getActivity(), info.getAppId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The method and filters must be set before onLoadFirst so that the first request carries
        // them. Text already in the search box is applied too, while an empty box leaves the name
        // untouched.
        getPresenter().setMethod(method);
        getPresenter().getAppPagedListRequest().setPayType(payType);
        getPresenter().getAppPagedListRequest().setIsBuy(isBuy);
        getPresenter().getAppPagedListRequest().setSort(sort);
        String title = etSearch.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            getPresenter().getAppPagedListRequest().setName(title);
        }
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetGoodsInfoSuccess(GoodsInfo iPageImpl) {

    }

    @Override
    public void doGetGoodsInfoFail(String errMessage) {

    }

    @Override
    public void doSubmitGoodsReturnSuccess(Boolean iPageImpl) {

    }

    @Override
    public void doSubmitGoodsReturnFail(String errMessage) {

    }

    @Override
    public void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> iPageImpl) {

    }

    @Override
    public void doGetLeaseOrderFail(String errMessage) {

    }

    @Override
    public void doGetLeaseOrderDetailsSuccess(LeaseOrderBean data) {

    }

    @Override
    public void doGetLeaseOrderDetailsFail(String errMessage) {

    }

    @Override
    public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> iPageImpl) {
        iLoad.onLoadSuccess(iPageImpl);
    }

    @Override
    public void doGetAppPagedListFail(String errMessage) {
        iLoad.onLoadFail(errMessage);
    }

    /**
     * Delivered on the main thread after a purchase. It restarts from page 1, keeping the current
     * filters and name.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doBuySuccessEvent(BuySuccessEvent event) {
        getPresenter().getAppPagedListRequest().setPageId(1);
        getPresenter().doGetAppPagedList();
    }

    /**
     * Replaces the three filters, clears the name in both the request and the search box, and
     * reloads from page 1. For example, resetData(1, 0, 2) sends payType 1, isBuy 0, sort 2,
     * pageId 1 and an empty name. Clearing the box does not start a search by itself, because only
     * the search action does that.
     */
    public void resetData(int payType, int isBuy, int sort){
        getPresenter().getAppPagedListRequest().setPayType(payType);
        getPresenter().getAppPagedListRequest().setIsBuy(isBuy);
        getPresenter().getAppPagedListRequest().setSort(sort);
        getPresenter().getAppPagedListRequest().setPageId(1);
        getPresenter().getAppPagedListRequest().setName("");
        etSearch.setText("");
        getPresenter().doGetAppPagedList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so HolyManager stops delivering
        // BuySuccessEvent to this fragment.
        HolyManager.getDefault().unRegister(this);
    }
}
