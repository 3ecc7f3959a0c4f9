/*
 * Runs a RecyclerView list with pull-to-refresh and paged load-more, and swaps the adapter's
 * empty-view slot between the loading, empty and error layouts. The caller's IRefreshLoad gets
 * onLoadFirst for a pull or an error-button tap, onLoadNotFirst for a load-more request, and
 * onNextPage with the following page number after a page that has more to come. The caller reports
 * each result back through onLoadSuccess or onLoadFail, which update the rows, the refresh spinner
 * and the load-more footer. mFirstLoadSuccess is set on the first success and never cleared; it
 * decides whether a refresh shows the loading view and how a failure is shown.
 */
package com.belnorex.base.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.BaseApplication;
import com.belnorex.base.R;

import java.util.List;

/**
 * <p><b>Package:</b> com.belnorex.base.load </p>
 * <p><b>Classname:</b> HolyRefreshLoadView </p>
 * <p><b>RecycleView</b>：带刷新和加载，支持空视图（加载中、加载失败、无数据）切换</p>
 * <ul>
 * 需要依赖：
 * <li>SwipeRefreshLayout</li>
 * <li>RecyclerView</li>
 * <li>BaseQuickAdapter</li>
 * </ul>
 */
public class HolyRefreshLoadView implements IRefreshView, View.OnClickListener {
    private Context mContext;// 上下文
    private boolean mFirstLoadSuccess = false;// 是否第一次加载成功
    private SwipeRefreshLayout mLayoutRefresh;// 刷新组件
    private RecyclerView mRecyclerView;//列表
    private BaseQuickAdapter mAdapter;// 列表适配器
    /**
     * These layouts fill the adapter's empty-view slot. The empty and error layouts must contain
     * the ids that doShowEmptyView and setErrorView look up.
     */
    private int viewLoad = R.layout.default_view_loading;//自定义加载视图
    private int viewEmpty = R.layout.default_view_empty;// 自定义空数据视图
    private int viewError = R.layout.default_view_error;// 自定义错误数据视图
    /**
     * May stay null. Each call on it is guarded, so without it pulls and load-more requests only
     * change the views.
     */
    private IRefreshLoad mRefreshLoad = null;// 刷新加载监听

    public void setRefreshLoad(IRefreshLoad mRefreshLoad) {
        this.mRefreshLoad = mRefreshLoad;
    }

    public IRefreshLoad getRefreshLoad() {
        return mRefreshLoad;
    }

    /**
     * 获得空数据的文字，这里供子类可以灵活调用
     */
    @Override
    public String getEmptyText() {
        return BaseApplication.getINSTANCE().getString(R.string.no_data);
    }

    /**
     * 子类实现后，列表中会使用
     *
     * @return 空数据后显示的图片
     */
    @Override
    public int getEmptyResource() {
        // doShowEmptyView reads -1 as "no image"; override this to return a drawable id.
        return -1;
    }

