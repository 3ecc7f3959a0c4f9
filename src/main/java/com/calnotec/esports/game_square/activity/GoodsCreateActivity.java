/*
 * Collects a shipping contact for a purchase request received by intent, lets the user pick a
 * payment method and asks the presenter to create an Alipay or WeChat Pay order. initIntent stores
 * the request, initView reads it to fill the order summary and builds the payment list, and
 * initEvent wires the pay button and registers this screen on the event bus. A created order
 * either runs the Alipay SDK on a worker thread, whose result comes back through mHandler, or
 * sends a WeChat PayReq, whose result arrives later as a WXPayEvent in doWxPay. Every result path
 * ends in doBuySuccess, which closes this screen and opens the success screen, or in doFail, which
 * hides the loading dialog and shows a toast.
 */
package com.calnotec.esports.game_square.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.PayBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.VBoxPayAdapter;
import com.calnotec.esports.game_square.bean.request.GoodsCreateRequest;
import com.calnotec.esports.game_square.model.IGoodsCreateModel;
import com.calnotec.esports.game_square.presenter.GoodsCreatePresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.act_goods_create)
public class GoodsCreateActivity extends ESportsBaseActivity<GoodsCreatePresenter> implements IGoodsCreateModel.IGoodsCreateModelListener {

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.goodsCreate_et_receiver)
    private EditText etReceiver;
    @ViewInject(R.id.goodsCreate_et_mobile)
    private EditText etMobile;
    @ViewInject(R.id.goodsCreate_et_address)
    private EditText etAddress;
    @ViewInject(R.id.goodsCreate_tv_payPrice)
    private TextView tvPayPrice;
    @ViewInject(R.id.goodsCreate_tv_name)
    private TextView tvName;
    @ViewInject(R.id.goodsCreate_tv_num)
    private TextView tvNum;
    @ViewInject(R.id.viewButton_btn)
    private Button btnPay;

    private VBoxPayAdapter adapter;
    /**
     * Index of the checked payment row: doPay sends 0 to Alipay and 1 to WeChat Pay, and any other
     * value creates no order. It starts at 0 because initView pre-checks the first row.
     */
    private int lastSelectPosition = 0;
    private LoadingDialog loadingDialog = null;
    /**
     * Request passed on by the goods screen with price, name and quantity; initView adds the user
     * id and doPay adds the shipping fields before the order call.
     */
    private GoodsCreateRequest request;


    /**
     * The request travels as the "data" extra and is read back with getSerializableExtra, so it
     * must stay Serializable.
     */
    public static void startActivity(Context context, GoodsCreateRequest request) {
        Intent intent = new Intent(context, GoodsCreateActivity.class);
        intent.putExtra("data", request);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        request = (GoodsCreateRequest) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        // If the extra was missing, the summary stays blank and doPay validates the fields but
        // sends nothing.
        if (request != null) {
            tvPayPrice.setText(getString(R.string.rmb).concat(request.getPayPrice()));
            tvName.setText(AppUtils.getString(request.getName()));
            tvNum.setText("x" + request.getQuantity());
            setTitle(AppUtils.getString("购买 " + request.getName()));

            // The user id is attached only when a user bean exists; otherwise the request keeps
            // whatever id it already had.
            UserBean userBean = UserManager.getInstance().getUserBean();
            if (userBean != null) {
                request.setUserId(userBean.getId());
            }
        }

        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        List<PayBean> data = new ArrayList<>();
        List<StateConst.PayType> typeList = StateConst.PayType.getList();
        // The first pay type is pre-checked; each entry is matched against it by hash code, so
        // only the rows equal to the first get the check mark.
        StateConst.PayType select = typeList.get(0);
        for (StateConst.PayType payType : typeList) {
            PayBean bean = new PayBean();
            bean.setDrawable(payType.getDrawable());
            bean.setPayName(payType.getName());
            if (select.hashCode() == payType.hashCode()) {
                bean.setCheck(true);
            }
            data.add(bean);
        }
        adapter = new VBoxPayAdapter(data);
        // doSingleSelection gets the previous and the clicked index and returns the new selection,
        // which is stored back so doPay knows the chosen method.
        adapter.setOnItemClickListener((adapter, view, position) ->
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position));
        rlvContent.setAdapter(adapter);
        // One dialog is created here and reused for every payment attempt.
        loadingDialog = new LoadingDialog(this);

        btnPay.setText("确认支付");
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        btnPay.setOnClickListener(view -> doPay());
        // Registration lets doWxPay receive WXPayEvent on the main thread; onDestroy removes it.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    private void doPay() {
        // Fields are checked in order (receiver, mobile, address) and the first empty one stops
        // with a toast. Text is not trimmed, so a field of spaces passes.
        String receiver = etReceiver.getText().toString();
        if (TextUtils.isEmpty(receiver)) {
            ToastUtils.showToast("请输入联系人姓名");
            return;
        }

        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }

        String address
                = etAddress.getText().toString();
        if (TextUtils.isEmpty(address
        )) {
            ToastUtils.showToast("请输入收件地址");
            return;
        }
        if (request != null) {
            request.setAddress(address
            );
            request.setReceiver(receiver);
            request.setMobile(mobile);

            // The dialog is shown before the order request, and each success or fail callback
            // dismisses it.
            loadingDialog.show();
            if (lastSelectPosition == 0) {
                getPresenter().doCreateAlipayGoodsOrder(request);
            } else if (lastSelectPosition == 1) {
                getPresenter().doCreateWeixinGoodsOrder(request);
            }
        }
    }

    @Override
    public void doCreateWeixinGoodsOrderSuccess(WXPayBean wxPayBean) {
        loadingDialog.dismiss();
        if (wxPayBean != null) {
            // When checkWXApp returns true the method returns here and no payment request is sent.
            boolean isPaySupported = BusinessUtils.checkWXApp();
            if (isPaySupported) {
                return;
            }
            // 调起微信支付
            PayReq req = new PayReq();
            // Each PayReq field is copied from the server's order bean; timeStamp takes
            // getTimeMillis.
            req.appId = wxPayBean.getAppId();
            req.partnerId = wxPayBean.getPartnerId();
            req.prepayId = wxPayBean.getPrepayId();
            req.packageValue = wxPayBean.getPackageValue();
            req.nonceStr = wxPayBean.getNonceStr();
            req.timeStamp = wxPayBean.getTimeMillis();
            req.sign = wxPayBean.getSign();
            // The WeChat result is not returned here; it comes back later as a WXPayEvent handled
            // by doWxPay.
            App.api.sendReq(req);
        }
    }

    @Override
    public void doCreateWeixinGoodsOrderFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doCreateAlipayGoodsOrderSuccess(String payInfo) {
        loadingDialog.dismiss();
        if (payInfo != null && !TextUtils.isEmpty(payInfo)) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result
            // map is posted to mHandler to be handled on the thread that owns the handler.
            Runnable payRunnable = () -> {
                PayTask payTask = new PayTask(GoodsCreateActivity.this);
                Map<String, String> map = payTask.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = map;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void doCreateAlipayGoodsOrderFail(String msg) {
        doFail(msg);
    }

    private void doBuySuccess() {
        // The success screen is given the current header title, e.g. "购买 " plus the goods name set
        // in initView.
        finish();
        GoodsPaySuccessActivity.startActivity(GoodsCreateActivity.this, viewBaseHead.getTvTitle().getText().toString());
    }

    private void doFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    /**
     * Value written into msg.what for each Alipay result message.
     */
    private int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(message -> {
        @SuppressWarnings("unchecked")
        PayResult payResult = new PayResult((Map<String, String>) message.obj);
        /**
         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultInfo = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        switch (resultInfo) {
            // Only "9000" counts as success; "8000" and "6004" show a pending message but still go
            // through doFail, which closes the dialog and leaves the user on this screen.
            case "9000":
                doBuySuccess();
                break;
            case "8000":
                /**
                 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
                 最终交易是否成功以服务端异步通知为准
                */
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
                // 其他值就可以判断为支付失败，包括用户中途取消支付操作，或者系统返回的错误
                doFail("支付失败");
                break;
        }
        return false;
    });

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        // Only responses whose type equals 5 are handled; any other event is ignored.
        if (event != null && event.getResp().getType() == 5) {
            switch (event.getResp().errCode) {
                case 0://支付成功
                    doBuySuccess();
                    break;
                case -1://支付失败
                    // For -1 the SDK's errStr is appended to the message shown to the user.
                    doFail("支付失败" + event.getResp().errStr);
                    break;
                case -2://支付取消
                    doFail("用户取消");
                    break;
                default:
                    doFail("支付失败");
                    break;
            }
        }
    }

}
