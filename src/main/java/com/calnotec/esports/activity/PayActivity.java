/*
 * Shows a payment screen for one order and carries a payment through Alipay, WeChat Pay or a
 * password-protected gold balance. The order id, price and pay method come from the launching
 * intent. They feed a list of pay types, with a price and coupon header and a password footer. The
 * pay button asks PayPresenter to create the matching order, and results return through the
 * IPayModelListener callbacks. Alipay results then pass through mHandler, and WeChat results
 * arrive as a WXPayEvent on the HolyManager bus. Any success sets RESULT_OK and finishes.
 */
package com.calnotec.esports.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.PayBean;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.game_square.adapter.VBoxPayAdapter;
import com.calnotec.esports.model.IPayModel;
import com.calnotec.esports.presenter.PayPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.utils.Md5Utils;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prireria.RNActivity;
import prireria.coupon.ActivityFactory;
import prireria.coupon.CouponEntity;

/**
 * 支付方式选择页
 */
@ContentView(R.layout.act_pay_method)
@Title(R.string.pay)
public class PayActivity extends ESportsBaseActivity implements IPayModel.IPayModelListener {

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    @ViewInject(R.id.btn_pay)
    private StateButton btnPay;

    /**
     * Index into adapter.getData() of the chosen pay type; it starts at 0 because initView marks
     * the first entry as checked.
     */
    private int lastSelectPosition = 0;

    private LoadingDialog loadingDialog = null;

    private EditText etPassword;

    /**
     * 支付相关对象
     */
    @PresenterInject
    private PayPresenter payPresenter;

    private VBoxPayAdapter adapter;
    private StateConst.PayMethod payMethod;
    private TextView couponPrice;
    private String price;
    private String orderId;
    private TextView tvPrice;

