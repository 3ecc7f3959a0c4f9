/*
 * Shows a paged, searchable list of shops. A HolyRefreshLoadView ties the RecyclerView, the swipe
 * layout and the adapter to a RefreshLoader whose onLoad asks the presenter for a page of shops,
 * and the presenter's success and fail callbacks are passed back to that loader. Typing in the
 * search box writes the name filter onto the presenter's shop request and restarts from the first
 * load. Tapping a row opens GameDispatchActivity for that shop's id. The ad and hot-app callbacks
 * required by the shared listener interface do nothing here.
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
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.GameFilterAdapter;
import com.calnotec.esports.game_square.adapter.GameStoreAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.model.IGameSquareModel;
import com.calnotec.esports.game_square.presenter.GameSquarePresenter;
import com.calnotec.esports.game_square.weiget.GameHotHeadView;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_game_hot)
@Title(R.string.store_list)
public class GameStoreListActivity extends ESportsBaseActivity<GameSquarePresenter> implements
        IGameSquareModel.IGameSquareModelListener {

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.viewGameSquareHead_layout_head)
    private GameHotHeadView layoutHead;
    @ViewInject(R.id.gameSquareHead_et_search)
    private EditText etSearch;
    private GameStoreAdapter gameAdapter;
    private GameFilterAdapter gameFilterAdapter;
    private HolyRefreshLoadView iLoad;

    private int lastSelectPosition=0;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, GameStoreListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the base title bar, because the head view shows the title and provides the back
        // action instead.
        setTitleVisibility(View.GONE);
        layoutHead.setTitle(getString(R.string.store_list));

        gameAdapter = new GameStoreAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this,R.color.color_202329)));
        gameAdapter.setHeaderAndEmpty(true);//开启空界面;

        // Must be built in initView, because initData calls onLoadFirst on it. The loader wraps
        // the same request object that the search box writes the name into, so every page load
        // uses the current filter.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, gameAdapter);
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getShopRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetShopPageList();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including clearing the box to empty text. Each keystroke
                // sets the name and triggers a fresh first-page load right away, with no delay
                // between them.
                getPresenter().getShopRequest().setName(s.toString());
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
        HolyManager.getDefault().register(this);

        layoutHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as the index into the adapter's data to find
                // the shop whose id is passed on.
                ShopInfo appInfo= gameAdapter.getData().get(position);
                GameDispatchActivity.startActivity(GameStoreListActivity.this, appInfo.getShopId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Makes the first page request at startup, using whatever name the request currently
        // holds.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    /**
     * Left empty on purpose: this screen loads only shops, but the interface requires these
     * callbacks.
     */
    @Override
    public void doGetAdsListSuccess(List<AdsBean> list) {

    }

    @Override
    public void doGetAdsListFail(String msg) {

    }

    @Override
    public void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> back) {

    }

    @Override
    public void doGeAppHotPagedListFail(String msg) {

    }

    @Override
    public void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> back) {
        // Both outcomes go to iLoad, which owns the list and refresh state for this screen.
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetShopPageListFail(String msg) {
        iLoad.onLoadFail(msg);
    }
}
