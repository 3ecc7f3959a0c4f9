/*
 * Drives a RecyclerView inside a SwipeRefreshLayout through the first load, paged load-more, and
 * the empty and error states of a BaseQuickAdapter. The constructor wires swipe and load-more
 * listeners to doLoadFirst and doLoadNotFirst, which subclasses override to fetch data. Results
 * come back through onLoadSuccess or onLoadFail. These update the adapter's rows, its load-more
 * footer and the placeholder shown while the list is empty. mFirstLoadSuccess is set by the first
 * success and changes how swipes and later failures are shown.
 */
package com.belnorex.base.load;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.BaseApplication;
import com.belnorex.base.R;

import java.util.List;

public abstract class SwipeRefreshLoadImpl implements IRefreshLoad, IRefreshView, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mLayoutRefresh;
    private Context mContext;
    private BaseQuickAdapter mAdapter;
    /**
     * Stays false until a load succeeds and is never reset afterwards.
     */
    private boolean mFirstLoadSuccess = false;

    private int viewLoad = R.layout.default_view_loading;
    private int viewEmpty = R.layout.default_view_empty;
    private int viewError = R.layout.default_view_error;

    public SwipeRefreshLoadImpl(RecyclerView mRecyclerView, SwipeRefreshLayout mLayoutRefresh, BaseQuickAdapter mAdapter) {
        this.mRecyclerView = mRecyclerView;
        // This context later inflates the empty and error layouts.
        this.mContext = mRecyclerView.getContext();
        this.mLayoutRefresh = mLayoutRefresh;
        this.mAdapter = mAdapter;
        init();
    }

    /**
     * Called with page + 1 after each successful page that is not judged the last one; it does
     * nothing unless overridden.
     */
    public void getNextPage(int page) {
    }

    @Override
    public int getEmptyResource() {
        // -1 means no image, so showEmptyView hides the empty-state icon.
        return -1;
    }

    @Override
    public String getEmptyText() {
        return BaseApplication.getINSTANCE().getString(R.string.no_data);
    }

    public void doLoadFirst() {
    }

    public void doLoadNotFirst() {
    }

    // IRefreshLoad / IRefreshView 的方法转到本类的同义方法
    @Override
    public void onLoadFirst() {
        doLoadFirst();
    }

    @Override
    public void onLoadNotFirst() {
        doLoadNotFirst();
    }

    @Override
    public void onNextPage(int nextPage) {
        getNextPage(nextPage);
    }

    @Override
    public void doShowLoadView() {
        showLoadView();
    }

    @Override
    public void doShowEmptyView() {
        showEmptyView();
    }

    private void init() {
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //只有刷新加载完成前加载默认加载框
                if (!mFirstLoadSuccess) {
                    // Shows the loading placeholder only while nothing has loaded yet, so later
                    // pulls keep existing rows on screen.
                    showLoadView();
                }
                doLoadFirst();
            }
        });

        mAdapter.setEnableLoadMore(true);
        // Reaching the end of the list calls doLoadNotFirst, which subclasses use to fetch the
        // next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                doLoadNotFirst();
            }
        }, mRecyclerView);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        iniAnimation();

        //首次加载，data为空，但设置了empty view,默认会显示empty，可以在EMPTY出手动隐藏，或者此处设置headerEnable
        mAdapter.setHeaderFooterEmpty(true, true);

        // The adapter is attached only after its listeners, footer view and animation are
        // configured.
        mRecyclerView.setAdapter(mAdapter);

        //显示加载页
        showLoadView();
    }

    /**
     * 加载动画
     */
    protected void iniAnimation() {
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Items slide in only the first time they appear, not when they are rebound.
        mAdapter.isFirstOnly(true);
    }


    @Override
    public <T> void onLoadSuccess(BasePageCallBack<List<T>> callBack) {
        // All paging information comes from the callback, so the end is judged by comparing page
        // with total_page.
        doLoadSuccess(null, -1, callBack, false);
    }

    /**
     * Fills the callback from the raw list, and the end is judged by size. For example, page 2
     * with 7 items and pageSize 10 means there are no more pages.
     */
    public <T> void onLoadSuccess(List<T> list, int page, int pageSize, BasePageCallBack<List<T>> callBack) {
        callBack.setPage(page);
        callBack.setSize(list.size());
        callBack.setLists(list);
        doLoadSuccess(list, pageSize, callBack, true);
    }

    //根据页数是否到达总页数来判断是否没有更多数据了
    private <T> boolean isNoDataByCallback(BasePageCallBack<List<T>> callBack) {
        // The end is found once the page reaches or passes total_page.
        return callBack.getPage() >= callBack.getTotal_page();
    }

    //根据size是否不足pageSize来判断是否没有更多数据了
    private <T> boolean isNoDataBySize(List<T> values, int pageSize) {
        // A full page, whose size equals pageSize, is treated as possibly followed by more.
        return values.size() < pageSize;
    }

    /**
     * values and pageSize are read only when isSize is true. Otherwise they may be null and -1.
     */
    private <T> void doLoadSuccess(List<T> values, int pageSize, BasePageCallBack<List<T>> callBack, boolean isSize) {
        //标记第一次加载成功
        mFirstLoadSuccess = true;

        //加载成功，关闭加载更多动画
        mAdapter.loadMoreComplete();

        //设置刷新不可见
        mLayoutRefresh.setRefreshing(false);

        //加载成功页
        if (callBack.getPage() == 1) {
            //这时，isFirstOnly可看到效果
            mAdapter.setNewData(callBack.getLists());

            // Page 1 replaces all rows, so a refresh drops earlier pages. Load-more is then
            // switched off if this first page is already the last.
            if (isSize ? isNoDataBySize(values, pageSize) : isNoDataByCallback(callBack)) {
                mAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.setEnableLoadMore(true);
                getNextPage(callBack.getPage() + 1);
            }
        } else {
            // Later pages append their rows, and a null list adds nothing. The footer still ends,
            // or the next page is still requested.
            if (isSize ? isNoDataBySize(values, pageSize) : isNoDataByCallback(callBack)) {
                if (callBack.getLists() != null) {
                    mAdapter.addData(callBack.getLists());
                }
                //没有更多数据了，不再再触发加载更多
                mAdapter.loadMoreEnd(false);
            } else {
                if (callBack.getLists() != null) {
                    mAdapter.addData(callBack.getLists());
                }
                getNextPage(callBack.getPage() + 1);
            }
        }

        //显示无数据
        showEmptyView();

    }

    @Override
    public void onLoadFail(String msg) {
        // Read before setRefreshing(false), because that call clears the state this branch depends
        // on.
        boolean wasRefreshing = mLayoutRefresh.isRefreshing();
        mLayoutRefresh.setRefreshing(false);
        if (wasRefreshing) {
            setErrorView(msg);
        } else if (mFirstLoadSuccess) {
            // After a first success with load-more on, the footer shows its failure state instead
            // of replacing the list.
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.loadMoreFail();
            } else {
                setErrorView(msg);
            }
        } else {
            setErrorView(msg);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the error layout's refresh button gets this listener, in setErrorView.
        if (id == R.id.defaultError_btn_refresh) {
            showLoadView();
            doLoadFirst();
        }
    }

    public void showLoadView() {
        mAdapter.setEmptyView(viewLoad, mRecyclerView);
    }

    public void showEmptyView() {
        // Does nothing when rows exist, so the placeholder changes only for an empty list.
        if (mAdapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(viewEmpty, null);
            TextView tv_Empty = emptyView.findViewById(R.id.defaultEmpty_tv_empty);
            ImageView iv_Empty = emptyView.findViewById(R.id.defaultEmpty_iv_empty);
            tv_Empty.setText(getEmptyText());
            if (getEmptyResource() == -1) {
                iv_Empty.setVisibility(View.GONE);
            } else {
                iv_Empty.setVisibility(View.VISIBLE);
                iv_Empty.setImageResource(getEmptyResource());
            }
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void setErrorView(String msg) {
        // With rows present the message appears as a toast, so loaded data stays visible.
        if (mAdapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(viewError, null);
            TextView tv_error = emptyView.findViewById(R.id.defaultError_tv_error);
            Button btn_refresh = emptyView.findViewById(R.id.defaultError_btn_refresh);
            // A click here restarts from the loading view and the first load.
            btn_refresh.setOnClickListener(this);
            tv_error.setText(msg == null ? "" : msg);
            mAdapter.setEmptyView(emptyView);
        } else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }

    }

}
