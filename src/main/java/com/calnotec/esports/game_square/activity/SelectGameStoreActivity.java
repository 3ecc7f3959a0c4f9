/*
 * Lists the stores for one game beneath a header that shows the game's details, with
 * pull-to-refresh and paged loading. The AppInfo passed in the Intent supplies the app id for the
 * presenter's shop request and the header's text and image. initView stacks spacers, the header
 * and a divider above the list, then hands the list, the refresh layout and the adapter to a
 * HolyRefreshLoadView whose loader fetches shop pages. initData starts the first load, and the
 * shop callbacks pass results or errors back to that view. Tapping the header's forum link opens
 * the game's forum, and tapping a store opens GameDispatchActivity with that store's id.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.GameStoreAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.model.IGameSquareModel;
import com.calnotec.esports.game_square.presenter.GameSquarePresenter;
import com.calnotec.esports.game_square.weiget.GameDetailsHeadView;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择游戏门店
 */
@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.select_game_store)
public class SelectGameStoreActivity extends ESportsBaseActivity<GameSquarePresenter> implements IGameSquareModel.IGameSquareModelListener {

    @ViewInject(R.id.gameSquareHead_et_search)
    private EditText etSearch;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    private HolyRefreshLoadView iLoad;
    private GameStoreAdapter gameAdapter;
    /**
     * The game passed in. It must be present, because initIntent and initView use it without a
     * null check.
     */
    private AppInfo data;

    /**
     * The AppInfo is stored under "data" and read back in initIntent with getSerializableExtra.
     */
    public static void startActivity(Context context, AppInfo data) {
        Intent intent = new Intent(context, SelectGameStoreActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        data = (AppInfo) getIntent().getSerializableExtra("data");
        // The stores listed are those that carry this game.
        getPresenter().getShopRequest().setAppId(data.getAppId());
    }

    @Override
    protected void initView() {
        super.initView();
        gameAdapter = new GameStoreAdapter(new ArrayList<ShopInfo>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_202329)));
        // Keeps the game header visible when the store list is empty.
        gameAdapter.setHeaderAndEmpty(true);
        //头布局
        GameDetailsHeadView vHead = new GameDetailsHeadView(this);
        // 20dp is converted to pixels once and reused for the spacers above and below the game
        // header.
        int heightDp=20;
        int height = DensityUtil.dip2px(this,heightDp);
        View vTopSpace = new View(this);
        vTopSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height));
        vTopSpace.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        // Headers appear in the order they are added: white top spacer, game header, white bottom
        // spacer, then the 10dp grey divider.
        gameAdapter.addHeaderView(vTopSpace);
        vHead.setRecommend(AppUtils.getString("" + data.getRecommend()));
        vHead.setCategoryName(AppUtils.getString(data.getCategoryName()));
        vHead.setUnitPrice(AppUtils.getString("" + data.getUnitPrice()));
        vHead.setName(AppUtils.getString(data.getName()));
        ImageLoaderPresenter.getInstance().displayImage(this, data.getImage(), vHead.getIvGameImage());
        vHead.getTvGoToForum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "";
                if (data != null) {
                    // The forum title is the trimmed game name followed by "专区"; it stays empty
                    // when data is null.
                    title = AppUtils.getString(data.getName()).trim().concat("专区");
                }
                AppForumActivity.startActivity(SelectGameStoreActivity.this,data.getAppId(), title);

            }
        });
        gameAdapter.addHeaderView(vHead);
        View vBottomSpace = new View(this);
        vBottomSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height));
        vBottomSpace.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        gameAdapter.addHeaderView(vBottomSpace);
        //分割线
        View vSpace = new View(this);
        vSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this,10)));
        vSpace.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffeeeeee));
        gameAdapter.addHeaderView(vSpace);
        // Ties the list, the spinner and the adapter together. The loader receives the same shop
        // request object whose app id initIntent set.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, gameAdapter);
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getShopRequest()) {
            @Override
            public void onLoad() {
                // Every load, whether the first or a later one, calls the same presenter method,
                // which sends the shared shop request.
                getPresenter().doGetShopPageList();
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
                // The position indexes the adapter's data list, so it maps to the tapped store.
                ShopInfo shopInfo = gameAdapter.getData().get(position);
                GameDispatchActivity.startActivity(SelectGameStoreActivity.this,shopInfo.getShopId());
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Going through the loader rather than calling the presenter directly lets iLoad handle
        // the first page like any other load.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    /**
     * The hot-app and ads callbacks are required by the listener interface. Nothing in this
     * activity requests them, so they are empty.
     */
    @Override
    public void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> pageList) {

    }

    @Override
    public void doGeAppHotPagedListFail(String message) {

    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> pageList) {

    }

    @Override
    public void doGetAdsListFail(String message) {

    }

    @Override
    public void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> pageList) {
        // The page is handed to iLoad, which was given the adapter and the refresh layout in
        // initView.
        iLoad.onLoadSuccess(pageList);
    }

    @Override
    public void doGetShopPageListFail(String message) {
        // The error message goes to iLoad, which also handles failures of later pages.
        iLoad.onLoadFail(message);
    }
}
