/*
 * Shows the result of checking a match registration from a scanned QR payload. The launch intent
 * carries a match id and the QR content, initData puts both into the presenter's request and
 * starts the check, and the presenter answers through doVerifieMatchSuccess or doVerifieMatchFail.
 * On success the JSON reply is read first as an individual registration and, if that yields null,
 * as a team registration. The header fields are then filled, and cards built from one shared item
 * layout are appended to llContent. On failure the state layout's error view shows the message.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.JsonUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.MatchPayBean;
import com.calnotec.esports.bean.MatchPersonnelInfo;
import com.calnotec.esports.bean.MatchTeamInfo;
import com.calnotec.esports.presenter.VerificationMatchPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.view.IVerificationMatchView;
import com.calnotec.esports.weiget.ItemLeftRightView;

import java.util.List;

@ContentView(R.layout.act_verifie_match)
@Title(R.string.verification_match)
public class VerificationMatchActivity extends ESportsBaseActivity<VerificationMatchPresenter> implements IVerificationMatchView {

    /**
     * Filled from the launch intent in initIntent. It is -1 when no matchId extra was sent.
     */
    private Integer matchId;
    /**
     * Scanned QR payload, handed to the presenter's request unchanged.
     */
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
    @ViewInject(R.id.verificationMatch_ll_content)
    private LinearLayout llContent;
    @ViewInject(R.id.viewGame_view_gameIcon)
    private RoundImageView viewGameIcon;

    /**
     * The extra keys used here must match the ones read back in initIntent.
     */
    public static void startActivity(Context context, Integer matchId, String qrContent) {
        Intent intent = new Intent(context, VerificationMatchActivity.class);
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
    protected void initData() {
        super.initData();
        // Both request fields are set before doVerifieMatch so the call carries this match id and
        // QR payload.
        getPresenter().getVerificationMatchRegRequest().setMatchId(matchId);
        getPresenter().getVerificationMatchRegRequest().setQrContent(qrContent);
        getPresenter().doVerifieMatch();
    }


    /**
     * Handles the presenter's JSON reply, and an empty or null string changes nothing. The
     * personnel parse is tried first, and only when it yields null is the same text parsed as a
     * team; the mode label follows whichever branch ran (false for personal, true for team). If
     * both parses yield null no field is set, but the raw text is still toasted.
     */
    @Override
    public void doVerifieMatchSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            MatchPersonnelInfo matchPersonnelInfo = JsonUtil.fromJson(data, MatchPersonnelInfo.class);
            if (matchPersonnelInfo != null) {
                setCreateTime(matchPersonnelInfo.getCreateTime());
                // setIsPay appends to the text setFeeAmount just wrote, so it must come after it.
                // Swapping the two would let setFeeAmount overwrite the paid-state suffix.
                setFeeAmount(matchPersonnelInfo.getFeeAmount());
                setIsPay(matchPersonnelInfo.getIsPay());
                setMatchName(matchPersonnelInfo.getMatchName());
                setMatchMode(false);
                setGameName(matchPersonnelInfo.getGameName());
                setGameIcon(matchPersonnelInfo.getGameIcon());

                // Cards stack top to bottom in call order: the entry card, then payment.
                setPersonnelInfo(matchPersonnelInfo);
                setPayInfo(matchPersonnelInfo.getPay());
            } else {
                MatchTeamInfo matchTeamInfo = JsonUtil.fromJson(data, MatchTeamInfo.class);
                if (matchTeamInfo != null) {
                    setCreateTime(matchTeamInfo.getCreateTime());
                    setFeeAmount(matchTeamInfo.getFeeAmount());
                    setIsPay(matchTeamInfo.getIsPay());
                    setMatchName(matchTeamInfo.getMatchName());
                    setMatchMode(true);
                    setGameName(matchTeamInfo.getGameName());
                    setGameIcon(matchTeamInfo.getGameIcon());

                    // The team order is the team card, then one card per member, then payment.
                    setTeamInfo(matchTeamInfo);
                    setPersionnelsInfo(matchTeamInfo.getPersionnels());
                    setPayInfo(matchTeamInfo.getPay());
                }
            }
            ToastUtils.showToast(data);
        }
    }

    /**
     * Builds the individual entry card with five labelled rows (nickname, in-game ID, real name,
     * phone, QQ), a divider between each pair, and a title, then appends it to llContent. Each
     * call adds a new card, since nothing is removed first.
     */
    private void setPersonnelInfo(MatchPersonnelInfo data) {
        // Inflated with a null parent, so the root's XML layout attributes are ignored and
        // llContent supplies default layout params on addView.
        View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
        TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
        LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "比赛昵称", data.getNickName());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "比赛游戏ID", data.getCharacterId());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "真实姓名", data.getName());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "手机号", data.getMobile());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "QQ号", data.getQq());
        tvTitle.setText("报名信息");
        llContent.addView(view);
    }

    /**
     * Adds one card per team member, titled with a 1-based index, so the element at i = 0 is shown
     * as member 1. A null or empty list adds nothing.
     */
    private void setPersionnelsInfo(List<MatchPersonnelInfo> matchPersonnelInfo) {
        if (matchPersonnelInfo != null) {
            for (int i = 0; i < matchPersonnelInfo.size(); i++) {
                MatchPersonnelInfo item = matchPersonnelInfo.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
                TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
                tvTitle.setText("参赛队员" + (i + 1) + "信息");
                LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "比赛昵称", item.getNickName());
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "比赛游戏ID", item.getCharacterId());
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "真实姓名", item.getName());
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "手机号", item.getMobile());
                ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
                ItemLeftRightView.createView(itemAddMatchLLContent, this, "QQ号", item.getQq());
                llContent.addView(view);
            }
        }
    }

    /**
     * Payment card with seven rows: amount, purpose, method, account, system order number, payment
     * order number and time. It is skipped entirely when the reply has no payment object.
     */
    private void setPayInfo(MatchPayBean data) {
        if (data != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
            TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
            LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);
            ItemLeftRightView.createView(itemAddMatchLLContent, this, "支付金额", data.getPayAmount());
            ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
            ItemLeftRightView.createView(itemAddMatchLLContent, this, "支付用途", data.getName());
            ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
            ItemLeftRightView.createView(itemAddMatchLLContent, this, "支付方式", data.getPayMethodName());
            ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
            ItemLeftRightView.createView(itemAddMatchLLContent, this, "支付账号", data.getPayAccount());
            ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
            ItemLeftRightView.createView(itemAddMatchLLContent, this, "系统订单号", data.getPayOrderNo());
            ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
            ItemLeftRightView.createView(itemAddMatchLLContent, this, "支付订单号", data.getPayReceipts());
            ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
            ItemLeftRightView.createView(itemAddMatchLLContent, this, "支付时间", data.getPayTime());
            tvTitle.setText("支付信息");
            llContent.addView(view);
        }
    }

    /**
     * Team entry card with four rows: team name, captain, phone and QQ. It reuses the same item
     * layout and title as the individual entry card.
     */
    private void setTeamInfo(MatchTeamInfo data) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
        TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
        LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "战队名称", data.getName());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "队长姓名", data.getCaptain());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "手机号", data.getMobile());
        ItemLeftRightView.createLineView(itemAddMatchLLContent, this);
        ItemLeftRightView.createView(itemAddMatchLLContent, this, "QQ号", data.getQq());
        tvTitle.setText("报名信息");
        llContent.addView(view);
    }

    /**
     * Loads the icon into the round image view through the shared image loader singleton.
     */
    public void setGameIcon(String gameIcon) {
        ImageLoaderPresenter.getInstance().displayImage(this, gameIcon, viewGameIcon);
    }

    /**
     * Picks the personal or team mode constant, then shows its title with its drawable at the
     * start side of the label.
     */
    public void setMatchMode(boolean isTeam) {
        StateConst.MatchMode matchMode = isTeam ? StateConst.MatchMode.TEAM_MATCH : StateConst.MatchMode.PERSONAL_MATCH;
        tvMatchMode.setText(matchMode.getTitle());
        tvMatchMode.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, matchMode.getDrawable()), null, null, null);

    }

    private void setCreateTime(String createTime) {
        tvCreateTime.setText("报名时间：" + AppUtils.getString(createTime));
    }

    private void setGameName(String gameName) {
        tvGameName.setText(AppUtils.getString(gameName));
    }

    private void setMatchName(String matchName) {
        tvMatchName.setText(AppUtils.getString(matchName));
    }

    /**
     * The fee value goes through BusinessUtils.doProcessingAmount before the label prefix is
     * added. setIsPay later appends to this text.
     */
    private void setFeeAmount(String feeAmount) {
        tvFeeAmount.setText("报名费用：" + BusinessUtils.doProcessingAmount(feeAmount));
    }

    /**
     * Appends a paid-state suffix to the current fee text. A value of 0 adds the unpaid mark and 1
     * adds the paid mark. Any other value appends an empty string, and null leaves the text
     * untouched; for example, a fee line followed by isPay 1 ends with the paid mark.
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
     * Toasts the message, switches the state layout to state 3, and writes the message into a text
     * view found by id inside that layout's error view.
     */
    @Override
    public void doVerifieMatchFail(String error) {
        ToastUtils.showToast(error);
        stateLayout.setState(3);
        TextView tvError = stateLayout.getErrorView().findViewById(R.id.verificationFail_tv_error);
        tvError.setText(AppUtils.getString(error));
    }
}
