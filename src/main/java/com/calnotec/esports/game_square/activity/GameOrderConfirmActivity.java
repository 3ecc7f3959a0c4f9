/*
 * Shows a booking or card order built from a BookingOrderRequest, totals its price, lets the user
 * apply a coupon, and pays through Alipay or WeChat Pay. startActivity passes the request as the
 * "data" extra; initIntent reads it, and initView fills the rows, computes the total and hands the
 * request to the presenter. The pay button opens PayAppDialog, whose choice calls one of four
 * presenter order calls; the presenter answers through the listener callbacks, which start the
 * matching SDK payment. Alipay results come back through mHandler and WeChat results through the
 * WXPayEvent subscription, and both end in doBuySuccess or doFail.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.MyLinkMovementMethod;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.game_square.bean.request.BookingOrderRequest;
import com.calnotec.esports.game_square.event.GameDispatchFinishEvent;
import com.calnotec.esports.game_square.model.IGameOrderConfirmModel;
import com.calnotec.esports.game_square.presenter.GameOrderConfirmPresenter;
import com.calnotec.esports.game_square.weiget.PayAppDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.match.MatchItemIc;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import prireria.RNActivity;
import prireria.coupon.ActivityFactory;
import prireria.coupon.CouponEntity;

/**
 * 订单确认
 */
@ContentView(R.layout.act_game_order_confirm)
@Title(R.string.order_confirm)
public class GameOrderConfirmActivity extends ESportsBaseActivity<GameOrderConfirmPresenter> implements IGameOrderConfirmModel.IGameOrderConfirmModelListener {

    @ViewInject(R.id.gameOrderConfirm_tv_address)
    private TextView tvAddress;
    @ViewInject(R.id.gameOrderConfirm_tv_name)
    private TextView tvName;

    @ViewInject(R.id.gameOrderConfirm_ll_info)
    private LinearLayout llInfo;

    @ViewInject(R.id.commonViewBottom_tv_content)
    private TextView tvContent; //底部
    @ViewInject(R.id.gameOrderConfirm_ll_content)
    private LinearLayout llContent;

    @ViewInject(R.id.viewSquareButton_btn)
    private Button btnPay;
    @ViewInject(R.id.gameOrderConfirm_tv_tip)
    private TextView tvTip;
    /**
     * Filled from the intent extra; when it is null, initView builds nothing and the pay button
     * gets no listener.
     */
    private BookingOrderRequest request;
    private LoadingDialog loadingDialog;

    private OrderVo orderVo;
    private PayAppDialog payAppDialog;
    private MatchItemIc MatchCoupon;  //优惠券
    private MatchItemIc MatchActualPay;  //实际支付
    /**
     * First holds the unit price, then the rounded total for all units; couponResult subtracts
     * from this total.
     */
    private BigDecimal bigDecimal;
    /**
     * Stays null until a coupon is chosen, so the pay button falls back to the undiscounted total.
     */
    private String payAmount;

