/*
 * Lets the user send back a leased item: it shows where to ship the item and submits the courier
 * company and tracking number. The order id arrives under the "orderId" extra and goes onto both
 * the presenter's order-details request and its goods-return request. The details result fills the
 * return receiver, phone and address rows. The return button checks both inputs before asking the
 * presenter to submit. A successful submit shows a confirmation dialog whose OK button closes the
 * screen, and a failed one shows a toast.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.StateButton;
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
 * 租赁商品归还
 */
@ContentView(R.layout.act_lease_goods_return)
@Title(R.string.return_goods)
public class LeaseReturnActivity extends ESportsBaseActivity<MyVBoxPresenter> implements IMyVBoxModel.IMyVBoxModelListener {

    @ViewInject(R.id.layout_refresh)
    private AdvanceSwipeRefreshLayout layoutRefresh;

    @ViewInject(R.id.gameOrderDetails_ll_content)
    private LinearLayout llContent;

    @ViewInject(R.id.viewButton_btn)
    private Button btnGoHome;

    /**
     * Submit button; its click handler checks both text fields before sending.
     */
    @ViewInject(R.id.btn_return)
    private StateButton sbReturn;

    @ViewInject(R.id.et_express_company)
    private EditText etExpressCompany;

    @ViewInject(R.id.et_express_no)
    private EditText etExpressNo;

    /**
     * Created on the first successful submit and reused after that.
     */
    private Common2Dialog commonDialog;

    /**
     * Launch helper; the "orderId" key must match the one initIntent reads.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, LeaseReturnActivity.class);
        intent.putExtra("orderId", orderId);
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

        String orderId = getIntent().getStringExtra("orderId");
        getPresenter().getGameOrderRequest().setOrderId(orderId);
        // The same id goes to both requests because this screen loads details and submits a return
        // for one order; only the details request also gets the user id.
        getPresenter().getGoodsReturnRequest().setOrderId(orderId);
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (null != userBean) {
            getPresenter().getGameOrderRequest().setUserId(userBean.getId());
        }
    }


    @Override
    protected void initEvent() {
        super.initEvent();

        // Pull-to-refresh reloads the return address rows.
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

        sbReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, and the first empty one stops the submit with its
                // own toast; text made only of spaces is not empty to TextUtils.isEmpty and
                // passes.
                String expressCompany = etExpressCompany.getText().toString();
                if (TextUtils.isEmpty(expressCompany)) {
                    ToastUtils.showToast("请输入快递公司名称");
                    return;
                }
                String expressNo = etExpressNo.getText().toString();
                if (TextUtils.isEmpty(expressNo)) {
                    ToastUtils.showToast("请输入快递单号");
                    return;
                }
                // Both values are copied onto the presenter's return request just before
                // submitting, so the field text at the moment of the tap is what gets sent.
                getPresenter().getGoodsReturnRequest().setExpressCompany(expressCompany);
                getPresenter().getGoodsReturnRequest().setExpressNo(expressNo);
                getPresenter().doSubmitGoodsReturn();
            }
        });
    }

    private void doRequest() {
        getPresenter().doGetLeaseOrderDetails();
    }

    @Override
    protected void initData() {
        super.initData();

        doRequest();
    }


    /**
     * Appends a 1dp full-width divider in the row background colour and returns the same layout;
     * callers ignore the return value.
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
        // The spinner stops even for a null bean, which leaves the old rows in place.
        layoutRefresh.setRefreshing(false);
        if (null != bean) {
            // Rows are rebuilt from the order's lease info, which holds the address to ship the
            // item back to, not the renter's own details.
            llContent.removeAllViews();
            OrderDetailsItemView returnReceiver = new OrderDetailsItemView(this);
            returnReceiver.setBackgroundColors(R.color.color_202329).setLeftText("收货人姓名").setLeftColor(R.color.color_999999).setRightText(bean.getGoodsLeaseInfo().getReturnReceiver()).setRightColor(R.color.color_white);
            llContent.addView(returnReceiver);
            addLineView(llContent);
            OrderDetailsItemView returnMobile = new OrderDetailsItemView(this);
            returnMobile.setBackgroundColors(R.color.color_202329).setLeftText("联系电话").setLeftColor(R.color.color_999999).setRightText(bean.getGoodsLeaseInfo().getReturnMobile()).setRightColor(R.color.color_white);
            llContent.addView(returnMobile);
            addLineView(llContent);
            OrderDetailsItemView returnAddress = new OrderDetailsItemView(this);
            returnAddress.setBackgroundColors(R.color.color_202329).setLeftText("收货详细地址").setLeftColor(R.color.color_999999).setRightText(bean.getGoodsLeaseInfo().getReturnAddress()).setRightColor(R.color.color_white);
            llContent.addView(returnAddress);
            addLineView(llContent);
        }
    }

    @Override
    public void doGetLeaseOrderDetailsFail(String message) {
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(message);
    }


    /**
     * Callbacks for the shared presenter's other requests do nothing on this screen.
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

    /**
     * A response can report failure without an error message; false shows a fixed toast instead of
     * the dialog.
     */
    @Override
    public void doSubmitGoodsReturnSuccess(Boolean success) {
        if (success) {
            if (commonDialog == null) {
                commonDialog = new Common2Dialog(this);
                // The left button is given empty text; only the right button's handler also closes
                // the screen.
                commonDialog.setTitleText("提交成功")
                        .setContentText("待商品验收完成后即可退还押金")
                        .setLeftButtonText("")
                        .setRightButtonText("确定");
            }
            commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {

                @Override
                protected void onRightButtonClick() {
                    // OK dismisses the dialog and then finishes this activity, so the user leaves
                    // the return form after a successful submit.
                    super.onRightButtonClick();
                    commonDialog.dismiss();
                    finish();
                }

                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    commonDialog.dismiss();

                }
            });
            commonDialog.show();

        } else {
            ToastUtils.showToast("提交归还失败");
        }
    }

    /**
     * Shows the presenter's error message as it is.
     */
    @Override
    public void doSubmitGoodsReturnFail(String message) {
        ToastUtils.showToast(message);
    }
}
