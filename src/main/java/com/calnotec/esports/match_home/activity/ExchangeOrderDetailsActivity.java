/*
 * Shows the details of one exchange order. The order id, record id and kind come from the
 * launching Intent and are copied into the presenter's request. The kind, held in `type`, picks
 * which of three presenter fetches runs, both on first load and on pull-to-refresh. Whichever
 * success callback fires, `doSuccess` rebuilds the label/value rows from the result. For kinds 1
 * and 2 it also makes a QR image of the order id on a worker thread and saves it to a file. The
 * `handler`, which runs on the main thread, then shows that file in the image view.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.game_square.weiget.OrderDetailsItemView;
import com.calnotec.esports.match_home.model.IExchangeOrderDetailsModel;
import com.calnotec.esports.match_home.presenter.ExchangeOrderDetailsPresenter;
import com.calnotec.esports.utils.FileUtil;
import com.calnotec.esports.utils.QRCodeUtil;

import java.io.File;

@ContentView(R.layout.act_game_order_details)
@Title(R.string.exchange_details)
public class ExchangeOrderDetailsActivity extends ESportsBaseActivity<ExchangeOrderDetailsPresenter> implements IExchangeOrderDetailsModel.IExchangeOrderDetailsModelListener {


    @ViewInject(R.id.gamegameOrderDetails_tv_code)
    private TextView tvCode;
    @ViewInject(R.id.gamegameOrderDetails_iv_code)
    private ImageView ivCode;
    @ViewInject(R.id.gameOrderDetails_ll_content)
    private LinearLayout llContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    private int goodsType;

    /**
     * Packs the four extras under the same keys that `initIntent` reads back; `rodeoId` ends up as
     * the request's record id.
     */
    public static void startActivity(Context context, String orderId, int rodeoId, int type, int typeId) {
        Intent intent = new Intent(context, ExchangeOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("typeId", typeId);
        intent.putExtra("rodeoId", rodeoId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The defaults matter. A missing `typeId` gives 1, so the shipping rows are skipped. A
        // missing `type` gives -999, which matches no branch in `doRequest`, so nothing is
        // fetched.
        goodsType = getIntent().getIntExtra("typeId", 1);
        type = getIntent().getIntExtra("type", -999);
        String orderId = getIntent().getStringExtra("orderId");
        int rodeoId = getIntent().getIntExtra("rodeoId", 0);
        // Both ids go onto the presenter's one shared request object, and whichever fetch
        // `doRequest` later issues reads them from there.
        getPresenter().getExchangeOrderRequest().setOrderId(orderId);
        getPresenter().getExchangeOrderRequest().setRecordId(rodeoId);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRequest();
            }
        });
    }

    /**
     * Maps `type` 0, 1 and 2 to their fetch calls. Any other value sends nothing, so no callback
     * comes back to stop a refresh spinner.
     */
    private void doRequest() {
        if (type == 0) {
            getPresenter().doGetLeZuangOrderInfo();
        } else if (type == 1) {
            getPresenter().doGetRodeoOrderInfo();
        } else if (type == 2) {
            getPresenter().doGetPointOrderInfo();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        doRequest();
    }


    /**
     * Appends a full-width divider 1dp high in a light colour. It returns the same layout, but
     * every caller here ignores the return value.
     */
    public LinearLayout addLineView(LinearLayout llContent) {
        View line = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1.0F));
        line.setLayoutParams(layoutParams);
        line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffeeeeee));
        llContent.addView(line);
        return llContent;
    }

    @Override
    public void doGetRodeoOrderInfoSuccess(UserGoodsOrderInfo data) {
        doSuccess(data);
    }

    /**
     * The spinner is stopped before the null check, so it clears even when no data arrives. On
     * null the previous rows stay on screen. `removeAllViews` keeps repeated refreshes from
     * stacking duplicate rows.
     */
    private void doSuccess(UserGoodsOrderInfo data) {
        layoutRefresh.setRefreshing(false);
        if (data != null) {
            llContent.removeAllViews();
            OrderDetailsItemView oidvOrderId = new OrderDetailsItemView(this);
            oidvOrderId.setLeftText("订单号").setRightText(data.getOrderId());
            llContent.addView(oidvOrderId);
            addLineView(llContent);
            OrderDetailsItemView oidvCreateTime = new OrderDetailsItemView(this);
            oidvCreateTime.setLeftText("兑换时间").setRightText(data.getCreateTime());
            llContent.addView(oidvCreateTime);
            addLineView(llContent);
            OrderDetailsItemView oidvExchangePrice = new OrderDetailsItemView(this);
            oidvExchangePrice.setLeftText("商品名称").setRightText(data.getGoodsName());
            llContent.addView(oidvExchangePrice);
            addLineView(llContent);
            OrderDetailsItemView oidvGoodsNum = new OrderDetailsItemView(this);
            // Concatenating with "" turns the numeric quantity into the string the row expects.
            oidvGoodsNum.setLeftText("商品数量").setRightText(data.getQuantity() + "");
            llContent.addView(oidvGoodsNum);
            addLineView(llContent);
            OrderDetailsItemView oidvGoodsType = new OrderDetailsItemView(this);
            // `str` holds the price text and is used only by the type 1 and type 2 branches.
            String str = "";
            // Type 2 prices the order from `getPoint` and type 1 from `getRodeo`. Both show the QR
            // section, where status 0 picks the first suffix and any other status picks the
            // second.
            if (type == 2) {
                str = data.getPoint() + " 消费积分";
                oidvGoodsType.setLeftText("兑换价格").setRightText(str);
                llContent.addView(oidvGoodsType);
                addLineView(llContent);
                tvCode.setText("核销二维码" + (data.getStatus() == 0 ? "（未核销）" : "（已核销）"));
                doShowCode(data.getOrderId());
            } else if (type == 1) {
                str = data.getRodeo() + " 竞技点";
                oidvGoodsType.setLeftText("兑换价格").setRightText(str);
                llContent.addView(oidvGoodsType);
                addLineView(llContent);
                tvCode.setText("核销二维码" + (data.getStatus() == 0 ? "（未核销）" : "（已核销）"));
                doShowCode(data.getOrderId());
            } else if (type == 0) {
                OrderDetailsItemView oidvGoodsLeZuan = new OrderDetailsItemView(this);
                oidvGoodsLeZuan.setLeftText("兑换乐钻").setRightText(data.getPayHdm() + "");
                llContent.addView(oidvGoodsLeZuan);
                addLineView(llContent);
                OrderDetailsItemView oidvGoodsPayPrice = new OrderDetailsItemView(this);
                oidvGoodsPayPrice.setLeftText("支付金额").setRightText(data.getPayPrice() + "");
                llContent.addView(oidvGoodsPayPrice);
                addLineView(llContent);
                OrderDetailsItemView oidvGoodsName = new OrderDetailsItemView(this);
                oidvGoodsName.setLeftText("联系人姓名").setRightText(data.getReceiver());
                llContent.addView(oidvGoodsName);
                addLineView(llContent);
                OrderDetailsItemView oidvGoodsPhone = new OrderDetailsItemView(this);
                oidvGoodsPhone.setLeftText("手机号").setRightText(data.getMobile());
                llContent.addView(oidvGoodsPhone);
                addLineView(llContent);
                OrderDetailsItemView oidvGoodsCity = new OrderDetailsItemView(this);
                oidvGoodsCity.setLeftText("所在市区").setRightText(data.getProvince() + " " + data.getCity() + " " + data.getDistrict());
                llContent.addView(oidvGoodsCity);
                addLineView(llContent);
                OrderDetailsItemView oidvGoodsAddress = new OrderDetailsItemView(this);
                oidvGoodsAddress.setLeftText("详细地址").setRightText(data.getAddress());
                llContent.addView(oidvGoodsAddress);
                addLineView(llContent);
                // goods type 2 carries shipping details
                if(goodsType == 2){
                    OrderDetailsItemView oidvGoodsFlowNo = new OrderDetailsItemView(this);
                    oidvGoodsFlowNo.setLeftText("物流单号").setRightText(data.getExpressNo());
                    llContent.addView(oidvGoodsFlowNo);
                    addLineView(llContent);
                    OrderDetailsItemView oidvGoodsFlowCompany = new OrderDetailsItemView(this);
                    oidvGoodsFlowCompany.setLeftText("物流公司").setRightText(data.getExpressCompany());
                    llContent.addView(oidvGoodsFlowCompany);
                    addLineView(llContent);
                    OrderDetailsItemView oidvGoodsStatus = new OrderDetailsItemView(this);
                    oidvGoodsStatus.setLeftText("物流状态").setRightText(data.getExpressStatus());
                    llContent.addView(oidvGoodsStatus);
                    addLineView(llContent);
                }
                // The processing-status row is added last for type 0, after the optional shipping
                // rows.
                OrderDetailsItemView oidvStatus = new OrderDetailsItemView(this);
                oidvStatus.setLeftText("处理状态").setRightText(data.getStatusName());
                llContent.addView(oidvStatus);
                addLineView(llContent);
            }
        }
    }

    /**
     * All three failure callbacks behave alike: they toast the server message and stop the
     * spinner. The rows already on screen are left untouched.
     */
    @Override
    public void doGetRodeoOrderInfoFail(String msg) {
        ToastUtils.showToast(msg);
        layoutRefresh.setRefreshing(false);
    }

    @Override
    public void doGetPointOrderInfoSuccess(UserGoodsOrderInfo data) {
        doSuccess(data);
    }

    @Override
    public void doGetPointOrderInfoFail(String msg) {
        ToastUtils.showToast(msg);
        layoutRefresh.setRefreshing(false);
    }

    @Override
    public void doGetLeZuangOrderInfoSuccess(UserGoodsOrderInfo data) {
        doSuccess(data);
    }

    @Override
    public void doGetLeZuangOrderInfoFail(String msg) {
        ToastUtils.showToast(msg);
        layoutRefresh.setRefreshing(false);
    }

    /**
     * A null or empty code skips generation, so the image view keeps whatever visibility the
     * layout gave it. Every call writes the same file name, so a refresh overwrites the previous
     * image.
     */
    private void doShowCode(final String code) {
        //获取图片地址
        if (!TextUtils.isEmpty(code)) {
            // `filePath` is a field so the main-thread handler can read the same path once the
            // worker finishes.
            filePath = FileUtil.getCodeFilePath(this) + File.separator + "qr_download.jpg";
            new Thread(() -> {
                //生成二维码图片
                boolean iscreate = QRCodeUtil.createQRImage(code, 600, 600, null, filePath);
                if (iscreate) {
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
    }

    private String filePath;
    /**
     * Set once from the Intent; it steers both `doRequest` and the row layout in `doSuccess`.
     */
    private int type;

    /**
     * The Handler is created with the activity, on the main thread, so its callback can touch
     * views. Returning false still lets the message reach the default `handleMessage`.
     */
    Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            ivCode.setVisibility(View.VISIBLE);
            tvCode.setVisibility(View.VISIBLE);
            ivCode.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
        return false;
    });

}