    public static void startActivity(Context context, BookingOrderRequest request) {
        Intent intent = new Intent(context, GameOrderConfirmActivity.class);
        intent.putExtra("data", request);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Reads the same "data" key that startActivity writes.
        request = (BookingOrderRequest) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        if (request != null) {
            request.setUserId(UserManager.getInstance().getUserId());
            tvAddress.setText(AppUtils.getString(request.getAddress()));
            tvName.setText(AppUtils.getString(request.getName()));
            List<String> status = request.getBookStr();
            List<Double> price = request.getBookPrice();
            String rmbStr = this.getString(R.string.rmb);
            bigDecimal = new BigDecimal(0);
            if (status != null && status.size() > 0) {
                // A booking takes its start time from the first slot and its end time from the
                // last, splitting each slot label on " 至 ".
                if (!request.isCard()) {
                    String[] start = status.get(0).split(" 至 ");
                    String[] end = status.get(status.size() - 1).split(" 至 ");
                    request.setTimeStart(start[0]);
                    request.setTimeEnd(end[1]);
                }  else {
                    // For a card order the unit price is only the first price; the loop below adds
                    // nothing to it.
                    bigDecimal = new BigDecimal(price.get(0));
                }
                for (int i = 0; i < status.size(); i++) {
                    String s = status.get(i);
                    Double p = price.get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.item_game_order, null);
                    TextView textView1 = view.findViewById(R.id.gameOrderConfirm_tv_str);
                    TextView textView2 = view.findViewById(R.id.gameOrderConfirm_tv_price);
                    textView1.setText(AppUtils.getString(s));
                    textView2.setText(rmbStr.concat(AppUtils.getString(p + "")).concat("/人"));
                    List<Integer> hours = request.getHours();
                    if (!request.isCard()) {
                    // For a booking each slot adds its price times its hours, e.g. 30.0 × 2 plus
                    // 25.0 × 1 gives a unit price of 85.
                    BigDecimal price1 = new BigDecimal(p).multiply(new BigDecimal(hours.get(i)));
                    bigDecimal = bigDecimal.add(price1);
                }
                    llInfo.addView(view);
                }
            }
            if (!request.isCard()) {
                MatchItemIc matchFlagship = new MatchItemIc(this);
                matchFlagship.setLeftText("到店人数").setRightText(request.getNum() + "");
                llContent.addView(matchFlagship);

                tvTip.setText("此畅玩券从支付成功的时间开始算起，\n" +
                        "一个月后到期，请您下单后及时使用");
            } else {
                MatchItemIc matchItemIc = new MatchItemIc(this);
                matchItemIc.setLeftText("预约游戏").setRightText(AppUtils.getString(request.getGameName()));
                llContent.addView(matchItemIc);

                MatchItemIc.createLineView(llContent, this, 1);

                MatchItemIc matchQuantity = new MatchItemIc(this);
                matchQuantity.setLeftText("购买数量").setRightText(request.getNum() + "张");
                llContent.addView(matchQuantity);

                tvTip.setText("请下单后按照约定时间前往对应门店进行消费");
            }
            //划线
            MatchItemIc.createLineView(llContent, this, 1);

            //小计
            MatchItemIc total = new MatchItemIc(this);
            // The unit price is rounded to two places before it is stored in the request and
            // multiplied by the quantity, e.g. 85.00 × 3 = 255.00, or for a card 49.9 × 2 = 99.80.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            request.setUnitPrice(bigDecimal.doubleValue());
            bigDecimal = bigDecimal.multiply(new BigDecimal(request.getNum())).setScale(2, BigDecimal.ROUND_HALF_UP);
            String totalStr = bigDecimal.toString();
            total.setLeftText("小计").setRightText(totalStr.concat("元"));
            llContent.addView(total);

            MatchItemIc.createLineView(llContent, this, 10);

            //优惠券
            MatchCoupon = new MatchItemIc(this);
            MatchCoupon.setLeftText("优惠券").setRightText("暂无可用");
            MatchCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon screen is configured through static CouponEntity fields set just
                    // before launch, using the undiscounted total as the order amount.
                    CouponEntity.type = "store";
                    CouponEntity.orderAmount = totalStr;
                    RNActivity.startActivity(getApplication(), 5);
                }
            });
            llContent.addView(MatchCoupon);

            MatchItemIc.createLineView(llContent, this, 1);

            //实际支付
            MatchActualPay = new MatchItemIc(this);
            MatchActualPay.setLeftText("实际支付").setRightText(totalStr.concat("元"));
            llContent.addView(MatchActualPay);

            // The bottom bar starts with the undiscounted total.
            initTotalPrice(totalStr);
            UserBean userBean = UserManager.getInstance().getUserBean();
            if (userBean != null) {
                // When a user bean exists its id replaces the user id set at the top of this
                // method.
                request.setUserId(userBean.getId());
            }
            loadingDialog = new LoadingDialog(this);
            // The presenter gets the request before any order call, since every order call in
            // doPay goes through it.
            getPresenter().setRequest(request);
            btnPay.setText("立即支付");
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payAmount != null) {
                        doPay(payAmount);
                    } else {
                        doPay(totalStr);
                    }
                }
            });
        }
    }
    


    /**
     * Applies a chosen coupon on the UI thread, because it updates views. Subtracting from
     * bigDecimal, the full total, means a second coupon replaces the first rather than stacking:
     * 255.00 minus 20.0 gives "235.00" each time. The coupon id goes into the request so the next
     * order call carries it.
     */
    public void couponResult(final Integer couponUserId, final Double price) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                request.setCouponUserId(couponUserId);
                payAmount = bigDecimal.subtract(BigDecimal.valueOf(price)).toString();
                MatchCoupon.setRightText("-" + String.valueOf(price));
                MatchActualPay.setRightText(payAmount + "元");
                initTotalPrice(payAmount);
            }
        });
    }

    //底部总价显示
    private void initTotalPrice(String payAmount) {
        // Builds "共计：" plus the amount; the first three characters are grey and the rest, e.g.
        // "255.00元" over characters 3 to 10, is orange and 20dp.
        String total = payAmount + "元";
        int totalColor1 = ContextCompat.getColor(GameOrderConfirmActivity.this, R.color.color_666666);
        int totalColor2 = ContextCompat.getColor(GameOrderConfirmActivity.this, R.color.color_FF6B2A);
        String msg = "共计：";
        msg = msg.concat(total);
        Spannable spanText = Spannable.Factory.getInstance().newSpannable(msg);
        spanText.setSpan(new ForegroundColorSpan(totalColor1), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(totalColor2), 3, 3 + total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(20, true), 3, 3 + total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(new MyLinkMovementMethod());
        tvContent.setText(spanText);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Publishes this instance through a static field in ActivityFactory, and registers it on
        // HolyManager so doWxPay receives WXPayEvent posts.
        ActivityFactory.gameOrderConfirmActivity = this;
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
        // Clears the static field only if it still points here, so a newer instance that has
        // already replaced it keeps its entry.
        if (ActivityFactory.gameOrderConfirmActivity == this) {
            ActivityFactory.gameOrderConfirmActivity = null;
        }
    }

    @Override
    public void doCreateWeixinBookingOrderSuccess(OrderVo vo) {
        doWeixinOrder(vo);
    }

    /**
     * Closes the loading dialog and keeps the order so doBuySuccess can open its details. When
     * BusinessUtils.checkWXApp() returns true no payment request is sent; otherwise the WeChat
     * fields are copied into a PayReq and sent through App.api, and the result arrives later in
     * doWxPay.
     */
    private void doWeixinOrder(OrderVo orderVo) {
        loadingDialog.dismiss();
        this.orderVo = orderVo;
        if (orderVo != null) {
            WXPayBean info = orderVo.getWeixinInfo();
            if (info != null) {
                if (BusinessUtils.checkWXApp()) {
                    return;
                }
                PayReq payReq = new PayReq();
                payReq.appId = info.getAppId();
                payReq.partnerId = info.getPartnerId();
                payReq.prepayId = info.getPrepayId();
                payReq.packageValue = info.getPackageValue();
                payReq.nonceStr = info.getNonceStr();
                payReq.timeStamp = info.getTimeMillis();
                payReq.sign = info.getSign();
                App.api.sendReq(payReq);
            }
        }
    }

    @Override
    public void doCreateWeixinBookingOrderFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doCreateAlipayBookingOrderSuccess(OrderVo vo) {
        doAlipayOrder(vo);
    }

    @Override
    public void doCreateAlipayBookingOrderFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doCreateWeixinCardOrderSuccess(OrderVo vo) {
        doWeixinOrder(vo);
    }

    @Override
    public void doCreateWeixinCardOrderFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doCreateAlipayCardOrderSuccess(OrderVo vo) {
        doAlipayOrder(vo);
    }

    /**
     * Alipay's payV2 blocks until the user finishes, so it runs on a new thread and hands its
     * result map to mHandler. Nothing happens when the order or its Alipay string is empty.
     */
    private void doAlipayOrder(OrderVo orderVo) {
        loadingDialog.dismiss();
        this.orderVo = orderVo;
        if (orderVo != null) {
            String alipayInfo = orderVo.getAlipayInfo();
            if (!TextUtils.isEmpty(alipayInfo)) {
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(GameOrderConfirmActivity.this);
                    Map<String, String> result = alipay.payV2(alipayInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    /**
     * Set as the message what value for Alipay results.
     */
    private int SDK_PAY_FLAG = 1;

    /**
     * Created during construction on the main thread, so the result is handled there and can touch
     * views. "9000" is the only status that counts as success; every other status, known or not,
     * goes to doFail with its own message.
     */
    private Handler mHandler = new Handler((msg) -> {
        PayResult payResult = new PayResult((Map) msg.obj);
        switch (payResult.getResultStatus()) {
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
    public void doCreateAlipayCardOrderFail(String msg) {
        doFail(msg);
    }


    /**
     * The dialog is created once and reused, but its amount and listener are set again on every
     * call. Position 0 selects Alipay and any other position WeChat, and request.isCard() chooses
     * between card and booking orders. The loading dialog shown here is closed by the success
     * handlers or by doFail.
     */
    public void doPay(String payAmount) {
        if (payAppDialog == null) {
            payAppDialog = new PayAppDialog(this);
        }
        payAppDialog.getTvAmount().setText(payAmount);
        payAppDialog.setLeftButtonText("取消")
                .setRightButtonText("立即支付")
                .setOnButtonClickListener(new PayAppDialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick(int currentPosition) {
                        if (request != null) {
                            loadingDialog.show();
                            if (currentPosition == 0) {
                                if (request.isCard()) {
                                    getPresenter().doCreateAlipayCardOrder();
                                } else {
                                    getPresenter().doCreateAlipayBookingOrder();
                                }
                            } else {
                                if (request.isCard()) {
                                    getPresenter().doCreateWeixinCardOrder();
                                } else {
                                    getPresenter().doCreateWeixinBookingOrder();
                                }
                            }
                        }
                    }

                    @Override
                    protected void onLeftButtonClick() {
                        payAppDialog.dismiss();
                    }
                });
        payAppDialog.show();
    }

    /**
     * Opens the order details only when an order was stored, posts GameDispatchFinishEvent to
     * other subscribers, and closes this screen.
     */
    private void doBuySuccess() {
        if (payAppDialog != null) {
            payAppDialog.dismiss();
        }
        if (orderVo != null) {
            GameOrderDetailsActivity.startActivity(this, orderVo.getOrderId(), request.getType());
        }
        HolyManager.getDefault().post(new GameDispatchFinishEvent());
        finish();
    }

    /**
     * Every failure path, from the presenter or from either payment SDK, closes the loading dialog
     * and shows the message as a toast.
     */
    private void doFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        if (event != null) {
            // 5: 微信支付回调
            if (event.getResp().getType() == 5) {
                // An errCode of 0 is success, -1 adds the SDK's error text, -2 is a user cancel,
                // and anything else is a general failure.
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
}
