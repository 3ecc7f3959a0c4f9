/*
 * Shows a searchable, pull-to-refresh, paged list of apps for one category and opens an app's
 * details when an item is tapped. The category id and name arrive as Intent extras. The id, and
 * later the search text and page number, are written into the presenter's shared paged-list
 * request, and every load goes through doGetAppPagedList. The presenter answers through
 * doGetAppPagedListSuccess or doGetAppPagedListFail, which hand the result to the
 * SwipeRefreshLoadImpl. A BuySuccessEvent on the HolyManager bus reloads from the first page while
 * the activity is registered, from initEvent until onDestroy.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.GameAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.event.BuySuccessEvent;
import com.calnotec.esports.game_square.presenter.OperationPresenter;
import com.calnotec.esports.game_square.weiget.GameSquareHeadView;
import com.calnotec.esports.view.IOperationView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_game_square)
public class OperationActivity extends ESportsBaseActivity<OperationPresenter> implements IOperationView {
    @ViewInject(R.id.viewGameSquareHead_layout_head)
    private GameSquareHeadView layoutHead;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.gameSquareHead_et_search)
    private EditText etSearch;

    private GameAdapter gameAdapter;
    private SwipeRefreshLoadImpl iLoad;


    /**
     * Static launcher. The extra keys written here are the ones initIntent reads back, so both
     * sides must use the same keys.
     */
    public static void startActivity(Context context, Integer categoryId, String categoryName) {
        Intent intent = new Intent(context, OperationActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // Falls back to -1 when the categoryId extra is absent, and that value is still written
        // into the request as the category filter.
        int categoryId = getIntent().getIntExtra("categoryId", -1);
        getPresenter().getAppPagedListRequest().setCategoryId(categoryId);
        String categoryName = AppUtils.getString(getIntent().getStringExtra("categoryName"));
        layoutHead.setTitle(categoryName);

        //分类名为"新品"时改用 getAppPagedList 请求方法
        if (categoryName.equals("新品")) {
            getPresenter().setMethod("getAppPagedList");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleVisibility(View.GONE);

        gameAdapter = new GameAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setBackgroundColor(Color.WHITE);
        gameAdapter.setHeaderAndEmpty(true);

        // Each loader hook only edits the presenter's request and starts a fetch. A first load
        // resets pageId to 1. A later load reuses whatever page getNextPage last stored:
        // getNextPage(3) followed by doLoadNotFirst requests page 3.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, gameAdapter) {
            @Override
            public void doLoadFirst() {
                getPresenter().getAppPagedListRequest().setPageId(1);
                getPresenter().doGetAppPagedList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetAppPagedList();
            }

            @Override
            public void getNextPage(int nextPage) {
                getPresenter().getAppPagedListRequest().setPageId(nextPage);
            }
        };

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change, including clearing the box, sets the name filter and restarts
                // from page 1. The results therefore follow the current text instead of being
                // appended to pages fetched for older text.
                getPresenter().getAppPagedListRequest().setName(charSequence.toString());

                getPresenter().getAppPagedListRequest().setPageId(1);
                getPresenter().doGetAppPagedList();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering here lets doBuySuccessEvent receive events. It is paired with unRegister in
        // onDestroy.
        HolyManager.getDefault().register(this);

        layoutHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item in the adapter's current data and passes only its app
                // id to the details screen.
                AppInfo appInfo = gameAdapter.getData().get(position);
                AppDetailsActivity.startActivity(OperationActivity.this, appInfo.getAppId());
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // Starts the first fetch, for page 1.
        iLoad.doLoadFirst();
    }

    @Override
    public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> data) {
        // Both callbacks forward the result to the loader so it can show the page or the error.
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetAppPagedListFail(String error) {
        iLoad.onLoadFail(error);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doBuySuccessEvent(BuySuccessEvent buySuccessEvent) {
        // Runs on the main thread, per the annotation. Reloading from page 1 after a purchase
        // refetches the list from the start.
        iLoad.doLoadFirst();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }
}
