/*
 * Order confirmation step for renting one item, using the request built by the goods detail
 * screen. initView shows the unit price, the days, the optional insurance and deposit, the rent
 * and the total, and stamps the logged-in user's id on the request. Pressing pay checks receiver,
 * phone and address, writes them into the request and hands it to the presenter, which answers
 * through doSubmitLeaseOrderSuccess or doSubmitLeaseOrderFail. On success the pay screen is opened
 * with a request code that onActivityResult checks. A RESULT_OK result then closes this screen and
 * opens the pay success screen.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.PayActivity;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.LeaseGoodsBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.request.LeaseGoodsCreateRequest;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.LeaseExchangeModel;
import com.calnotec.esports.presenter.LeaseExchangePresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

@ContentView(R.layout.act_lease_goods_create)
@Title(R.string.order_confirm)
public class LeaseGoodsCreateActivity extends ESportsBaseActivity<LeaseExchangePresenter> implements LeaseExchangeModel.LeaseExchangeModelListener {

    @ViewInject(R.id.viewButton_btn)
    private Button btnPay;

    @ViewInject(R.id.goodsCreate_et_mobile)
    private EditText etMobile;

    @ViewInject(R.id.goodsCreate_et_address)
    private EditText etAddress;

    @ViewInject(R.id.goodsCreate_et_receiver)
    private EditText etReceiver;

    @ViewInject(R.id.iv_image)
    private ImageView ivImage;

    @ViewInject(R.id.tv_name)
    private TextView tvName;

    @ViewInject(R.id.tv_price)
    private TextView tvPrice;

    @ViewInject(R.id.tv_num)
    private TextView tvNum;

    @ViewInject(R.id.tv_day)
    private TextView tvDay;

    @ViewInject(R.id.tv_total_rent)
    private TextView tvTotalRent;

    @ViewInject(R.id.tv_insurance)
    private TextView tvInsurance;

    @ViewInject(R.id.tv_insurance_tip)
    private TextView tvInsuranceTip;

    @ViewInject(R.id.tv_deposit)
    private TextView tvDeposit;

    @ViewInject(R.id.tv_deposit_tip)
    private TextView tvDepositTip;

    @ViewInject(R.id.tv_rent)
    private TextView tvRent;

    /**
     * Request read from the intent. If the extra was absent it is null: the summary then stays
     * empty and submitting does nothing after the field checks.
     */
    private LeaseGoodsCreateRequest request;

    /**
     * Created at the end of initView; it is shown from submit until one of the two submit
     * callbacks dismisses it.
     */
    private LoadingDialog loadingDialog = null;

    public static void startActivity(Context context, LeaseGoodsCreateRequest request) {
        Intent intent = new Intent(context, LeaseGoodsCreateActivity.class);
        intent.putExtra("data", request);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        request = (LeaseGoodsCreateRequest) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        if (request != null) {
            tvPrice.setText(getString(R.string.rmb).concat(request.getUnitPrice().toString()) + "/ 天");
            tvName.setText(AppUtils.getString(request.getName()));
            tvNum.setText("x1");
            tvDay.setText(request.getDay() + "天");
            // A null or zero insurance price hides both the amount and its label instead of
            // showing zero; deposit below follows the same rule.
            if (request.getInsurePrice() == null || request.getInsurePrice() == 0) {
                tvInsurance.setVisibility(View.GONE);
                tvInsuranceTip.setVisibility(View.GONE);
            } else {
                tvInsurance.setText(getString(R.string.rmb).concat(request.getInsurePrice().toString()));
            }

            if (request.getDepositPrice() == null || request.getDepositPrice() == 0) {
                tvDeposit.setVisibility(View.GONE);
                tvDepositTip.setVisibility(View.GONE);
            } else {
                tvDeposit.setText(getString(R.string.rmb).concat(request.getDepositPrice().toString()));
            }

            // Rent is the unit price times the days, e.g. 12.5 per day for 3 days gives 37.5.
            Double rentPrice = request.getUnitPrice() * request.getDay().doubleValue();
            tvRent.setText(getString(R.string.rmb).concat(formatAmount(rentPrice)));
            // Null insurance and deposit count as 0, for example 37.5 + 10 + 200 = 247.5.
            // The amount is rounded to cents and prints as "247.5", not to fixed decimals.
            Double totalPrice = rentPrice +
                    (request.getInsurePrice() == null ? 0 : request.getInsurePrice()) +
                    (request.getDepositPrice() == null ? 0 : request.getDepositPrice());
            tvTotalRent.setText(getString(R.string.rmb).concat(formatAmount(totalPrice)));
            ImageLoaderPresenter.getInstance().displayImage(this, request.getGoodsImage(), ivImage);
            UserBean userBean = UserManager.getInstance().getUserBean();
            if (userBean != null) {
                // When nobody is logged in, no user id is set on the request.
                request.setUserId(userBean.getId());
            }
        }

        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Rounds half-up to two places, then prints the result as a double, so trailing zeros are
     * dropped or a single zero kept: 2.345 gives "2.35", 10.5 gives "10.5" and 100 gives "100.0".
     */
    private String formatAmount(Double amount) {
        return String.valueOf(BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnPay.setOnClickListener(view -> doSubmit());
        // Registration here is paired with unRegister in onDestroy.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * The receiver is checked first, then the phone, then the address. The first empty field shows
     * a prompt and stops, so each tap shows at most one message. Only emptiness is checked, not
     * format.
     */
    private void doSubmit() {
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

        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入收件地址");
            return;
        }

        if (request != null) {
            request.setAddress(address);
            request.setReceiver(receiver);
            request.setMobile(mobile);
            // The dialog stays up until doSubmitLeaseOrderSuccess or doSubmitLeaseOrderFail
            // dismisses it.
            loadingDialog.show();
            getPresenter().setLeaseGoodsCreateRequest(request);
            getPresenter().doSubmitOrder();
        }
    }

    /**
     * finish() only schedules the close, so this activity can still serve as the context for the
     * next screen, which receives the current title text.
     */
    private void doBuySuccess() {
        finish();
        LeaseGoodsPaySuccessActivity.startActivity(this, viewBaseHead.getTvTitle().getText().toString());
    }

    /**
     * The list and info callbacks come with the shared listener interface; this screen only
     * submits orders, so they have nothing to do.
     */
    @Override
    public void doGetLeaseGoodsPagedListSuccess(PageCallBack<List<LeaseGoodsBean>> listPageCallBack) {

    }

    @Override
    public void doGetLeaseGoodsPagedListFail(String msg) {

    }

    @Override
    public void doGetLeaseGoodsInfoSuccess(LeaseGoodsBean leaseGoodsBean) {

    }

    @Override
    public void doGetLeaseGoodsInfoFail(String msg) {

    }

    @Override
    public void doSubmitLeaseOrderSuccess(OrderBean orderBean) {
        loadingDialog.dismiss();
        // The method's id goes in as the last argument and is the same value that onActivityResult
        // compares against requestCode.
        StateConst.PayMethod payMethod = StateConst.PayMethod.VBOX;
        PayActivity.startActivity(LeaseGoodsCreateActivity.this,
                orderBean.getOrderId(),
                String.valueOf(orderBean.getPayPrice()),
                payMethod,
                payMethod.getId());
    }

    @Override
    public void doSubmitLeaseOrderFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with this request code and RESULT_OK completes the flow; any other result
        // leaves this screen open for another attempt.
        if (requestCode == StateConst.PayMethod.VBOX.getId()) {
            if (resultCode == RESULT_OK) {
                doBuySuccess();
            }
        }
    }
}
