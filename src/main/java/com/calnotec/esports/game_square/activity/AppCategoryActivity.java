/*
 * Shows app categories in a two-column grid and opens OperationActivity for the category that is
 * tapped. initView builds the list and a SwipeRefreshLoadImpl whose load hooks all ask the
 * presenter for the category list. initData starts the first load. The presenter reports back
 * through doGetAppCategoryListSuccess or doGetAppCategoryListFail, and both hand the outcome to
 * that same loader.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.CategoryAdapter;
import com.calnotec.esports.game_square.bean.AppCategoryBean;
import com.calnotec.esports.game_square.presenter.AppCategoryPresenter;
import com.calnotec.esports.game_square.weiget.GameSquareHeadView;
import com.calnotec.esports.view.IAppCategoryView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_game_square)
public class AppCategoryActivity extends ESportsBaseActivity<AppCategoryPresenter> implements IAppCategoryView {


    @ViewInject(R.id.viewGameSquareHead_layout_head)
    private GameSquareHeadView viewHead;
    @ViewInject(R.id.gameSquareHead_et_search)
    private EditText etSearch;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private CategoryAdapter adapter;
    private SwipeRefreshLoadImpl iLoad;

    /**
     * Opens this screen from any Context; it needs no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared game-square header includes a search box, and this screen hides it.
        etSearch.setVisibility(View.GONE);

        // The base title bar is hidden because viewHead supplies the title and the back action
        // instead.
        setTitleVisibility(View.GONE);
        viewHead.setTitle(getString(R.string.category));
        viewHead.setLeftOnClick(v -> AppCategoryActivity.this.finish());

        // 分类
        adapter = new CategoryAdapter(new ArrayList<>());
        // 16dp is converted to pixels once and reused for the grid gaps and the list's left and
        // right padding, so the outer margins match the inner gaps.
        int dimension = DensityUtil.dip2px(this, 16);
        // The divider's span count of 2 has to match the GridLayoutManager's two columns below.
        RecyclerViewGridDivider recyclerViewGridDivider = new RecyclerViewGridDivider(2, dimension, dimension);
        rlvContent.addItemDecoration(recyclerViewGridDivider);
        rlvContent.setPadding(dimension, 0, dimension, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rlvContent.setLayoutManager(layoutManager);

        // All three hooks make the same unpaged request, and getNextPage ignores nextPage, so each
        // refresh or further load fetches the whole category list again.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, adapter) {
            @Override
            public void doLoadFirst() {
                getPresenter().doGetAppCategoryList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetAppCategoryList();
            }

            @Override
            public void getNextPage(int nextPage) {
                getPresenter().doGetAppCategoryList();
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initView, which created iLoad, and triggers the first fetch.
        iLoad.doLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The row's bean is read from the adapter by position, and its category id and name are
        // passed on to OperationActivity.
        adapter.setOnItemClickListener((adapter2, view, position) -> {
            AppCategoryBean bean = adapter.getData().get(position);
            OperationActivity.startActivity(AppCategoryActivity.this, bean.getCategoryId(), bean.getName());
        });
    }

    @Override
    public void doGetAppCategoryListSuccess(List<AppCategoryBean> list) {
        // The presenter returns a plain list, so it is wrapped in a PageCallBack through resetPage
        // because the loader only accepts that type.
        PageCallBack<List<AppCategoryBean>> pageCallBack = new PageCallBack<>();
        pageCallBack.resetPage(list);
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetAppCategoryListFail(String msg) {
        // The failure message is handed to the loader as is, so it can end the refresh state.
        iLoad.onLoadFail(msg);
    }
}
