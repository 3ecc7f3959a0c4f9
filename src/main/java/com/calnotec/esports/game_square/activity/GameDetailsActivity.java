/*
 * Shows one game's details, fetched by the app id in the launching intent, with a button that
 * opens store selection for that game. initIntent puts the app id on the presenter's request, plus
 * the user id when a user is logged in. initData and pull-to-refresh both call doGeAppInfo, and
 * doGeAppInfoSuccess fills the head view, the description, the background and a horizontal image
 * strip. The loaded AppInfo is kept in a field so the button and the forum link use the latest
 * result. The activity registers with HolyManager in initEvent and unregisters in onDestroy.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.GameDetailsImgAdapter;
import com.calnotec.esports.game_square.bean.AppImageInfo;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.model.IGameDetailsModel;
import com.calnotec.esports.game_square.presenter.GameDetailsPresenter;
import com.calnotec.esports.game_square.weiget.GameDetailsHeadView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.wx.WXPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情页
 * GameDetailsActivity
 */
@ContentView(R.layout.act_game_details)
public class GameDetailsActivity extends ESportsBaseActivity<GameDetailsPresenter>
        implements IGameDetailsModel.IGameDetailsModelListener {

    @ViewInject(value = R.id.gameDetails_tv_game_description)
    private TextView tvGameDescription;
    @ViewInject(value = R.id.viewButton_btn)
    private Button btnBuy;
    @ViewInject(value = R.id.gameDetails_view_gameDetails)
    private GameDetailsHeadView viewGameDetailsHead;
    @ViewInject(value = R.id.gameDetails_iv_bg)
    private ImageView ivBg;
    @ViewInject(value = R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(value = R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(value = R.id.iv_back)
    private ImageView ivBack;


    /**
     * Dismissed when a fetch ends, whether it succeeded or failed.
     */
    private LoadingDialog loadingDialog;
    /**
     * -1 when the intent has no appId extra; it is also used for the forum link.
     */
    private int appId;

    private GameDetailsImgAdapter gameImagesAdapter;
    /**
     * Latest fetch result, which may be null; the button and the forum link read it when clicked.
     */
    private AppInfo appInfo;


    public static void startActivity(Context context, Integer appId) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("appId", appId);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent() {
        super.initIntent();
        appId = getIntent().getIntExtra("appId", -1);
        getPresenter().getAppInfoRequest().setAppId(appId);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no logged-in user, the request is sent without a user id.
        if (userBean != null) {
            getPresenter().getAppInfoRequest().setUserId(userBean.getId());
        }
    }


    @Override
    protected void initView() {
        super.initView();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title bar is hidden; the layout's own back image closes the screen instead.
        setTitleVisibility(View.GONE);
        btnBuy.setText("选择门店");
        loadingDialog = new LoadingDialog(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The image strip scrolls horizontally.
        rlvContent.setLayoutManager(linearLayoutManager);
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_202329)));
        gameImagesAdapter = new GameDetailsImgAdapter(this, new ArrayList<AppImageInfo>());
        rlvContent.setAdapter(gameImagesAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // First fetch; pull-to-refresh repeats the same call.
        getPresenter().doGeAppInfo();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().doGeAppInfo();
            }
        });
        // Paired with the unRegister call in onDestroy.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doGeAppInfoSuccess(AppInfo appInfo) {
        loadingDialog.dismiss();
        // Stops the spinner both for the first load and for pull-to-refresh.
        layoutRefresh.setRefreshing(false);
        this.appInfo = appInfo;
        // A null result clears the field but leaves the views as they were; the buy button is
        // shown only for a non-null result.
        if (appInfo != null) {
            btnBuy.setVisibility(View.VISIBLE);
            tvGameDescription.setText(AppUtils.getString(appInfo.getDescription()));
            // Numeric fields are turned into text by concatenation before they reach the head
            // view.
            viewGameDetailsHead.setRecommend(AppUtils.getString(appInfo.getRecommend() + ""));
            viewGameDetailsHead.setCategoryName(AppUtils.getString(appInfo.getCategoryName()));
            viewGameDetailsHead.setUnitPrice(AppUtils.getString(appInfo.getUnitPrice() + ""));
            viewGameDetailsHead.setName(AppUtils.getString(appInfo.getName()));
            // The listener is set again on each success and reads the field when clicked, so the
            // title uses the latest name, e.g. "Dota 2 " becomes "Dota 2专区".
            viewGameDetailsHead.getTvGoToForum().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = "";
                    if (GameDetailsActivity.this.appInfo != null) {
                        title = AppUtils.getString(GameDetailsActivity.this.appInfo.getName()).trim() + "专区";
                    }
                    AppForumActivity.startActivity(GameDetailsActivity.this, appId, title);
                }
            });
            ImageLoaderPresenter.getInstance().displayImage(this, appInfo.getImage(), viewGameDetailsHead.getIvGameImage());
            ImageLoaderPresenter.getInstance().displayImage(this, appInfo.getBigImage(), ivBg);
            List<AppImageInfo> images = appInfo.getImages();
            // The strip is hidden when the image list is null or empty.
            if (images != null && images.size() > 0) {
                rlvContent.setVisibility(View.VISIBLE);
                gameImagesAdapter.setNewData(images);
            } else {
                rlvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void doCreateAlipayAppOrderSuccess(String orderInfo) {

    }

    @Override
    public void doCreateWeixinAppOrderSuccess(WXPayBean wxPayBean) {

    }

    @Override
    public void doCheckUserPWDSuccess(boolean isSuccess) {

    }

    @Override
    public void doCheckUserBindVboxSuccess(boolean isSuccess) {

    }

    @Override
    public void doBuyFreeAppSuccess(boolean isSuccess) {

    }

    /**
     * The annotation binds the buy button to this method, and the base class handles the view
     * first.
     */
    @OnClick(value = R.id.viewButton_btn)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewButton_btn:
                // Clicks do nothing until a fetch has returned a game.
                if (appInfo != null) {
                    SelectGameStoreActivity.startActivity(GameDetailsActivity.this, appInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doGeAppInfoFail(String message) {
        // On failure, whatever was shown before stays on screen and the message is shown as a
        // toast.
        loadingDialog.dismiss();
        layoutRefresh.setRefreshing(false);
        showToast(message);
    }


    @Override
    public void doCreateAlipayAppOrderFail(String message) {

    }

    @Override
    public void doCreateWeixinAppOrderFail(String message) {

    }

    @Override
    public void doCheckUserPWDFail(String message) {

    }

    @Override
    public void doCheckUserBindVboxFail(String message) {

    }

    @Override
    public void doBuyFreeAppFail(String message) {

    }
}
