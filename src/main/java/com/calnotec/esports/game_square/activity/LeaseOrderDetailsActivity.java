/*
 * Shows one lease order's details and lets the user appeal or start a return. The order id arrives
 * under the "orderId" extra and is put on the presenter's order request, along with the logged-in
 * user's id when there is one. doRequest asks the presenter for the details from initData and on
 * pull-to-refresh. A successful result rebuilds the row list and is kept in mLeaseOrderBean, which
 * the appeal and return buttons depend on. The order status decides which of the return and
 * courier panels is visible.
 */
package com.calnotec.esports.game_square.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.model.IMyVBoxModel;
import com.calnotec.esports.game_square.presenter.MyVBoxPresenter;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.game_square.weiget.OrderDetailsItemView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.AdvanceSwipeRefreshLayout;

import java.util.List;

/**
 * - Class Desc -
 * 租赁订单详情
 */
@ContentView(R.layout.act_lease_order_details)
@Title(R.string.vbox_lease_order)
public class LeaseOrderDetailsActivity extends ESportsBaseActivity<MyVBoxPresenter> implements IMyVBoxModel.IMyVBoxModelListener {

    /**
     * Pull-to-refresh container; its spinner is stopped in both the success and failure callbacks
     * of the details request.
     */
    @ViewInject(R.id.layout_refresh)
    private AdvanceSwipeRefreshLayout layoutRefresh;

    /**
     * Rebuilt on each successful load: cleared, then filled with label/value rows, each followed
     * by a divider.
     */
    @ViewInject(R.id.gameOrderDetails_ll_content)
    private LinearLayout llContent;

    @ViewInject(R.id.viewButton_btn)
    private Button btnGoHome;

    @ViewInject(R.id.tv_left)
    private TextView tvLeft;//左 物流

    @ViewInject(R.id.tv_left2)
    private TextView tvLeft2;//左 物流

    /**
     * Shows the return courier company and tracking number; visible only for statuses 30 and 1.
     */
    @ViewInject(R.id.ll_express_layout)
    private LinearLayout llExpressLayout;

    @ViewInject(R.id.tv_express_company)
    private TextView tvExpressCompany;

    @ViewInject(R.id.tv_express_no)
    private TextView tvExpressNo;

    /**
     * Visible only when the order status is 20; hidden for every other status.
     */
    @ViewInject(R.id.ll_return_layout)
    private LinearLayout llReturnLayout;

    /**
     * Built on the first appeal tap and reused on later taps.
     */
    private Common2Dialog commonDialog;

    /**
     * Last non-null order returned by the details request; stays null until the first successful
     * load, and both button handlers do nothing while it is null.
     */
    private LeaseOrderBean mLeaseOrderBean = null;

    /**
     * Launch helper; the id travels under the "orderId" extra key, which initIntent reads back, so
     * both sides must use the same key.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, LeaseOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        btnGoHome.setText("返回首页");
        tvLeft.setText("快递公司");
        tvLeft2.setText("发货快递单号");
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        String orderId = getIntent().getStringExtra("orderId");
        getPresenter().getGameOrderRequest().setOrderId(orderId);

        // With no logged-in user this method sets no user id on the request.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (null != userBean) {
            getPresenter().getGameOrderRequest().setUserId(userBean.getId());
        }
    }


    @Override
    protected void initEvent() {
        super.initEvent();

        // Pull-to-refresh reruns the same details request, and the rows are rebuilt from scratch
        // when the result arrives.
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRequest();
            }
        });

        // The button labelled for going home only finishes this activity, returning to whichever
        // screen is below it on the back stack.
        btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shared by initData and pull-to-refresh so both load through the same presenter call.
     */
    private void doRequest() {
        getPresenter().doGetLeaseOrderDetails();
    }

    @Override
    protected void initData() {
        super.initData();

        doRequest();
    }


