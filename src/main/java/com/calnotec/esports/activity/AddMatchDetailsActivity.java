/*
 * Shows the details of one match registration (a team, a single player or a spectator ticket) and
 * lets the user pay an unpaid one, cancel it, view its QR code or open the match itself. The
 * launch extras type and id decide which of three presenter requests receives the id in
 * initIntent; initData then asks the presenter to load, and a success callback for that type fills
 * the header and appends cards to llContent. The loaded bean for the current type, matchId and
 * qrCode are shared state that the click handlers, the pay dialog and the payment-completion path
 * read later. Cancelling and paying both end by finishing this screen, either after posting
 * refresh events or after relaunching it with the same type and id.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBasePayActivity;
import com.calnotec.esports.bean.MatchPayBean;
import com.calnotec.esports.bean.MatchPersonnelInfo;
import com.calnotec.esports.bean.MatchTeamInfo;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.event.RefreshAddMatchEvent;
import com.calnotec.esports.event.RefreshMatchDetailsEvent;
import com.calnotec.esports.model.impl.AddMatchDetailsModelImpl;
import com.calnotec.esports.presenter.AddMatchDetailsPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.utils.FileUtil;
import com.calnotec.esports.utils.QRCodeUtil;
import com.calnotec.esports.view.IAddMatchDetailsView;
import com.calnotec.esports.weiget.ItemLeftRightView;
import com.calnotec.esports.weiget.dialog.PayDialog;
import com.calnotec.esports.weiget.dialog.QrCodeDialog;

import java.io.File;
import java.util.List;

/**
 * One screen serves all three registration kinds, and the int type field picks the branch in every
 * method that touches a bean or a request.
 */
@ContentView(R.layout.act_add_match_details)
@Title(R.string.add_match_details)
public class AddMatchDetailsActivity extends ESportsBasePayActivity<AddMatchDetailsModelImpl, IAddMatchDetailsView, AddMatchDetailsPresenter> implements IAddMatchDetailsView {
    /**
     * Header views are injected by resource id. The fee and status text set here are changed again
     * by setIsPayAndStatus once the payment state is known.
     */
    @ViewInject(R.id.addMatchDetailsHead_tv_game_name)
    private TextView tvGameName;
    @ViewInject(R.id.addMatchDetailsHead_tv_match_name)
    private TextView tvMatchName;
    @ViewInject(R.id.addMatchDetailsHead_tv_fee_amount)
    private TextView tvFeeAmount;
    @ViewInject(R.id.addMatchDetailsHead_tv_create_time)
    private TextView tvCreateTime;
    @ViewInject(R.id.addMatchDetailsHead_tv_status)
    private TextView tvStatus;
    @ViewInject(R.id.addMatchDetails_ll_content)
    private LinearLayout llContent;

    /**
     * The shared pay button and the white cancel button start hidden in initView and are shown
     * only for an unpaid registration.
     */
    @ViewInject(R.id.viewButton_btn)
    private Button btnPay;
    @ViewInject(R.id.viewWhiteButton_btn)
    private Button btnCancel;
    /**
     * Tapping this view renders the QR image. It is shown for paid registrations and hidden again
     * when the status is a refused review.
     */
    @ViewInject(R.id.addMatchDetailsHead_tv_qrContent)
    private TextView tvQrContent;

