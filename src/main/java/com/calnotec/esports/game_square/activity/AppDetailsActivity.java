/*
 * Shows one app's details, loaded by the presenter for the appId passed in the intent, and drives
 * buying, launching and stopping that app. initIntent copies appId and the logged-in user's id
 * into the presenter's requests before initData asks for the app info. Every presenter result
 * comes back into this activity through the model listener callbacks. Buying first checks the VBOX
 * binding, then makes either a free purchase or a pay dialog that creates an Alipay or WeChat
 * order. Alipay reports back through mHandler and WeChat through a WXPayEvent received via
 * HolyManager, and any confirmed purchase reloads the info and posts BuySuccessEvent.
 */
package com.calnotec.esports.game_square.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.ScannerActivity;
import com.calnotec.esports.app.App;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.GameDetailsImgAdapter;
import com.calnotec.esports.game_square.bean.AppImageInfo;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.event.BuySuccessEvent;
import com.calnotec.esports.game_square.model.IGameDetailsModel;
import com.calnotec.esports.game_square.presenter.GameDetailsPresenter;
import com.calnotec.esports.game_square.weiget.PayAppDialog;
import com.calnotec.esports.game_square.weiget.VBoxBindDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.dialog.vbox.VBoxStartDialog;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏详情
 */
@ContentView(R.layout.act_app_details)
@Title(R.string.game_details)
public class AppDetailsActivity extends ESportsBaseActivity<GameDetailsPresenter> implements IGameDetailsModel.IGameDetailsModelListener {
    /*vBox启动*/
    private VBoxStartDialog vBoxStartDialog = null;
    /**
     * 传递的应用id
     */
    private int appId;
    /**
     * 应用信息
     */
    private AppInfo appInfo;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.gameDetails_tv_name)
    private TextView tvName;
    @ViewInject(R.id.gameDetails_view_img)
    private RoundImageView viewImage;
    @ViewInject(R.id.gameDetails_tv_downCount)
    private TextView tvDownCount;
    @ViewInject(R.id.gameDetails_tv_fileSize)
    private TextView tvFileSize;
    @ViewInject(R.id.gameDetails_tv_unitPrice)
    private TextView tvUnitPrice;
    @ViewInject(R.id.gameDetails_tv_recommend)
    private TextView tvRecommend;
    @ViewInject(R.id.gameDetails_tv_categoryName)
    private TextView tvCategoryName;
    @ViewInject(R.id.gameDetails_tv_game_description)
    private TextView tvGameDescription;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private GameDetailsImgAdapter gameDetailsImgAdapter;
    /*加载框*/
    private LoadingDialog loadingDialog;
    /**
     * 支付弹窗
     */
    private PayAppDialog payAppDialog;
    /**
     * 绑定VBOX提示弹窗
     */
    private VBoxBindDialog vBoxBindDialog;

    /**
     * Stores appId under the "appId" extra, the same key initIntent reads back.
     */
    public static void startActivity(Context mContext, Integer appId) {
        Intent intent = new Intent(mContext, AppDetailsActivity.class);
        intent.putExtra("appId", appId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // -1 is the fallback when the extra is missing, and it is still written into both requests
        // unchanged.
        appId = getIntent().getIntExtra("appId", -1);
        getPresenter().getAppInfoRequest().setAppId(appId);
        getPresenter().getAppOrderRequest().setAppId(appId);
        // Without a logged-in user, none of the three requests gets a user id set here.
        UserBean bean = UserManager.getInstance().getUserBean();
        if (bean != null) {
            getPresenter().getUserRequest().setUserId(bean.getId());
            getPresenter().getAppOrderRequest().setUserId(bean.getId());
            getPresenter().getAppInfoRequest().setUserId(bean.getId());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the app's images scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlvContent.setLayoutManager(linearLayoutManager);
        // Starts empty, and doGeAppInfoSuccess swaps in the image list with setNewData once the
        // info arrives.
        gameDetailsImgAdapter = new GameDetailsImgAdapter(this, new ArrayList<>());
        rlvContent.setAdapter(gameDetailsImgAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().doGeAppInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Pull-to-refresh reruns the same info request; the spinner is stopped by
        // doGeAppInfoSuccess or by doFail.
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().doGeAppInfo();
            }
        });
        // Registration lets doWxPay receive WXPayEvent; onDestroy unregisters so no event reaches
        // a finished activity.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The launch dialog exists only if the start or stop button was used; it is flagged as
        // destroyed before the activity leaves HolyManager.
        if (vBoxStartDialog != null) {
            vBoxStartDialog.setDestroy(true);
        }
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doGeAppInfoSuccess(AppInfo bean) {
        // Runs after the first load, each pull-to-refresh and each purchase, so it clears both the
        // loading dialog and the refresh spinner.
        loadingDialog.dismiss();
        layoutRefresh.setRefreshing(false);
        this.appInfo = bean;
        // A null bean still overwrites appInfo but leaves every view as it was.
        if (bean != null) {
            btnBuy.setVisibility(View.VISIBLE);
            tvRecommend.setText(AppUtils.getString(bean.getRecommend() + ""));
            tvCategoryName.setText(AppUtils.getString(bean.getCategoryName()));
            tvDownCount.setText(AppUtils.getString(bean.getDownCount()));
            tvFileSize.setText(AppUtils.getString(bean.getFileSize()));
            tvGameDescription.setText(AppUtils.getString(bean.getDescription()));
            tvUnitPrice.setText(AppUtils.getString(bean.getUnitPrice() + ""));
            tvName.setText(AppUtils.getString(bean.getName()));
            ImageLoaderPresenter.getInstance().displayImage(this, bean.getIcon(), viewImage);
            List<AppImageInfo> appImageInfoList = bean.getImages();
            // A null or empty image list hides the row instead of leaving an empty strip.
            if (appImageInfoList != null && appImageInfoList.size() > 0) {
                rlvContent.setVisibility(View.VISIBLE);
                gameDetailsImgAdapter.setNewData(appImageInfoList);
            } else {
                rlvContent.setVisibility(View.GONE);
            }
            // For an owned app the buy button is tagged 启动游戏, and onClick reads that tag to launch
            // instead of buying; the stop button is shown as well.
            if (bean.isMineBuy()) {
                btnBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.share_20dp_gradient_selector_d0f816));
                btnBuy.setText(启动游戏);
                btnBuy.setTag(启动游戏);
                btnStop.setText("停止游戏");
                btnStop.setVisibility(View.VISIBLE);
            } else {
                // getBuyPrice is a Double that is unboxed for this test; for example, a price of
                // 12.5 gives the rmb string followed by "12.5", while 0 gives the add-to-VBOX
                // label.
                if (bean.getBuyPrice() == 0) {
                    btnBuy.setText("添加到VBOX");
                } else {
                    btnBuy.setText(getString(R.string.rmb).concat(bean.getBuyPrice().toString()));
                }
            }
        }
    }

    /**
     * 启动游戏 按钮文本
     */
    private static final String 启动游戏 = "启动游戏";
    @ViewInject(R.id.btn_stop)
    private Button btnStop;
    @ViewInject(R.id.viewButton_btn)
    private Button btnBuy;

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @OnClick({R.id.gameDetails_btn_go_appForum, R.id.viewButton_btn, R.id.btn_stop})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_stop://停止游戏
                doVBoxOperation(false);
                break;
            case R.id.gameDetails_btn_go_appForum://跳转至论坛
                // Until the info loads, topicName stays empty; after that it is the trimmed app
                // name plus 专区, which AppForumActivity strips again for its post screen.
                AppInfo appInfo = AppDetailsActivity.this.appInfo;
                String topicName = "";
                if (appInfo != null) {
                    topicName = AppUtils.getString(appInfo.getName()).trim().concat("专区");
                }
                AppForumActivity.startActivity(this, appId, topicName);
                break;
            case R.id.viewButton_btn://购买应用
                // The tag is set to 启动游戏 only once the app is owned, so an untagged button falls
                // through to the purchase flow.
                String text = (String) view.getTag();
                if (text != null && text.equals(启动游戏)) {//启动游戏
                    doVBoxOperation(true);
                    return;
                }
                //判断当前用户是否绑定VBOX信息
                getPresenter().doCheckUserBindVbox();
                // The dialog stays up until doCheckUserBindVboxSuccess or doCheckUserBindVboxFail
                // dismisses it.
                loadingDialog.show();
                break;
        }
    }

    /**
     * 尝试启动游戏动作
     *
     * @param b true启动，false停止
     */
    private void doVBoxOperation(boolean b) {
        // The dialog is created once and reused for both start and stop; each call only changes
        // the start flag and reinstalls the listener.
        if (vBoxStartDialog == null) {
            vBoxStartDialog = new VBoxStartDialog(this);
            vBoxStartDialog.setAppId(appId);
        }
        vBoxStartDialog.setStart(b);
        if (appInfo != null) {
            // For genuine apps the extra options are hidden, the mode choice is cleared and the
            // request args are nulled, so no earlier choice is sent.
            if (appInfo.isGenuine()) {
                vBoxStartDialog.getLlMore().setVisibility(View.GONE);
                vBoxStartDialog.getRgMode().clearCheck();
                vBoxStartDialog.getVboxStartRequest().setArgs(null);
            }
        }
        // getData answers through this listener: state 0 only shows a toast, and any other state
        // shows the dialog.
        vBoxStartDialog.setOnDataListen(new VBoxStartDialog.OnGetDataListen() {
            @Override
            public void onGetDataState(int i) {
                if (i == 0) {//不显示
                    ToastUtils.showToast("暂无VBOX在线，请确保设备在线后再尝试操作！");
                } else {
                    vBoxStartDialog.show();
                }
            }
        });
        vBoxStartDialog.getData();
    }

    /**
     * 获取应用信息失败
     *
     * @param msg
     */
    @Override
    public void doGeAppInfoFail(String msg) {
        doFail(msg);
    }

    /**
     * 检查用户绑定VBOX成功
     *
     * @param isSuccess
     */
    @Override
    public void doCheckUserBindVboxSuccess(boolean isSuccess) {
        loadingDialog.dismiss();
        // isSuccess reports whether a VBOX is bound. A missing appInfo leaves the price at 0,
        // which routes to the free purchase just like a real zero price.
        if (isSuccess) {
            Double price = (double) 0;
            if (appInfo != null) {
                price = appInfo.getBuyPrice();
            }
            if (price == 0) {//0元购
                getPresenter().doBuyFreeApp();
                loadingDialog.show();
            } else {
                // The pay dialog is reused, but its amount and listener are set again on every
                // purchase attempt.
                if (payAppDialog == null) {
                    payAppDialog = new PayAppDialog(this);
                }
                payAppDialog.getTvAmount().setText(price.toString());
                payAppDialog.setLeftButtonText("取消").setRightButtonText("立即支付").setOnButtonClickListener(new PayAppDialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick(int position) {
                        // Position 0 creates an Alipay order and any other position creates a
                        // WeChat order; the loading dialog is closed by that order's callback.
                        if (position == 0) {//支付宝支付
                            getPresenter().doCreateAlipayAppOrder();
                        } else {//微信支付
                            getPresenter().doCreateWeixinAppOrder();
                        }
                        loadingDialog.show();
                    }

                    @Override
                    protected void onLeftButtonClick() {
                        payAppDialog.dismiss();
                    }
                });
                payAppDialog.show();
            }
        } else {//弹出绑定
            // For an unbound user, the prompt's bind button closes the prompt, asks for camera and
            // storage permission, and only on grant opens ScannerActivity with 3.
            if (vBoxBindDialog == null) {
                vBoxBindDialog = new VBoxBindDialog(this);
            }
            vBoxBindDialog.setTitleText("提示").setContentText("请先扫码绑定VBOX再购买游戏").setLeftButtonText("关闭")
                    .setRightButtonText("").setOnButtonClickListener(new VBoxBindDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();

                }
            });
            vBoxBindDialog.getBtnBind().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vBoxBindDialog.dismiss();
                    askForPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, new AbstractPermission() {
                        @Override
                        public void onPermissionsGranted() {
                            ScannerActivity.startActivity(AppDetailsActivity.this, 3);
                        }

                        @Override
                        public void onPermissionsDenied(String[] permissions) {
                            ToastUtils.showToast("开启相机失败，请检查是否打开相机权限");
                        }
                    });
                }
            });
            vBoxBindDialog.show();
        }
    }

    /**
     * 检查用户绑定VBOX信息失败
     *
     * @param msg
     */
    @Override
    public void doCheckUserBindVboxFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doCheckUserPWDSuccess(boolean isSuccess) {

    }

    @Override
    public void doCheckUserPWDFail(String msg) {

    }

    /**
     * 0元购条用成功
     *
     * @param isSuccess true 成功 ，false 失败
     */
    @Override
    public void doBuyFreeAppSuccess(boolean isSuccess) {
        // On success the loading dialog is left open; the reload started by doBuySuccess ends in
        // doGeAppInfoSuccess, which dismisses it.
        if (isSuccess) {
            doBuySuccess();
        } else {
            doFail("购买失败");
            loadingDialog.dismiss();
        }
    }

    /**
     * 0元购购买失败
     *
     * @param msg
     */
    @Override
    public void doBuyFreeAppFail(String msg) {
        doFail(msg);
    }

    /**
     * 生成微信购买订单成功
     *
     * @param orderInfo
     */
    @Override
    public void doCreateWeixinAppOrderSuccess(WXPayBean orderInfo) {
        // A null order, or BusinessUtils.checkWXApp() returning true, ends here after the dialog
        // closes, and no request is sent.
        loadingDialog.dismiss();
        if (orderInfo != null) {
            if (BusinessUtils.checkWXApp()) {
                return;
            }
            // Each order field is copied into the PayReq sent through App.api; the outcome arrives
            // later as a WXPayEvent handled by doWxPay.
            final PayReq request = new PayReq();
            request.appId = orderInfo.getAppId();
            request.partnerId = orderInfo.getPartnerId();
            request.prepayId = orderInfo.getPrepayId();
            request.packageValue = orderInfo.getPackageValue();
            request.nonceStr = orderInfo.getNonceStr();
            request.timeStamp = orderInfo.getTimeMillis();
            request.sign = orderInfo.getSign();
            App.api.sendReq(request);
        }
    }

    /**
     * 生成微信购买订单失败
     *
     * @param msg
     */
    @Override
    public void doCreateWeixinAppOrderFail(String msg) {
        doFail(msg);
    }


    /**
     * 生成支付宝购买订单成功
     *
     * @param orderInfo
     */
    @Override
    public void doCreateAlipayAppOrderSuccess(String orderInfo) {
        loadingDialog.dismiss();
        // A null or empty order string ends silently once the loading dialog is closed.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo)) {
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread. Its result map
        // is handed to mHandler, whose callback runs on the thread that created the handler, here
        // the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AppDetailsActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 生成支付宝购买订单失败
     *
     * @param msg
     */
    @Override
    public void doCreateAlipayAppOrderFail(String msg) {
        doFail(msg);
    }


    /**
     * Value put in msg.what for Alipay result messages.
     */
    private int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler((Handler.Callback) message -> {
        // Only "9000" counts as bought; every other status, known or unknown, goes to doFail with
        // its own toast text. Returning false lets the Handler's own handleMessage run afterwards.
        PayResult payResult = new PayResult(((Map<String, String>) message.obj));
        String resultStatus = payResult.getResultStatus();
        switch (resultStatus) {
            // 判断resultStatus 为9000则代表支付成功
            case "9000":
                doBuySuccess();
                break;
            case "8000":
                doFail("正在处理中");
                break;
            case "4000":
                doFail("订单支付失败");
                break;
            case "5000":
                doFail("重复请求");
                break;
            case "6001":
                doFail("已取消支付");
                break;
            case "6002":
                doFail("网络连接出错");
                break;
            case "6004":
                doFail("正在处理中");
                break;
            default:
                doFail("支付失败");
                break;
        }
        return false;
    });

    /**
     * 购买成功
     */
    private void doBuySuccess() {
        // Shared by the free, Alipay and WeChat paths. It closes the pay dialog if one was
        // created, reloads the info so the button turns into a launch button, and posts
        // BuySuccessEvent to other subscribers.
        if (payAppDialog != null) {
            payAppDialog.dismiss();
        }
        getPresenter().doGeAppInfo();
        HolyManager.getDefault().post(new BuySuccessEvent());
    }

    /**
     * 购买失败
     *
     * @param msg
     */
    private void doFail(String msg) {
        // Every failure path ends here, so both the refresh spinner and the loading dialog are
        // cleared before msg is shown.
        layoutRefresh.setRefreshing(false);
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    //订阅微信支付事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        // Runs on the main thread and handles only responses of type 5. errCode 0 completes the
        // purchase, -1 shows its errStr appended, -2 shows the cancel text, and any other code
        // shows a generic failure.
        if (event != null && event.getResp().getType() == 5) {
            switch (event.getResp().errCode) {
                case 0:
                    doBuySuccess();
                    break;
                case -1:
                    doFail("支付失败" + event.getResp().errStr);
                    break;
                case -2:
                    doFail("用户取消");
                    break;
                default:
                    doFail("支付失败");
                    break;
            }
        }
    }


}