    /**
     * Takes the context from the RecyclerView and completes setup in init, so the list starts out
     * showing the loading layout.
     */
    public HolyRefreshLoadView(final RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutRefresh = swipeRefreshLayout;
        mAdapter = adapter;

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // 设置刷新监听
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 保证刷新第一页能够可以触发 加载中视图
                if (!mFirstLoadSuccess) {
                    doShowLoadView();
                }
                if (mRefreshLoad != null) {
                    mRefreshLoad.onLoadFirst();
                }
            }
        });

        // 设置显示加载更多
        mAdapter.setEnableLoadMore(true);
        // 设置加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mRefreshLoad != null) {
                    mRefreshLoad.onLoadNotFirst();
                }
            }
        }, mRecyclerView);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Runs during construction, so an override executes before any subclass field initializers
        // have run.
        iniAnimation();

        // 给适配器添加Header、Footer
        mAdapter.setHeaderFooterEmpty(true, true);
        // 设置列表适配器
        mRecyclerView.setAdapter(mAdapter);

        // 初始化就显示加载第一页
        doShowLoadView();
    }

    /**
     * Protected hook; override it to change the item animation.
     */
    protected void iniAnimation() {
        // 增加动画（因为，添加了对Head的支持，所以默认动画会无效）
        mAdapter.openLoadAnimation(3); //默认为渐显效果
        // 只执行一次动画，不设置的话滑动会反复执行动画
        mAdapter.isFirstOnly(true);
    }

    /**
     * 数据加载成功
     *
     * @param callBack 数据回调
     * @param <T>      数据类型
     */
    @Override
    public <T> void onLoadSuccess(BasePageCallBack<List<T>> callBack) {
        // End of data is judged from the callback's page and total_page: for example, page 3 with
        // total_page 3 ends paging.
        doLoadSuccess(null, -1, callBack, false);
    }

    /**
     * 数据加载成功
     *
     * @param nowList  当前数据
     * @param pageNo   当前页
     * @param pageSize 当前页数量
     * @param callBack 数据回调
     * @param <T>      数据类型
     */
    public <T> void onLoadSuccess(List<T> nowList, int pageNo, int pageSize, BasePageCallBack<List<T>> callBack) {
        // Overwrites the callback's page, size and lists from the arguments, so a null nowList
        // throws here. End of data is then judged by row count.
        callBack.setPage(pageNo);
        callBack.setSize(nowList.size());
        callBack.setLists(nowList);
        doLoadSuccess(nowList, pageSize, callBack, true);
    }

    /**
     * 通过接口返回的总数据页判断是否加载完了
     */
    private <T> boolean isNoDataByCallback(BasePageCallBack<List<T>> callBack) {
        // The end is found once the page reaches or passes total_page.
        return callBack.getPage() >= callBack.getTotal_page();
    }

    /**
     * 通过当前页数据数量判断是否加载完了
     */
    private <T> boolean isNoDataBySize(List<T> nowList, int pageSize) {
        // Example: with pageSize 10, 7 rows give 7 < 10, which is the last page. Exactly 10 rows
        // count as "maybe more", so one more page is requested.
        return nowList.size() < pageSize;
    }

    /**
     * 加载成功
     *
     * @param pageSize 单页数量
     * @param callBack 数据回调
     */
    private <T> void doLoadSuccess(List<T> nowList, int pageSize, BasePageCallBack<List<T>> callBack, boolean isBySize) {
        // Never reset. From here on, a failure with load-more enabled only marks the footer
        // failed.
        mFirstLoadSuccess = true;

        // 结束加载更多
        mAdapter.loadMoreComplete();
        //数据设置
        mLayoutRefresh.setRefreshing(false);

        // Page 1 replaces all rows; any other page appends to them.
        if (callBack.getPage() == 1) {// 加载第一页
            mAdapter.setNewData(callBack.getLists());
            // 判断是否要结束刷新
            if (isBySize ? isNoDataBySize(nowList, pageSize) : isNoDataByCallback(callBack)) {
                // Example by callback: page 1 of total_page 1 disables load-more, while page 1 of
                // 3 enables it and calls onNextPage(2).
                mAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.setEnableLoadMore(true);
                if (mRefreshLoad != null) {
                    mRefreshLoad.onNextPage(callBack.getPage() + 1);
                }
            }
        } else { // 加载非第一页
            // 判断是否要结束刷新
            if (isBySize ? isNoDataBySize(nowList, pageSize) : isNoDataByCallback(callBack)) {
                // On the last page, any rows that came are appended and the end footer is shown.
                if (callBack.getLists() != null)
                    mAdapter.addData(callBack.getLists());
                // 结束加载更多
                mAdapter.loadMoreEnd(false);
            } else {
                if (callBack.getLists() != null)
                    mAdapter.addData(callBack.getLists());
                if (mRefreshLoad != null) {
                    // For example, page 2 of 5 asks for page 3.
                    mRefreshLoad.onNextPage(callBack.getPage() + 1);
                }
            }
        }

        // Runs after every success but acts only when the adapter holds no rows, so an empty page
        // 1 shows the empty layout.
        doShowEmptyView();
    }

    /**
     * 加载数据失败
     *
     * @param errorTxt 展示消息
     */
    @Override
    public void onLoadFail(String errorTxt) {
        // Must be read before setRefreshing(false) clears it; swapping the two lines would send
        // every failure down the non-refresh branch.
        boolean refreshing = mLayoutRefresh.isRefreshing();
        //数据设置
        mLayoutRefresh.setRefreshing(false);

        // 数据加载失败
        if (refreshing) {//当前在刷新
            setErrorView(errorTxt);//任何时候都显示错误布局
        } else {
            // With no refresh running: after a first success, a failure while load-more is enabled
            // marks the footer failed. With load-more disabled, or before any success, the error
            // layout is used.
            if (mFirstLoadSuccess) {
                // 已经不是第一次刷新了
                if (mAdapter.isLoadMoreEnable()) {
                    // 加载失败了
                    mAdapter.loadMoreFail();
                } else {
                    //整个列表失败了
                    setErrorView(errorTxt);
                }
            } else {
                //第一次就加载失败了
                setErrorView(errorTxt);
            }
        }
    }

    /**
     * 错误页面刷新按钮触发
     */
    @Override
    public void onClick(View v) {
        // This listener is registered only on the error layout's button, in setErrorView. It does
        // not start the spinner, so a failure after this retry goes through the non-refreshing
        // branch of onLoadFail.
        if (v.getId() == R.id.defaultError_btn_refresh) {
            // 保证刷新第一页能够可以触发 加载中视图
            doShowLoadView();
            if (mRefreshLoad != null) {
                mRefreshLoad.onLoadFirst();
            }
        }
    }

    /**
     * 进入加载视图
     */
    @Override
    public void doShowLoadView() {
        // Replaces whatever empty or error layout the slot held.
        mAdapter.setEmptyView(viewLoad, mRecyclerView);
    }

    @Override
    public void doShowEmptyView() {
        // Does nothing when rows exist, leaving the slot's previous content in place.
        if (mAdapter.getData().size() == 0) {
            View view = LayoutInflater.from(mContext).inflate(viewEmpty, null);
            TextView tvNull = view.findViewById(R.id.defaultEmpty_tv_empty);
            ImageView ivNull = view.findViewById(R.id.defaultEmpty_iv_empty);

            tvNull.setText(getEmptyText());

            // -1 hides the image; any other value is set as its resource. Note that
            // getEmptyResource is called twice.
            if (getEmptyResource() == -1) {
                ivNull.setVisibility(View.GONE);
            } else {
                ivNull.setVisibility(View.VISIBLE);
                ivNull.setImageResource(getEmptyResource());
            }

            mAdapter.setEmptyView(view);
        }
    }

    /**
     * 设置错误提示
     *
     * @param msg 展示信息
     */
    @Override
    public void setErrorView(String msg) {
        // With rows on screen, the message is shown as a toast and the rows stay. In the layout, a
        // null message becomes an empty string.
        if (mAdapter.getData().size() == 0) {//列表为空，替换列表布局
            View view = LayoutInflater.from(mContext).inflate(viewError, null);
            TextView tvNull = view.findViewById(R.id.defaultError_tv_error);
            Button btnRefresh = view.findViewById(R.id.defaultError_btn_refresh);

            // The button tap is handled in onClick.
            btnRefresh.setOnClickListener(this);

            tvNull.setText(msg == null ? "" : msg);

            mAdapter.setEmptyView(view);
        } else {//列表有数据，弹提示
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

}
