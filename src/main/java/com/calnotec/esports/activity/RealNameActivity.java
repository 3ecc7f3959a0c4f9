/*
 * Submits the user's name for real-name certification and, when the presenter returns payment
 * details, sends a payment request through App.api. The screen registers with HolyManager in
 * initEvent and unregisters in onDestroy, and the payment result arrives as a WXPayEvent in
 * doWxPay. A loading dialog is shown on submit and dismissed when the presenter reports success or
 * failure. A successful payment sets RESULT_OK and closes the screen; any other outcome shows a
 * toast.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.model.IRealNameModel;
import com.calnotec.esports.presenter.RealNamePresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

@ContentView(R.layout.act_real_name_certification)
@Title(R.string.real_name_certification)
public class RealNameActivity extends ESportsBaseActivity<RealNamePresenter> implements IRealNameModel.IRealNameModelListener {


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RealNameActivity.class));
    }

    @ViewInject(R.id.et_name)
    private EditText etName;

    @Override
    protected void initView() {
        super.initView();
        // The loading dialog is created here, so onClick and the callbacks rely on initView having
        // run.
        loadingDialog = new LoadingDialog(this);
        viewBaseHead.getIvRight().setVisibility(View.GONE);
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_FF6B2A));
    }

    private LoadingDialog loadingDialog = null;

    @Override
    @OnClick(R.id.button_submit)
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.button_submit) {
            String name = etName.getText().toString();
            // An empty name stops here with a toast, and no request is sent.
            if (name == null || name.equals("")) {
                ToastUtils.showToast("请先填写名字");
                return;
            }
            // The name is set on the presenter's request before doRealName sends it, and the
            // dialog stays up until a result callback dismisses it.
            loadingDialog.show();
            getPresenter().getRequest().setName(name);
            getPresenter().doRealName();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering lets HolyManager deliver WXPayEvent to doWxPay on the main thread; it is
        // undone in onDestroy.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doRealNameSuccess(WXPayBean wxPayBean) {
        loadingDialog.dismiss();
        // A null bean ends the flow with only the dialog dismissed. When
        // BusinessUtils.checkWXApp() returns true, no payment request is sent.
        if (wxPayBean != null) {
            if (BusinessUtils.checkWXApp()) return;

            PayReq request = new PayReq();
            // The request fields are copied one for one from the bean; timeStamp comes from
            // getTimeMillis.
            request.appId = wxPayBean.getAppId();
            request.partnerId = wxPayBean.getPartnerId();
            request.prepayId = wxPayBean.getPrepayId();
            request.packageValue = wxPayBean.getPackageValue();
            request.nonceStr = wxPayBean.getNonceStr();
            request.timeStamp = wxPayBean.getTimeMillis();
            request.sign = wxPayBean.getSign();
            App.api.sendReq(request);
        }
    }

    @Override
    public void doRealNameFail(String mess) {
        ToastUtils.showToast(mess);
        loadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        if (event != null) {
            // 5: 微信支付回调
            if (event.getResp().getType() == 5) {
                // Only ERR_OK counts as success. A general error adds the response's errStr to the
                // message, and a cancel or any other code shows its own failure text.
                switch (event.getResp().errCode) {
                    case BaseResp.ErrCode.ERR_COMM://一般错误
                        doFail("支付失败" + event.getResp().errStr);
                        break;
                    case BaseResp.ErrCode.ERR_OK://成功后跳转回调
                        doBuySuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                        doFail("用户取消");
                        break;
                    default:
                        doFail("支付失败");
                        break;
                }
            }
        }
    }

    /**
     * The loading dialog was already dismissed in doRealNameSuccess before the request was sent.
     */
    private void doBuySuccess() {
        ToastUtils.showToast("支付成功");
        setResult(RESULT_OK);
        finish();
    }

    private void doFail(String mess) {
        loadingDialog.dismiss();
        ToastUtils.showToast(mess);
    }
}