    /**
     * Appends a full-width divider 1dp tall, converted to pixels for the screen density, and
     * returns the same layout so calls could be chained; callers here ignore the return value.
     */
    public LinearLayout addLineView(LinearLayout linearLayout) {
        View lineView = new View(this);
        LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1));
        lineView.setLayoutParams(line);
        lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_202329));
        linearLayout.addView(lineView);
        return linearLayout;
    }

    @Override
    public void doGetLeaseOrderDetailsSuccess(LeaseOrderBean bean) {
        // The spinner is stopped first so it ends even when the bean is null; a null bean leaves
        // the previous rows and mLeaseOrderBean unchanged.
        layoutRefresh.setRefreshing(false);
        if (null != bean) {
            mLeaseOrderBean = bean;
            // Clearing first keeps repeated refreshes from stacking duplicate rows.
            llContent.removeAllViews();
            OrderDetailsItemView nameView = new OrderDetailsItemView(this);
            nameView.setBackgroundColors(R.color.color_202329).setLeftText("订单号").setLeftColor(R.color.color_999999).setRightText(bean.getOrderId()).setRightColor(R.color.color_white);
            llContent.addView(nameView);
            addLineView(llContent);

            OrderDetailsItemView payTimeView = new OrderDetailsItemView(this);
            payTimeView.setBackgroundColors(R.color.color_202329).setLeftText("支付时间").setLeftColor(R.color.color_999999).setRightText(bean.getPayTime()).setRightColor(R.color.color_white);
            llContent.addView(payTimeView);
            addLineView(llContent);

            OrderDetailsItemView gameAccountView = new OrderDetailsItemView(this);
            gameAccountView.setBackgroundColors(R.color.color_202329).setLeftText("商品名称").setLeftColor(R.color.color_999999).setRightText(bean.getGoodsLeaseInfo().getGoodsName()).setRightColor(R.color.color_white);
            llContent.addView(gameAccountView);
            addLineView(llContent);

            OrderDetailsItemView count = new OrderDetailsItemView(this);
            // Quantity is always shown as 1 and is not read from the bean.
            count.setBackgroundColors(R.color.color_202329).setLeftText("商品数量").setLeftColor(R.color.color_999999).setRightText("1").setRightColor(R.color.color_white);
            llContent.addView(count);
            addLineView(llContent);


            OrderDetailsItemView passwordView = new OrderDetailsItemView(this);
            // Each missing end becomes an empty string, so a start of "A" with no end shows "A-",
            // and both missing shows just "-".
            passwordView.setBackgroundColors(R.color.color_202329).setLeftText("租赁时间").setLeftColor(R.color.color_999999).setRightText((bean.getLeaseStartDate() != null ? bean.getLeaseStartDate() : "") + "-" + (bean.getLeaseEndDate() != null ? bean.getLeaseEndDate() : "")).setRightColor(R.color.color_white);
            llContent.addView(passwordView);
            addLineView(llContent);

            OrderDetailsItemView noView = new OrderDetailsItemView(this);
            // Appending an empty string turns the amount into text through string conversion.
            noView.setBackgroundColors(R.color.color_202329).setLeftText("支付金额").setLeftColor(R.color.color_999999).setRightText(bean.getPayAmount() + "").setRightColor(R.color.color_white);
            llContent.addView(noView);
            addLineView(llContent);

            OrderDetailsItemView shippingManView = new OrderDetailsItemView(this);
            shippingManView.setBackgroundColors(R.color.color_202329).setLeftText("联系人姓名").setLeftColor(R.color.color_999999).setRightText(bean.getReceiver()).setRightColor(R.color.color_white);
            llContent.addView(shippingManView);
            addLineView(llContent);

            OrderDetailsItemView shippingPhoneView = new OrderDetailsItemView(this);
            shippingPhoneView.setBackgroundColors(R.color.color_202329).setLeftText("手机号").setLeftColor(R.color.color_999999).setRightText(bean.getMobile()).setRightColor(R.color.color_white);
            llContent.addView(shippingPhoneView);
            addLineView(llContent);

            OrderDetailsItemView addressView = new OrderDetailsItemView(this);
            addressView.setBackgroundColors(R.color.color_202329).setLeftText("详细地址").setLeftColor(R.color.color_999999).setRightText(bean.getAddress()).setRightColor(R.color.color_white);
            llContent.addView(addressView);
            addLineView(llContent);


            OrderDetailsItemView statusView = new OrderDetailsItemView(this);
            // The status value is drawn in color_FFA04B, while every other row value is white.
            statusView.setBackgroundColors(R.color.color_202329).setLeftText("订单状态").setLeftColor(R.color.color_999999).setRightText(bean.getStatusName()).setRightColor(R.color.color_FFA04B);
            llContent.addView(statusView);
            addLineView(llContent);

            OrderDetailsItemView expressNoView = new OrderDetailsItemView(this);
            expressNoView.setBackgroundColors(R.color.color_202329).setLeftText("发货快递单号").setLeftColor(R.color.color_999999).setRightText(bean.getExpressNo()).setRightColor(R.color.color_white);
            llContent.addView(expressNoView);
            addLineView(llContent);



            // Status 20 shows the return panel only; 30 or 1 show the courier panel filled with
            // the return courier company and number; any other status hides both.
            if(bean.getStatus().equals(20)){
                llReturnLayout.setVisibility(View.VISIBLE);
                llExpressLayout.setVisibility(View.GONE);
            }else if(bean.getStatus().equals(30) || bean.getStatus().equals(1)){
                llReturnLayout.setVisibility(View.GONE);
                llExpressLayout.setVisibility(View.VISIBLE);
                tvExpressCompany.setText(mLeaseOrderBean.getReturnExpressCompany());
                tvExpressNo.setText(mLeaseOrderBean.getReturnExpressNo());

            }else {
                //其他状态全部隐藏
                llReturnLayout.setVisibility(View.GONE);
                llExpressLayout.setVisibility(View.GONE);
            }



        }
    }

    @Override
    public void doGetLeaseOrderDetailsFail(String message) {
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(message);
    }



    /**
     * Bound to the appeal and return buttons through the OnClick annotation; both cases need a
     * loaded order and silently return before the first successful load.
     */
    @Override
    @OnClick({R.id.btn_appeal, R.id.btn_return})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_appeal:
                if( mLeaseOrderBean == null){
                    return;
                }
                // The dialog is built once, so its text keeps the service number from the order
                // loaded at that moment; a later refresh can change the number that is dialled but
                // not the number shown.
                if (commonDialog == null) {
                    commonDialog = new Common2Dialog(this);
                    commonDialog.setTitleText("发起申诉")
                            .setContentText("拨打客服热线" + mLeaseOrderBean.getGoodsLeaseInfo().getReturnMobile())
                            .setLeftButtonText("取消")
                            .setRightButtonText("拨打");
                }
                // The listener is set again on every tap, replacing the previous one.
                commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                        // Dialling waits on the base activity's CALL_PHONE permission request; a
                        // denial shows a toast and dials nothing.
                        askForPermission(new String[]{Manifest.permission.CALL_PHONE}, false, new AbstractPermission() {

                            @Override
                            public void onPermissionsDenied(String[] permissions) {
                                ToastUtils.showToast("请允许拨号权限后再试");
                            }

                            @Override
                            public void onPermissionsGranted() {
                                // ACTION_DIAL opens the dialer with the number filled in; the
                                // number is read from the current mLeaseOrderBean when permission
                                // is granted.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mLeaseOrderBean.getGoodsLeaseInfo().getReturnMobile());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                        // Cancel only dismisses the dialog; the dialog object is kept for the next
                        // tap.
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
                break;
            case R.id.btn_return:
                if( mLeaseOrderBean == null){
                    return;
                }
                // Passes this order's id to the return screen, which loads its own copy of the
                // details.
                LeaseReturnActivity.startActivity(this, mLeaseOrderBean.getOrderId());
                break;
        }
    }



    /**
     * The remaining listener callbacks belong to the shared presenter's other requests and do
     * nothing on this screen.
     */
    @Override
    public void doGetGoodsInfoSuccess(GoodsInfo bean) {

    }

    @Override
    public void doGetGoodsInfoFail(String message) {

    }

    @Override
    public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> back) {

    }

    @Override
    public void doGetAppPagedListFail(String message) {

    }

    @Override
    public void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> back) {

    }

    @Override
    public void doGetLeaseOrderFail(String message) {

    }

    @Override
    public void doSubmitGoodsReturnSuccess(Boolean success) {

    }

    @Override
    public void doSubmitGoodsReturnFail(String message) {

    }
}
