/*
 * Shows one order as a column of label/value rows that are built in code from the presenter's
 * result. startActivity packs the order id and a goods flag into the Intent. initIntent copies the
 * id and the current user's id into the presenter's request and picks the server method from the
 * flag. initData and every swipe-to-refresh call the same fetch. The success callback rebuilds the
 * rows, adding quantity, a divider and delivery fields only for goods orders, and both callbacks
 * stop the refresh spinner.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.AppOrderInfo;
import com.calnotec.esports.game_square.model.IOrderDetailsModel;
import com.calnotec.esports.game_square.presenter.OrderDetailsPresenter;
import com.calnotec.esports.game_square.weiget.OrderDetailsItemView;
import com.calnotec.esports.manager.UserManager;

/**
 * 订单详情
 */
@ContentView(R.layout.act_order_details)
@Title(R.string.order_details)
public class OrderDetailsActivity extends ESportsBaseActivity<OrderDetailsPresenter> implements IOrderDetailsModel.IOrderDetailsModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.orderDetails_ll_bottom)
    private LinearLayout llBottom;
    @ViewInject(R.id.orderDetails_ll_content)
    private LinearLayout llContent;
    @ViewInject(R.id.viewWhiteButton_btn)
    private Button btnAppeal;

    /**
     * Read from the Intent in initIntent. It chooses both the request method and which fields the
     * rows show, so it has to match the kind of order the id refers to.
     */
    private boolean isGoods;

    /**
     * The extra keys "orderId" and "isGoods" must match the keys initIntent reads back.
     */
    public static void startActivity(Context context, String orderId,boolean isGoods) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isGoods",isGoods);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        btnAppeal.setText("售后申诉");
        // The appeal button and the bottom bar are hidden here, and nothing in this class shows
        // them again.
        btnAppeal.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        String orderId = getIntent().getStringExtra("orderId");
        getPresenter().getAppOrderInfoRequest().setOrderId(orderId);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no logged-in user the request's user id is left unset; the fetch is still made.
        if (userBean != null) {
            getPresenter().getAppOrderInfoRequest().setUserId(userBean.getId());
        }
        // A missing extra reads as false, so the app-order method and the app name are used.
        isGoods = getIntent().getBooleanExtra("isGoods",false);
        if(isGoods){
            getPresenter().setMethod("getGoodsOrderInfo");
        }else {
            getPresenter().setMethod("getAppOrderInfo");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends the same request as initData, so a pull reloads the order using the order
                // id and user id set in initIntent.
                getPresenter().doGetAppOrderInfo();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().doGetAppOrderInfo();
    }

    @Override
    public void doGetAppOrderInfoSuccess(AppOrderInfo data) {
        // The spinner is stopped before the null check, so it also stops when data is null; in
        // that case the previous rows stay on screen.
        layoutRefresh.setRefreshing(false);
        if (data != null) {
            // Clearing first keeps a refresh from adding a second copy of every row.
            llContent.removeAllViews();
            //订单号
            OrderDetailsItemView vOrderNumber = new OrderDetailsItemView(this);
            vOrderNumber.setLeftText("订单号").setRightText(data.getOrderId());
            llContent.addView(vOrderNumber);
            //商品名称
            OrderDetailsItemView vGamesName = new OrderDetailsItemView(this);
            // Goods orders show the goods name, and app orders show the app name.
            vGamesName.setLeftText("商品名称").setRightText(isGoods?data.getGoodsName():data.getAppName());
            llContent.addView(vGamesName);
            //商品数量（实物显示）
            if(isGoods){
                OrderDetailsItemView vGamesNumber = new OrderDetailsItemView(this);
                // The quantity is prefixed with "x", so a quantity of 3 shows as "x3".
                vGamesNumber.setLeftText("商品数量").setRightText("x"+data.getQuantity());
                llContent.addView(vGamesNumber);
            }
            //支付金额
            OrderDetailsItemView vPayMoney = new OrderDetailsItemView(this);
            // The amount is appended to the rmb string resource and drawn in the highlight colour,
            // so an amount of 25.0 shows as that string followed by "25.0".
            vPayMoney.setLeftText("支付金额").setRightText(getString(R.string.rmb).concat("" + data.getAmount())).setRightColor(R.color.color_FF9601);
            llContent.addView(vPayMoney);
            //支付时间
            OrderDetailsItemView vPayTime = new OrderDetailsItemView(this);
            vPayTime.setLeftText("支付时间").setRightText(AppUtils.getString(data.getPayTime()));
            llContent.addView(vPayTime);
            if(isGoods){
                //分割线
                View vSpace = new View(this);
                // A full-width strip 10dp tall, converted to pixels, separates the payment rows
                // from the delivery rows.
                vSpace.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(this,10)));
                vSpace.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff8f8f8));
                llContent.addView(vSpace);
                //收件人
                OrderDetailsItemView receiverName = new OrderDetailsItemView(this);
                receiverName.setLeftText("收件人").setRightText(data.getReceiver());
                llContent.addView(receiverName);
                //联系方式
                OrderDetailsItemView receiverPhoneNumber = new OrderDetailsItemView(this);
                receiverPhoneNumber.setLeftText("联系方式").setRightText(data.getMobile());
                llContent.addView(receiverPhoneNumber);
                //收件地址
                OrderDetailsItemView receiverAddress = new OrderDetailsItemView(this);
                receiverAddress.setLeftText("收件地址").setRightText(data.getAddress());
                llContent.addView(receiverAddress);
                //快递单号
                OrderDetailsItemView receiverExpressNumber = new OrderDetailsItemView(this);
                receiverExpressNumber.setLeftText("快递单号").setRightText(data.getCourierNumber());
                llContent.addView(receiverExpressNumber);
            }
        }
    }

    @Override
    public void doGetAppOrderInfoFail(String message) {
        layoutRefresh.setRefreshing(false);
        // On failure the current rows stay; the spinner stops and the server's message is shown as
        // a toast.
        ToastUtils.showToast(message);
    }
}