    /**
     * Launches for a result, so the caller receives RESULT_OK only when doBuySuccess runs; the pay
     * method travels as a Serializable extra and is cast back in initIntent.
     */
    public static void startActivity(Activity activity, String orderId,String price, StateConst.PayMethod data,int requestCode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        super.initData();
        // Gives the presenter's shared order request its order id, so every later create-order or
        // gold-pay call targets this order; orderId is null here unless initIntent has already
        // run.
        payPresenter.getOrderRequest().setOrderId(orderId);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        payMethod = (StateConst.PayMethod) getIntent().getSerializableExtra("data");
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        List<PayBean> payBeans = new ArrayList<>();
        // isNeedGold picks which of the two pay-type lists is offered.
        List<StateConst.PayType> pts = payMethod.isNeedGold() ? StateConst.PayType.getList2() : StateConst.PayType.getList();
        StateConst.PayType pt1 = pts.get(0);
        for (StateConst.PayType pt : pts) {
            PayBean payBean = new PayBean();
            payBean.setDrawable(pt.getDrawable());
            payBean.setPayName(pt.getName());
            // Only entries whose hash code matches the first entry's start checked, which lines up
            // with lastSelectPosition starting at 0.
            if (pt1.hashCode() == pt.hashCode()) {
                payBean.setCheck(true);
            }
            payBeans.add(payBean);
        }
        adapter = new VBoxPayAdapter(R.layout.item_vbox_pay2, payBeans);
        rlvContent.setAdapter(adapter);

        View topView = LayoutInflater.from(this).inflate(R.layout.layout_pay_top, null);
        tvPrice = topView.findViewById(R.id.tv_price);
        tvPrice.setText(price + "元");
        couponPrice = topView.findViewById(R.id.tv_coupon_price);
        ConstraintLayout cl_coupon = topView.findViewById(R.id.cl_coupon);
        cl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static CouponEntity fields carry the coupon type and the original order amount
                // to the coupon screen, because only the application context and a number are
                // passed to it.
                CouponEntity.type = "activity";
                CouponEntity.orderAmount = price;
                RNActivity.startActivity(PayActivity.this.getApplication(), 5);
            }
        });
        adapter.addHeaderView(topView);

        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_pay_bottom, null);
        etPassword =  bottomView.findViewById(R.id.et_password);
        // The password field stays hidden until the gold pay type is chosen.
        etPassword.setVisibility(View.GONE);
        adapter.addFooterView(bottomView);

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection tracked by the item click listener in initEvent, not the
                // adapter's own check flags.
                PayBean payBean = (PayBean) adapter.getData().get(lastSelectPosition);
                etPassword.setVisibility(View.GONE);
                if (payBean.getPayName().equals(StateConst.PayType.ALIPAY.getName())) {
                    payPresenter.doCreateAlipayOrder();
                    loadingDialog.show();
                } else if (payBean.getPayName().equals(StateConst.PayType.WXPAY.getName())) {
                    payPresenter.doCreateWeixinOrder();
                    loadingDialog.show();
                } else if (payBean.getPayName().equals(StateConst.PayType.GOLD.getName())) {
                    // The first tap on gold with an empty field only reveals the field and shows a
                    // toast; nothing is sent until a password is typed.
                    etPassword.setVisibility(View.VISIBLE);
                    String passwordStr = etPassword.getText().toString();
                    if (TextUtils.isEmpty(passwordStr)) {
                        ToastUtils.showToast("请输入密码");
                        return;
                    }
                    // Only the MD5 hash of the typed password, in the form Md5Utils returns, is
                    // put on the request.
                    payPresenter.getOrderRequest().setPassword(Md5Utils.MD5Encode(passwordStr, "utf-8", true));
                    payPresenter.doGoldOrderPay();
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Reached through the static ActivityFactory.payActivity reference, and it posts to the UI
     * thread so it may be called from any thread. It stores the coupon id on the order request and
     * subtracts the discount from the original price. For example, "100.00" minus 12.5 gives 87.50
     * and shows "87.50元". Choosing another coupon replaces the old discount rather than stacking
     * it. A non-numeric or null price makes the BigDecimal constructor throw.
     */
    public void couponResult(Integer couponUserId, Double discountAmount){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payPresenter.getOrderRequest().setCouponUserId(couponUserId);

                couponPrice.setText("-"+String.valueOf(discountAmount));
                BigDecimal subtract = new BigDecimal(price).subtract(BigDecimal.valueOf(discountAmount));
                tvPrice.setText(subtract + "元");
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // doSingleSelection returns the new selected position; the password field is then
                // shown only if that entry is gold.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                if (((PayBean) PayActivity.this.adapter.getData().get(lastSelectPosition)).getPayName().equals(StateConst.PayType.GOLD.getName())) {
                    etPassword.setVisibility(View.VISIBLE);
                } else {
                    etPassword.setVisibility(View.GONE);
                }
            }
        });
        // Publishes this screen for the coupon flow and subscribes doWxPay to the event bus; both
        // are undone in onDestroy.
        ActivityFactory.payActivity = this;
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer PayActivity that already replaced the
        // reference is not wiped out.
        if (ActivityFactory.payActivity == this) {
            ActivityFactory.payActivity = null;
        }
        HolyManager.getDefault().unRegister(this);
    }



    private int SDK_PAY_FLAG = 1;

    /**
     * Built without a Looper, so it binds to the thread that constructs the activity, and Alipay
     * results are handled there. Each result status maps to its own toast, and only "9000" counts
     * as a success; any unlisted status falls to the generic failure.
     */
    private Handler mHandler = new Handler(message -> {
        PayResult payResult = new PayResult((Map<String, String>) message.obj);
        String resultInfo = payResult.getResultStatus();
        switch (resultInfo) {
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

    @Override
    public void doCreateWeixinOrderSuccess(WXPayBean wxPayBean) {
        loadingDialog.dismiss();
        if (wxPayBean != null) {
            // When BusinessUtils.checkWXApp() returns true, no request is sent and the dialog is
            // already dismissed; a null bean likewise just ends here.
            if (BusinessUtils.checkWXApp()) {
                return;
            }
            PayReq request = new PayReq();
            request.appId = wxPayBean.getAppId();
            request.partnerId = wxPayBean.getPartnerId();
            request.prepayId = wxPayBean.getPrepayId();
            request.packageValue = wxPayBean.getPackageValue();
            request.nonceStr = wxPayBean.getNonceStr();
            request.timeStamp = wxPayBean.getTimeMillis();
            request.sign = wxPayBean.getSign();
            // The outcome comes back later as a WXPayEvent, handled by doWxPay.
            App.api.sendReq(request);
        }
    }

    @Override
    public void doCreateWeixinOrderFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doCreateAlipayOrderSuccess(String payInfo) {
        loadingDialog.dismiss();
        // An empty or null payInfo ends silently after the dialog is dismissed.
        if (payInfo == null || TextUtils.isEmpty(payInfo)) {
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler rather than touching views directly.
        Runnable payRunnable = () -> {
            PayTask aliPay = new PayTask(PayActivity.this);
            Map<String, String> result = aliPay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    @Override
    public void doCreateAlipayOrderFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doGoldOrderPaySuccess(boolean sign) {
        // When sign is true, an UpdateUserEvent is posted so subscribers can refresh user data
        // before the screen closes.
        if (sign) {
            HolyManager.getDefault().post(new UpdateUserEvent());
        }
        loadingDialog.dismiss();
        doBuySuccess();
    }

    @Override
    public void doGoldOrderPayFail(String msg) {
        doFail(msg);
    }

    private void doBuySuccess() {
        ToastUtils.showToast("支付成功");
        // The empty intent only signals success; the caller gets no payment details back.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Failures keep the screen open so the user can choose another pay type and retry.
     */
    private void doFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        if (event == null) {
            return;
        }
        // Other response types on this event are ignored. Only a communication error adds the
        // response's errStr to the message.
        if (event.getResp().getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (event.getResp().errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    doBuySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    doFail("用户取消");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    doFail("支付失败"+event.getResp().errStr);
                    break;
                default:
                    doFail("支付失败");
                    break;
            }
        }
    }
}
