/*
 * Verifies a spectator ticket from a scanned QR payload and lets the operator redeem it. initView
 * shows the redeem button disabled, and initData fills the presenter's request with the match id
 * and QR content before calling doVerifieMatchReg. A successful reply is stored in data and drawn
 * into the header and a ticket card, and the button is enabled only when the ticket is marked
 * unused. Pressing the button opens a confirm dialog whose confirm action sends the ticket id
 * through doWriteMatchReg. A true result re-runs the verification, so the screen redraws in its
 * used state.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.image.RoundImageView;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.presenter.VerificationMatchRegPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.view.IVerificationMatchRegView;
import com.calnotec.esports.weiget.ItemLeftRightView;

@ContentView(R.layout.act_verification_match_reg)
@Title(R.string.verification_match_reg)
public class VerificationMatchRegActivity extends ESportsBaseActivity<VerificationMatchRegPresenter> implements IVerificationMatchRegView {

    private Integer matchId;
    private String qrContent;
    @ViewInject(R.id.layout_state)
    private StateLayout stateLayout;
    @ViewInject(R.id.verificationMatchRegHead_tv_match_name)
    private TextView tvMatchName;
    @ViewInject(R.id.viewGame_tv_gameName)
    private TextView tvGameName;
    @ViewInject(R.id.viewGame_tv_matchMode)
    private TextView tvMatchMode;
    @ViewInject(R.id.verificationMatchRegHead_tv_create_time)
    private TextView tvCreateTime;
    @ViewInject(R.id.verificationMatchRegHead_tv_fee_amount)
    private TextView tvFeeAmount;
    @ViewInject(R.id.verificationMatchReg_tv_useTime)
    private TextView tvUserTime;
    @ViewInject(R.id.verificationMatchReg_ll_content)
    private LinearLayout llContent;
    @ViewInject(R.id.viewGame_view_gameIcon)
    private RoundImageView viewGameIcon;
    @ViewInject(R.id.viewButton_btn)
    private Button btnWriteMatchReg;
    /**
     * Last verified ticket. The dialog's confirm handler reads it when it fires, so a refresh
     * replaces the id it would send.
     */
    private MatchWatchPersonnelInfo data;
    /**
     * Created on the first button press and reused afterwards, so its listener is attached only
     * once.
     */
    private CommonDialog commonDialog = null;

    public static void startActivity(Context context, Integer matchId, String qrContent) {
        Intent intent = new Intent(context, VerificationMatchRegActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("qrContent", qrContent);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        matchId = getIntent().getIntExtra("matchId", -1);
        qrContent = getIntent().getStringExtra("qrContent");
    }

    @Override
    @OnClick({R.id.viewButton_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewButton_btn:
                if (this.commonDialog == null) {
                    commonDialog = new CommonDialog(this);
                    commonDialog.setTitleText("门票核销").setContentText("确定要核销门票吗？").setLeftButtonText("取消").setRightButtonText("确定")
                            .setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                                @Override
                                protected void onRightButtonClick() {
                                    super.onRightButtonClick();
                                    // Nothing is sent when no ticket has loaded or its id is
                                    // empty. Otherwise the id string is parsed to an int for the
                                    // write request.
                                    if (data != null && !TextUtils.isEmpty(data.getId())) {
                                        getPresenter().getWriteMatchRegRequest().setWatchPersonnelId(Integer.parseInt(data.getId()));
                                        getPresenter().doWriteMatchReg();
                                    }
                                }
                            });
                }
                commonDialog.show();
                break;
        }
    }

    /**
     * The button starts disabled so it cannot be pressed before a verification result arrives.
     */
    @Override
    protected void initView() {
        super.initView();
        btnWriteMatchReg.setText("核销门票");
        btnWriteMatchReg.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getVerificationMatchRegRequest().setMatchId(matchId);
        getPresenter().getVerificationMatchRegRequest().setQrContent(qrContent);
        getPresenter().doVerifieMatchReg();
    }

    /**
     * Null replies are ignored. The button is reset to disabled on every reply, and isUse then
     * decides its state: 1 keeps it disabled, relabels it and shows the use time; 0 enables it;
     * null or any other value leaves it disabled.
     */
    @Override
    public void doVerifieMatchRegSuccess(MatchWatchPersonnelInfo data) {
        if (data != null) {
            this.data = data;
            btnWriteMatchReg.setText("核销门票");
            btnWriteMatchReg.setEnabled(false);
            tvCreateTime.setText("报名时间：" + AppUtils.getString(data.getCreateTime()));
            // The fee text must be written before setIsPay appends the paid-state suffix to it.
            tvFeeAmount.setText("报名费用：" + BusinessUtils.doProcessingAmount(data.getFeeAmount()));
            setIsPay(data.getIsPay());
            tvMatchName.setText(AppUtils.getString(data.getMatchName()));
            tvMatchMode.setText("观赛");
            tvGameName.setText(AppUtils.getString(data.getGameName()));
            ImageLoaderPresenter.getInstance().displayImage(this, data.getGameIcon(), viewGameIcon);
            setMatchWatchPersonnelInfo(data);
            if (data.getIsUse() != null) {
                if (data.getIsUse() == 1) {
                    btnWriteMatchReg.setText("门票已被使用");
                    btnWriteMatchReg.setEnabled(false);
                    tvUserTime.setText("使用时间：".concat(AppUtils.getString(data.getUseTime())));
                } else {
                    if (data.getIsUse() == 0) {
                        btnWriteMatchReg.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Clears llContent first because this runs again after each successful redeem. Without the
     * clear, a second ticket card would stack under the first.
     */
    private void setMatchWatchPersonnelInfo(MatchWatchPersonnelInfo data) {
        llContent.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
        TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
        LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "真实姓名", data.getName());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "手机号", data.getMobile());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "观赛地址", data.getAddress());
        tvTitle.setText("门票信息");
        llContent.addView(view);
    }

    /**
     * Same suffix rule as for the fee text: 0 marks it unpaid, 1 paid, other values add nothing,
     * and null leaves the text unchanged.
     */
    private void setIsPay(Integer isPay) {
        if (isPay != null) {
            String payText = "";
            if (isPay == 0) {
                payText = "(未支付)";
            } else if (isPay == 1) {
                payText = "(已支付)";
            }
            tvFeeAmount.setText(tvFeeAmount.getText().toString().concat(payText));
        }
    }

    /**
     * Shows the same error-view failure screen as match verification, but also swaps the error
     * image for the ticket-check failure icon.
     */
    @Override
    public void doVerifieMatchRegFail(String error) {
        ToastUtils.showToast(error);
        stateLayout.setState(3);
        TextView tvError = stateLayout.getErrorView().findViewById(R.id.verificationFail_tv_error);
        ImageView iv = stateLayout.getErrorView().findViewById(R.id.verificationFail_iv);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_checkticket_fail));
        tvError.setText(AppUtils.getString(error));
    }

    /**
     * Only an explicit true triggers a re-verification. False or null leaves the screen unchanged
     * and shows no message.
     */
    @Override
    public void doWriteMatchRegSuccess(Boolean data) {
        if (data != null) {
            if (data) {
                getPresenter().doVerifieMatchReg();
            }
        }
    }

    /**
     * Write failures only toast. The button and ticket card keep their current state, so the
     * operator can confirm again.
     */
    @Override
    public void doWriteMatchRegFail(String error) {
        ToastUtils.showToast(error);
    }
}