    /**
     * Holds the EnterType id read from the launch intent, or -1 when the extra is absent. Any
     * value that matches none of the three EnterType ids selects no branch anywhere.
     */
    private int type;
    /**
     * Only the bean that matches type is ever assigned, and the other two stay null. Code that
     * reads a bean for the current type needs its load to have succeeded first.
     */
    private MatchTeamInfo matchTeamInfo;
    private MatchPersonnelInfo matchPersonnelInfo;
    private MatchWatchPersonnelInfo matchWatchPersonnelInfo;
    /**
     * Created lazily on the first QR tap and reused on later taps.
     */
    private QrCodeDialog qrCodeDialog;
    /**
     * Assigned on the UI thread before the worker thread starts, then read by the handler when it
     * decodes the image the worker wrote there.
     */
    private String filePath;
    /**
     * Null until a success callback stores it, and passed as-is to the QR renderer.
     */
    private String qrCode;
    /**
     * Stays null until info loads. The jump to the match is skipped while it is null, and
     * getMatchId returns it unchanged.
     */
    private Integer matchId;
    /**
     * The confirmation dialog is built once. Its listener reads type and the beans only at click
     * time, so it always uses the current loaded data.
     */
    private CommonDialog commonDialog = null;
    /**
     * Callers pass an EnterType id and the registration id. initIntent reads both back with -1 as
     * the default, so -1 counts as missing.
     */
    public static void startActivity(Context context, Integer type, Integer id) {
        Intent intent = new Intent(context, AddMatchDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // With no type extra, no request gets an id, but initData still calls doGetInfo.
        type = getIntent().getIntExtra("type", -1);
        if (type != -1) {
            int id = getIntent().getIntExtra("id", -1);
            if (id != -1) {
                // The id goes to exactly one request chosen by type. For example, ENTER_WATCH sets
                // setWatchPersonnelId(id), and the team and personnel requests stay untouched.
                if (type == StateConst.EnterType.ENTER_TEAM.getId()) {
                    getPresenter().getMatchTeamInfoRequest().setTeamId(id);
                } else if (type == StateConst.EnterType.ENTER_PERSONNEL.getId()) {
                    getPresenter().getMatchPersonnelInfoRequest().setPersonnelId(id);
                } else if (type == StateConst.EnterType.ENTER_WATCH.getId()) {
                    getPresenter().getMatchWatchPersonnelInfoRequest().setWatchPersonnelId(id);
                }
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The pay button is relabelled for resuming a payment. Both buttons stay hidden until
        // setIsPayAndStatus sees an unpaid registration.
        btnPay.setText("继续支付");
        btnPay.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initIntent, so the presenter request already carries the id chosen there.
        getPresenter().doGetInfo();
    }

    @OnClick({R.id.viewButton_btn, R.id.viewWhiteButton_btn, R.id.addMatchDetailsHead_tv_qrContent, R.id.addMatchDetailsHead_tv_turnMatch})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each tap re-renders a 600x600 image into the same file name on a background thread,
            // overwriting the previous file. Only a true result posts message 1 to show the
            // dialog; a false result shows nothing.
            case R.id.addMatchDetailsHead_tv_qrContent:
                if (qrCodeDialog == null) {
                    qrCodeDialog = new QrCodeDialog(this);
                }
                filePath = FileUtil.getCodeFilePath(this) + File.separator + "qr_download.jpg";
                new Thread(() -> {
                    boolean state = QRCodeUtil.createQRImage(qrCode, 600, 600, null, filePath);
                    if (state) {
                        handler.sendEmptyMessage(1);
                    }
                }).start();
                break;
            case R.id.addMatchDetailsHead_tv_turnMatch:
                if (matchId != null) {
                    MatchDetailsActivity.startActivity(this, matchId);
                }
                break;
            case R.id.viewButton_btn:
                // Hands off to the inherited iniDialog. This class's override of
                // iniDialog(PayDialog) supplies the amount and the order ids.
                iniDialog();
                break;
            case R.id.viewWhiteButton_btn:
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(this);
                    // The left button confirms the cancellation and the right button only closes
                    // the dialog.
                    commonDialog.setLeftButtonText("确定")
                            .setRightButtonText("取消")
                            .setTitleText("提示")
                            .setContentText("确定取消报名吗？")
                            .setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                                @Override
                                protected void onLeftButtonClick() {
                                    super.onLeftButtonClick();
                                    // The registration id is parsed from the loaded bean's string
                                    // id, so that bean must be loaded and its id numeric.
                                    // doCancelMatchReg is still called when type matches no
                                    // branch.
                                    if (type != -1) {
                                        if (type == StateConst.EnterType.ENTER_TEAM.getId()) {
                                            getPresenter().getCancelMatchRegRequest().setTeamId(Integer.parseInt(matchTeamInfo.getId()));
                                        } else if (type == StateConst.EnterType.ENTER_PERSONNEL.getId()) {
                                            getPresenter().getCancelMatchRegRequest().setPersonnelId(Integer.parseInt(matchPersonnelInfo.getId()));
                                        } else if (type == StateConst.EnterType.ENTER_WATCH.getId()) {
                                            getPresenter().getCancelMatchRegRequest().setWatchPersonnelId(Integer.parseInt(matchWatchPersonnelInfo.getId()));
                                        }
                                    }
                                    getPresenter().doCancelMatchReg();
                                }
                            });
                }
                commonDialog.show();
                break;
        }
    }

    /**
     * Each success callback stores its bean, matchId and qrCode, fills the header, then appends
     * cards. The cards are added to llContent rather than replacing what is there. setFeeAmount
     * must run before setIsPayAndStatus, because the latter appends to the fee text already in
     * place.
     */
    @Override
    public void doGetMatchTeamInfoSuccess(MatchTeamInfo data) {
        if (data != null) {
            matchTeamInfo = data;
            matchId = data.getMatchId();
            qrCode = data.getQrContent();
            setGameName(data.getGameName(), "(参赛)");
            setMatchName(data.getMatchName());
            setCreateTime(data.getCreateTime());
            setFeeAmount(data.getFeeAmount());
            setTeamInfo(data);
            // For a team, each member gets its own numbered card after the team card and before
            // the payment card.
            setPersionnelsInfo(data.getPersionnels());
            setPayInfo(data.getPay());
            setIsPayAndStatus(data.getIsPay(), data.getStatus());
        }
    }

    @Override
    public void doGetMatchPersonnelInfoSuccess(MatchPersonnelInfo data) {
        if (data != null) {
            matchPersonnelInfo = data;
            matchId = data.getMatchId();
            qrCode = data.getQrContent();
            // Participant registrations get the same participating suffix used for teams.
            setGameName(data.getGameName(),"(参赛)");
            setMatchName(data.getMatchName());
            setCreateTime(data.getCreateTime());
            setFeeAmount(data.getFeeAmount());
            setPersonnelInfo(data);
            setPayInfo(data.getPay());
            setIsPayAndStatus(data.getIsPay(), data.getStatus());
        }
    }

    @Override
    public void doGetMatchWatchPersonnelInfoSuccess(MatchWatchPersonnelInfo data) {
        if (data != null) {
            matchWatchPersonnelInfo = data;
            matchId = data.getMatchId();
            qrCode = data.getQrContent();
            // Spectator tickets get the watching suffix on the game name instead of the
            // participating one.
            setGameName(data.getGameName(),"(观赛)");
            setMatchName(data.getMatchName());
            setCreateTime(data.getCreateTime());
            setFeeAmount(data.getFeeAmount());
            setMatchWatchPersonnelInfo(data);
            setPayInfo(data.getPay());
            setIsPayAndStatus(data.getIsPay(), data.getStatus());
        }
    }

    /**
     * Builds a ticket card with name, mobile and address rows, each separated by a divider line,
     * and appends it to llContent.
     */
    private void setMatchWatchPersonnelInfo(MatchWatchPersonnelInfo data) {
        // Inflating with a null parent leaves the card unattached until addView places it into
        // llContent.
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
     * Builds one registration card with five rows (nickname, game character id, real name, mobile,
     * QQ) and dividers between them.
     */
    private void setPersonnelInfo(MatchPersonnelInfo data) {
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
     * A null or empty list adds no cards. Titles count from one, so index 0 produces the title for
     * member 1.
     */
    private void setPersionnelsInfo(List<MatchPersonnelInfo> matchPersonnelInfo) {

        if (matchPersonnelInfo != null) {
            for (int i = 0; i < matchPersonnelInfo.size(); i++) {
                MatchPersonnelInfo item = matchPersonnelInfo.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
                TextView tvTitle = view.findViewById(R.id.itemAddMatch_tv_title);
                tvTitle.setText("参赛队员" + (i + 1) + "信息");
                LinearLayout itemAddMatchLLContent = view.findViewById(R.id.itemAddMatch_ll_content);

                ItemLeftRightView.createView(itemAddMatchLLContent, this, "比赛昵称",item.getNickName());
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
     * The payment card is added only when the bean has a pay record, and it lists seven rows from
     * amount to pay time.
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
     * The team card shows the team name, captain, mobile and QQ under the same title as a
     * participant's registration card.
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
     * A null isPay leaves the buttons hidden and the status text untouched. A value of 0 shows
     * both buttons, a red unpaid status and no QR entry. A value of 1 shows the QR entry and hands
     * the status to setStatus. Any other value only appends an empty suffix.
     */
    private void setIsPayAndStatus(Integer isPay, Integer status) {
        if (isPay != null) {
            String payText = "";
            if (isPay == 0) {
                payText = "";
                btnCancel.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                tvStatus.setText("未支付");
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FE3A3A));
                tvQrContent.setVisibility(View.GONE);
            } else if (isPay == 1) {
                payText = "(已支付)";
                tvQrContent.setVisibility(View.VISIBLE);
                setStatus(status);
            }
            // For example, with fee text "报名费用：" plus the processed amount and isPay 1, the paid
            // suffix is appended to the end. For isPay 0 the text is left as it was.
            tvFeeAmount.setText(tvFeeAmount.getText().toString().concat(payText));
        }
    }

    /**
     * EnterStatus.getType maps the numeric status. An unknown code blanks the text but leaves the
     * previous text colour as it was.
     */
    private void setStatus(Integer status) {
        StateConst.EnterStatus enterStatus = StateConst.EnterStatus.getType(status);
        if(enterStatus != null){
            tvStatus.setText(enterStatus.getStatus());
            tvStatus.setTextColor(ContextCompat.getColor(this, enterStatus.getColor()));
        }else {
            tvStatus.setText("");
        }

        // A refused registration hides the QR code entry
        if(enterStatus != null && enterStatus.getStatus().equals(StateConst.EnterStatus.REVIEW_REFUSE.getStatus())){
            tvQrContent.setVisibility(View.GONE);
        }
    }

    private void setGameName(String gameName, String typeStr) {
        // The participating or watching suffix is concatenated after the game name.
        tvGameName.setText(AppUtils.getString(gameName).concat(typeStr));
    }

    private void setMatchName(String matchName) {
        tvMatchName.setText(AppUtils.getString(matchName));
    }

    private void setCreateTime(String createTime) {
        tvCreateTime.setText("报名时间：" + AppUtils.getString(createTime));
    }

    private void setFeeAmount(String feeAmount) {
        // The displayed amount is whatever BusinessUtils.doProcessingAmount returns for the raw
        // string. setIsPayAndStatus may later append to it.
        tvFeeAmount.setText("报名费用：" + BusinessUtils.doProcessingAmount(feeAmount));
    }

    @Override
    public void doGetMatchTeamInfoFail(String error) {
        doGetError(error);
    }

    /**
     * All three load failures only show the error as a toast. The screen stays open with its
     * hidden buttons and empty content.
     */
    private void doGetError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void doGetMatchPersonnelInfoFail(String error) {
        doGetError(error);
    }

    @Override
    public void doGetMatchWatchPersonnelInfoFail(String error) {
        doGetError(error);
    }

    /**
     * Only a true result acts: it posts refresh events for the match details and the registration
     * list, then closes the screen. A false result leaves everything as it is.
     */
    @Override
    public void doCancelMatchRegSuccess(boolean data) {
        if (data) {
            HolyManager.getDefault().post(new RefreshMatchDetailsEvent());
            ToastUtils.showToast("取消成功");
            HolyManager.getDefault().post(new RefreshAddMatchEvent());
            finish();
        }
    }

    @Override
    public void doCancelMatchRegFail(String error) {
        ToastUtils.showToast(error);
    }

    /**
     * Fills the pay dialog's amount from the current type's fee and sets the matching id on the
     * order request. When type matches no branch, the amount stays an empty string and no id is
     * set.
     */
    @Override
    public void iniDialog(PayDialog dialog) {
        String amount = "";
        if (type == StateConst.EnterType.ENTER_TEAM.getId()) {
            amount = AppUtils.getString(matchTeamInfo.getFeeAmount());
            getPresenter().getAddWeixinMatchOrderRequest().setTeamId(Integer.parseInt(matchTeamInfo.getId()));
        } else if (type == StateConst.EnterType.ENTER_PERSONNEL.getId()) {
            amount = AppUtils.getString(matchPersonnelInfo.getFeeAmount());
            getPresenter().getAddWeixinMatchOrderRequest().setPersonnelId(Integer.parseInt(matchPersonnelInfo.getId()));
        } else if (type == StateConst.EnterType.ENTER_WATCH.getId()) {
            amount = AppUtils.getString(matchWatchPersonnelInfo.getFeeAmount());
            getPresenter().getAddWeixinMatchOrderRequest().setWatchPersonnelId(Integer.parseInt(matchWatchPersonnelInfo.getId()));
        }
        dialog.getTvAmount().setText(amount);
    }

    @Override
    protected void changeSuccessState() {
        if (type == StateConst.EnterType.ENTER_TEAM.getId()) {
            super.changeSuccessState();
        } else if (type == StateConst.EnterType.ENTER_PERSONNEL.getId()) {
            super.changeSuccessState();

        } else if (type == StateConst.EnterType.ENTER_WATCH.getId()) {
            payDialog.changeState(1, new PayDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick(int position) {
                    super.onRightButtonClick(position);
                    AddMatchDetailsActivity.this.doPaySuccess();
                }
            });
        }
    }

    @Override
    protected void doPaySuccess() {
        // After the base handling, a fresh instance of this screen is opened with the same type
        // and id so it loads the updated registration, and the current one is finished.
        super.doPaySuccess();
        if (type == StateConst.EnterType.ENTER_TEAM.getId()) {
            startActivity(this, StateConst.EnterType.ENTER_TEAM.getId(), Integer.parseInt(matchTeamInfo.getId()));
        } else if (type == StateConst.EnterType.ENTER_PERSONNEL.getId()) {
            startActivity(this, StateConst.EnterType.ENTER_PERSONNEL.getId(), Integer.parseInt(matchPersonnelInfo.getId()));
        } else if (type == StateConst.EnterType.ENTER_WATCH.getId()) {
            startActivity(this, StateConst.EnterType.ENTER_WATCH.getId(), Integer.parseInt(matchWatchPersonnelInfo.getId()));
        }
        finish();
    }

    @Override
    protected Class getMyClass() {
        return getClass().getSuperclass();
    }

    // Shows the QR code dialog once the image file has been written
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // This Handler is built without an explicit Looper, so it binds to the thread that
            // constructs the activity and the dialog is touched only there. Only what 1 is
            // handled. Returning false lets the Handler's own handleMessage run as well.
            switch (msg.what) {
                case 1:
                    // Decodes the file the worker thread just wrote at filePath.
                    qrCodeDialog.getIvQrCode().setImageBitmap(BitmapFactory.decodeFile(filePath));
                    qrCodeDialog.show();
                    break;
            }
            return false;
        }
    });

    @Override
    public Integer getMatchId() {
        return matchId;
    }
}
