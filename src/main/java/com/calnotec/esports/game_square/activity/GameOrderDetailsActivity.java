/*
 * Shows the details of one order, with the user picking between a card order and a booking order
 * through the "type" extra. initIntent puts the order id and user id on the presenter's request
 * before initData sends the first request, and pull-to-refresh sends the same request again. Each
 * success callback clears the content list and rebuilds it as label/value rows with 1dp dividers
 * between them. When the order is paid, a QR image is written to a file on a worker thread, and a
 * main-thread Handler then decodes that file into the code view.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.calnotec.esports.game_square.bean.GameOrderDeteailsBean;
import com.calnotec.esports.game_square.model.IGameOrderDetailsModel;
import com.calnotec.esports.game_square.presenter.GameOrderDetailsPresenter;
import com.calnotec.esports.game_square.weiget.OrderDetailsItemView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.FileUtil;
import com.calnotec.esports.utils.QRCodeUtil;
import com.calnotec.esports.weiget.AdvanceSwipeRefreshLayout;

import java.io.File;
import java.math.BigDecimal;

@ContentView(R.layout.act_game_order_details)
@Title(R.string.order_details)
public class GameOrderDetailsActivity extends ESportsBaseActivity<GameOrderDetailsPresenter>
        implements IGameOrderDetailsModel.IGameOrderDetailsModelListener {

    @ViewInject(R.id.layout_refresh)
    private AdvanceSwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.gameOrderDetails_ll_content)
    private LinearLayout llContent;

    @ViewInject(R.id.viewButton_btn)
    private Button btnGoHome;

    @ViewInject(R.id.gamegameOrderDetails_iv_code)
    private ImageView ivCode;
    @ViewInject(R.id.gamegameOrderDetails_tv_code)
    private TextView tvCode;

    /**
     * Written by doShowCode before its worker thread starts and read later by the handler when
     * message 1 arrives, so both sides see the same path.
     */
    private String filePath;
    private int type;// 1: card order, otherwise booking order

    /**
     * The type extra is passed through unchanged: 1 selects the card-order request, and any other
     * value selects the booking-order request.
     */
    public static void startActivity(Context context, String orderId, int type) {
        Intent intent = new Intent(context, GameOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        btnGoHome.setText("返回首页");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra gives -999, which is not 1, so doRequest falls back to the booking-order
        // call.
        type= getIntent().getIntExtra("type", -999);
        String orderId = getIntent().getStringExtra("orderId");
        // These request fields must be set here, because initData runs doRequest afterwards and
        // the request needs the order id. With no logged-in user, the user id is left as the
        // request already holds it.
        getPresenter().getGameOrderRequest().setOrderId(orderId);
        UserBean userBean= UserManager.getInstance().getUserBean();
        if(userBean!=null){
            getPresenter().getGameOrderRequest().setUserId(userBean.getId());
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Refreshing repeats the request chosen by type, and every success and fail callback turns
        // the spinner off again.
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRequest();
            }
        });
        btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void doRequest(){
        if(type==1){
            getPresenter().doGetCardOrderInfo();
        }else{
            getPresenter().doGetBookingOrderInfo();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        doRequest();
    }

    @Override
    public void doGetBookingOrderInfoSuccess(GameOrderDeteailsBean bean) {
        // The spinner is stopped before the null check, so a null bean still ends the refresh but
        // leaves the rows from the previous load on screen.
        layoutRefresh.setRefreshing(false);
        if(bean!=null){
            // Clearing first stops a refresh from appending a second copy of every row.
            llContent.removeAllViews();

            OrderDetailsItemView orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("订单号").setRightText(bean.getOrderId());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("支付时间").setRightText(bean.getPayTime());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("门店名称").setRightText(bean.getShopName());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("游玩人数").setRightText(bean.getNum()+"人");
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("商品名称").setRightText(bean.getName());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            // Building the BigDecimal from the string form avoids binary floating-point error. The
            // product is then truncated, not rounded, to two decimals: a unit price of 12.345 with
            // 2 items gives 24.690, shown as 24.69, and 0.005 with 3 items gives 0.015, shown as
            // 0.01.
            BigDecimal unitPriceBigDecimal= new BigDecimal(bean.getUnitPrice().toString());
            BigDecimal intBigDecimal= new BigDecimal(bean.getNum());
            String price= unitPriceBigDecimal.multiply(intBigDecimal).setScale(2, BigDecimal.ROUND_DOWN).toString();
            orderDetailsItemView.setLeftText("支付金额").setRightText(AppUtils.getString(price)+"元");
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("约玩时段").setRightText(bean.getDate()+" "+bean.getTimeStart()+"-"+bean.getTimeEnd());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            // payStatus is a nullable Integer, so it is checked for null before unboxing. Only the
            // value 1 shows the code. A status of 0 picks the first label suffix, and any other
            // status picks the second.
            Integer payStatus= bean.getPayStatus();

            if(payStatus!=null && payStatus==1){
                tvCode.setText("核销二维码"+(bean.getStatus()==0?"（未核销）":"（已核销）"));
                doShowCode(bean.getCode());
            }
        }
    }

    @Override
    public void doGetBookingOrderInfoFail(String msg) {
        ToastUtils.showToast(msg);
        layoutRefresh.setRefreshing(false);
    }

    /**
     * Builds the same rows as the booking version, with a card count in place of the player count
     * and no time slot. It adds an expiry row only when payStatus is 1.
     */
    @Override
    public void doGetCardOrderInfoSuccess(GameOrderDeteailsBean bean) {
        layoutRefresh.setRefreshing(false);
        if(bean!=null){
            llContent.removeAllViews();

            OrderDetailsItemView orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("订单号").setRightText(bean.getOrderId());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("支付时间").setRightText(bean.getPayTime());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("门店名称").setRightText(bean.getShopName());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("商品名称").setRightText(bean.getName());
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            orderDetailsItemView.setLeftText("卡券数量").setRightText(bean.getNum()+"张");
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            orderDetailsItemView = new OrderDetailsItemView(this);
            BigDecimal unitPriceBigDecimal= new BigDecimal(bean.getUnitPrice().toString());
            BigDecimal intBigDecimal= new BigDecimal(bean.getNum());

            String price= unitPriceBigDecimal.multiply(intBigDecimal).setScale(2, BigDecimal.ROUND_DOWN).toString();
            orderDetailsItemView.setLeftText("支付金额").setRightText(AppUtils.getString(price)+"元");
            llContent.addView(orderDetailsItemView);
            this.addLineView(llContent);

            Integer payStatus= bean.getPayStatus();
            // Paid card orders get the expiry row and the QR code together. Unpaid ones end with
            // the amount row and show no code.
            if(payStatus!=null && payStatus==1) {
                orderDetailsItemView = new OrderDetailsItemView(this);
                orderDetailsItemView.setLeftText("卡券到期时间").setRightText(bean.getExpireTime());
                llContent.addView(orderDetailsItemView);
                this.addLineView(llContent);

                tvCode.setText("核销二维码" + (bean.getStatus() == 0 ? "（未核销）" : "（已核销）"));
                doShowCode(bean.getCode());
            }
        }
    }

    /**
     * A null or empty code skips generation entirely. Every call writes a 600x600 image to the
     * same fixed file name, so a refresh overwrites the previous image, and generation runs off
     * the main thread. Only a successful write posts message 1. On failure nothing is posted and
     * the code views stay as they were.
     */
    private void doShowCode(String code){
        if(!TextUtils.isEmpty(code)){
            filePath = FileUtil.getCodeFilePath(this)+ File.separator+"qr_download.jpg";
            new Thread(()->{
                if(QRCodeUtil.createQRImage(code,600,600,null,filePath)){
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
    }

    /**
     * Built with no Looper argument while the activity is constructed, so messages are handled on
     * that thread's looper and the views can be touched here. It handles only what == 1, which
     * shows both code views and decodes the file at filePath.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ivCode.setVisibility(View.VISIBLE);
                    tvCode.setVisibility(View.VISIBLE);
                    ivCode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    break;
            }
            return false;
        }
    });

    @Override
    public void doGetCardOrderInfoFail(String msg) {
        ToastUtils.showToast(msg);
        layoutRefresh.setRefreshing(false);
    }

    /**
     * Appends a full-width divider 1dp high in the given colour, then returns the same layout it
     * was passed.
     */
    public LinearLayout addLineView(LinearLayout linearLayout){
        View lineView = new View(this);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1.0F)));
        lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffeeeeee));
        linearLayout.addView(lineView);
        return linearLayout;
    }
}
