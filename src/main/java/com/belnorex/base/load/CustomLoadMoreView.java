/*
 * Footer for BaseQuickAdapter load-more that points the library at its own layout. It also names
 * the child views for the loading, failed and no-more states, and those ids must exist in that
 * layout.
 */
package com.belnorex.base.load;

import com.belnorex.base.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部"加载更多"视图: 加载中 / 加载失败 / 没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.default_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.defaultLoadMore_ll_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.defaultLoadMore_tv_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.defaultLoadMore_tv_end;
    }
}
