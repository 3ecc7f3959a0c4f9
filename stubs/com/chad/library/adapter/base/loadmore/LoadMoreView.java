// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.LoadMoreView).
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 加载更多的底部视图：子类给出布局和其中“加载中 / 加载失败 / 没有更多”三个视图的 id，
 * 适配器按状态切换显示。
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        mStatus = status;
    }

    public int getLoadMoreStatus() {
        return mStatus;
    }

    public void convert(BaseViewHolder holder) {
        // The loading view shows in STATUS_DEFAULT as well here, unlike the library, which hides
        // all three views in that status.
        show(holder, getLoadingViewId(), mStatus == STATUS_DEFAULT || mStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
