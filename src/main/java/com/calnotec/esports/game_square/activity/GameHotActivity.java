/*
 * Lists popular games in a paged, pull-to-refresh list with a header search box, and opens a
 * game's details when an item is tapped. HolyRefreshLoadView ties the list, refresh layout and
 * adapter to a RefreshLoader that pages through the presenter's page request. Each load calls the
 * presenter, whose success or fail callback hands the page back to the loader. Typing in the
 * search box stores the text as the name filter and restarts paging from the first page.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.GameHotItemAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.model.IGameSquareModel;
import com.calnotec.esports.game_square.presenter.GameSquarePresenter;
import com.calnotec.esports.game_square.weiget.GameHotHeadView;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_game_hot)
public class GameHotActivity extends ESportsBaseActivity<GameSquarePresenter> implements IGameSquareModel.IGameSquareModelListener {
    @ViewInject(R.id.viewGameSquareHead_layout_head)
    private GameHotHeadView layoutHead;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.gameSquareHead_et_search)
    private EditText etSearch;

    private GameHotItemAdapter gameAdapter;

    /**
     * Created in initView and then used by initData and both list callbacks, so initView must run
     * before them.
     */
    private HolyRefreshLoadView iLoad;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GameHotActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        layoutHead.setTitle("热门游戏");
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleVisibility(View.GONE);

        gameAdapter = new GameHotItemAdapter(new ArrayList<AppInfo>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_202329)));
        //空页时仍显示头部
        gameAdapter.setHeaderAndEmpty(true);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, gameAdapter);
        // The loader keeps paging state in the presenter's page request, and every first-page or
        // next-page load goes through onLoad.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPageRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGeAppHotPagedList();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the text as the name filter and reloads from the first
                // page, so results always match the current query.
                getPresenter().getPageRequest().setName(s.toString());
                iLoad.getRefreshLoad().onLoadFirst();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registers this screen with the HolyManager event bus.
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
                // The position is used directly as an index into getData().
                AppInfo bean = gameAdapter.getData().get(position);
                GameDetailsActivity.startActivity(GameHotActivity.this, bean.getAppId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page loads through the same loader that handles pull-to-refresh and paging.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> pageResult) {
        // The loader appends or replaces rows depending on which page was requested.
        iLoad.onLoadSuccess(pageResult);
    }

    @Override
    public void doGeAppHotPagedListFail(String message) {
        iLoad.onLoadFail(message);
    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> adsList) {

    }

    @Override
    public void doGetAdsListFail(String message) {

    }

    @Override
    public void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> shopPageResult) {

    }

    @Override
    public void doGetShopPageListFail(String message) {

    }
}
