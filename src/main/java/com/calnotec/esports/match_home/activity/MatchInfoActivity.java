/*
 * Shows one match, loaded either by id or by a scanned join code, and lets the viewer act on it
 * through a single bottom button. Setup fills the presenter's shared request objects with the
 * match id, the code and the user id, and then doRequest asks the presenter for the match.
 * doGetMatchInfoSuccess rebuilds every row and team panel and labels the button through setTag,
 * and onClick reads that tag to choose between releasing, joining and getting ready. The success
 * callbacks for remove, join and ready all reload the page through doRequest. QR images are drawn
 * on a worker thread and shown through the main-thread handler.
 */
package com.calnotec.esports.match_home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.SimpleSpan;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.bean.GMatchInfo;
import com.calnotec.esports.match_home.bean.GMatchPersonnelInfo;
import com.calnotec.esports.match_home.event.CreateSuccessEvent;
import com.calnotec.esports.match_home.model.IMatchInfoModel;
import com.calnotec.esports.match_home.presenter.MatchInfoPresenter;
import com.calnotec.esports.match_home.view.ReleaseDialog;
import com.calnotec.esports.match_home.weiget.MatchItemAddPersonnel;
import com.calnotec.esports.match_home.weiget.MatchItemInfo;
import com.calnotec.esports.utils.FileUtil;
import com.calnotec.esports.utils.QRCodeUtil;
import com.calnotec.esports.weiget.AdvanceSwipeRefreshLayout;
import com.calnotec.esports.weiget.dialog.QrCodeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建赛事
 */
@ContentView(R.layout.act_match_create)
public class MatchInfoActivity extends ESportsBaseActivity<MatchInfoPresenter> implements IMatchInfoModel.IMatchInfoModelListener {
    /**
     * Container that is emptied and refilled on every load; rows, spacers, team panels and the
     * notice appear in the order they are added.
     */
    @ViewInject(R.id.bookChallenge_ll_content)
    private LinearLayout llContent;
    /**
     * Single action button. Only setTag writes its text and tag, so the two always match, and
     * onClick reads the tag to pick the action.
     */
    @ViewInject(R.id.viewButton_btn)
    private Button btnIssue;
    /**
     * Pull-to-refresh wrapper. A pull calls doRequest, and both load callbacks stop the spinner.
     */
    @ViewInject(R.id.layout_refresh)
    private AdvanceSwipeRefreshLayout layoutFresh;
    /**
     * Row views created by addItem during a load. Which rows exist depends on the challenge type,
     * and the fill step skips the ones that are still null.
     */
    private MatchItemInfo gameView;
    private MatchItemInfo shopView;
    private MatchItemInfo dateView;
    private MatchItemInfo timeView;
    private MatchItemInfo formatView;
    private MatchItemInfo modelView;
    private MatchItemInfo formView;
    private MatchItemInfo coinView;
    private MatchItemInfo priceView;
    /**
     * Confirmation dialog for removing or leaving. It is created on first use and reused, and its
     * listener is replaced on each click.
     */
    private Common2Dialog commonDialog;
    /**
     * Logged-in user, read once in initData. When it is null, join and ready clicks do nothing and
     * the viewer is never treated as the creator.
     */
    private UserBean userBean;
    /**
     * Resolved from each loaded match and used to build the page title.
     */
    private StateConst.MatchFormType matchFormType;
    private StateConst.ChallengeTypeType challengeTypeType;
    /**
     * Last match the presenter returned; the button handler and the release dialog read the team
     * lists, game mode, reward and fee from it.
     */
    private GMatchInfo data;
    /**
     * Team number for the viewer, 1 unless a scanned code says otherwise. It only decides which of
     * the two panels is titled as the viewer's own team.
     */
    private int teamId = 1;

    /**
     * Opens the page for a known match id. The context is cast to Activity to turn off the
     * transition animation, so a non-Activity context throws ClassCastException.
     */
    public static void startActivity(Context activity, String matchId) {
        Intent intent = new Intent(activity, MatchInfoActivity.class);
        intent.putExtra("matchId", matchId);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(0, 0);
    }

    /**
     * Opens the page from a scanned join code instead of an id; initIntent derives the match id
     * and the team number from the code.
     */
    public static void startActivityByCode(Context activity, String code) {
        Intent intent = new Intent(activity, MatchInfoActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the transition again on pause means the page also leaves without an animation,
        // matching the zero animations used on entry.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // An explicit matchId takes priority; the code is parsed only when no id was passed.
        String matchId = getIntent().getStringExtra("matchId");
        if (TextUtils.isEmpty(matchId)) {
            //扫码进来
            String code = getIntent().getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                // The raw code goes to the join request unchanged, so a later join sends it
                // exactly as scanned.
                getPresenter().getMatchJoinTeamRequest().setCode(code);
                // The character at index 6 is parsed as the team number, and the text after the
                // first "D" (up to any following "D") becomes the match id. A code shorter than
                // seven characters, a non-digit at that position, or a code with no "D" throws
                // here.
                teamId = Integer.parseInt(code.substring(6, 7));
                matchId = code.split("D")[1];
            }
        }
        // The same id is copied into three presenter requests: loading the match, changing teams
        // and the match value object. Because of Integer.parseInt, an id that is missing or not a
        // number throws here.
        getPresenter().getMatchInfoRequest().setMatchId(matchId);
        getPresenter().getMatchTeamRequest().setMatchId(matchId);
        getPresenter().getMatchInfoVo().setMatchId(Integer.parseInt(matchId));
    }

    /**
     * Creates a label row with the given left text and appends it to the list in call order. It
     * returns the row so the caller can fill in the right text later.
     */
    public MatchItemInfo addItem(String leftText) {
        MatchItemInfo info = new MatchItemInfo(this).setLeftText(leftText);
        llContent.addView(info);
        return info;
    }

    @Override
    protected void initData() {
        super.initData();
        userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            Integer userId = userBean.getId();
            // Both the load request and the join request carry the user id. With no logged-in user
            // they are sent without it.
            getPresenter().getMatchInfoRequest().setUserId(userId);
            getPresenter().getMatchJoinTeamRequest().setUserId(userId);
        }
        doRequest();
    }

    private void doRequest() {
        // Clearing the list and hiding the button until the success callback runs keeps the user
        // from acting on stale data while the reload is in progress.
        llContent.removeAllViews();
        btnIssue.setVisibility(View.GONE);
        getPresenter().doGetMatchInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        layoutFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRequest();
            }
        });
    }

    /**
     * Adds a full-width, 10dp-high light grey strip, used as a spacer under the now-challenge
     * rows.
     */
    public void createLineView(Context mContext) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 10));
        View view = new View(mContext);
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fff8f8f8));
        llContent.addView(view);
    }

    @Override
    public void doGetMatchInfoSuccess(GMatchInfo data) {
        // On any successful load the spinner stops and the button is shown and enabled again;
        // later branches disable it for finished states.
        layoutFresh.setRefreshing(false);
        this.data = data;
        btnIssue.setVisibility(View.VISIBLE);
        btnIssue.setEnabled(true);
        llContent.removeAllViews();
        if (data != null) {
            // The header's title view; each branch below sets its text or visibility.
            View view = LayoutInflater.from(this).inflate(R.layout.view_match_info_top, null);
            TextView tvTitle = view.findViewById(R.id.matchInfoTop_tv_title);
            llContent.addView(view);

            matchFormType = StateConst.MatchFormType.getName(data.getMatchForm());
            challengeTypeType = StateConst.ChallengeTypeType.getName(data.getChallengeType());
            // A now challenge gets five rows and no date, time or fee. A booked challenge with
            // random teammates adds date, time, form and fee rows plus a fixed notice.
            if (StateConst.ChallengeTypeType.isNowChallenge(data.getChallengeType())) {
                setTitle(challengeTypeType.getTitle());

                shopView = addItem("比赛门店");
                gameView = addItem("比赛游戏");
                formatView = addItem("比赛赛制");
                modelView = addItem("比赛人数");
                coinView = addItem("押竞技点");
                createLineView(this);
            } else {
                //预约挑战 - 随机匹配
                setTitle(challengeTypeType.getTitle() + "-" + matchFormType.getName());
                shopView = addItem("比赛门店");
                dateView = addItem("比赛日期");
                gameView = addItem("比赛游戏");
                timeView = addItem("比赛时间");
                formatView = addItem("比赛赛制");
                modelView = addItem("比赛人数");
                formView = addItem("比赛形式");
                coinView = addItem("押竞技点");
                priceView = addItem("比赛费用");

                llContent.addView(getTextView("注意:这次约战将不指定队友，发布赛事后为您随机匹配队友。\n" +
                        "祝您玩得开心！\n" +
                        "创建者创建比赛需扣除5竞技点（不退）。创建者和参赛者参赛时将扣除对应押注的竞技点，所有竞技点进入本场比赛点池。截止参赛时间为赛前一天18时，参赛人数不足最低参赛人数则退还押注的竞技点。若组赛成功即需付款，比赛当天凌晨0点截止该场比赛付款，未付款玩家扣除竞技点不退还，已付款玩家将获得竞技点退换及额外竞技点补偿。所有玩家需按时到店，未到店比赛一队整体判负，胜利队伍玩家将平分竞技点池。"));
            }

            // Rows that the chosen branch did not create are still null and are skipped here. For
            // example, on a first now-challenge load, dateView, timeView, formView and priceView
            // are never assigned.
            if (!isNull(gameView)) gameView.setRightText(data.getGameName());
            if (!isNull(shopView)) shopView.setRightText(data.getShopName());
            if (!isNull(dateView)) dateView.setRightText(data.getDate());
            if (!isNull(timeView))
                timeView.setRightText(AppUtils.getString(data.getStartTime()) + "-" + AppUtils.getString(data.getEndTime()));
            if (!isNull(formatView))
                formatView.setRightText(StateConst.GameFormatType.getType(data.getGameFormat()).getName());
            if (!isNull(modelView))
                modelView.setRightText(StateConst.GameModeType.getName(data.getGameMode()).getName());
            if (!isNull(formView))
                formView.setRightText(StateConst.MatchFormType.getName(data.getMatchForm()).getName());
            if (!isNull(coinView))
                coinView.setRightText(data.getRewardRxb() + "");
            if (!isNull(priceView))
                priceView.setRightText(data.getMatchAmount() + "元");

            if (StateConst.ChallengeTypeType.isNowChallenge(data.getChallengeType())) {
                // Only the match creator, matched by user id, gets panels with invite buttons;
                // everyone else gets read-only panels.
                if (userBean != null && userBean.getId().equals(data.getUserId())) {
                    MatchItemAddPersonnel personnelAdd = new MatchItemAddPersonnel(this, data.getGameMode());
                    // The flag returned by setTeam1 is passed to the opponent panel's
                    // setCaptionTeam1 below.
                    boolean canAddTeam1 = personnelAdd.setTeam1(data.getTeam1());
                    personnelAdd.setTitleText("请添加本队队友");
                    personnelAdd.setOnInviteClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The invite click renders this team's join code as a QR image saved
                            // as team1.jpg, while the opponent invite uses team2.jpg, so each team
                            // has its own file.
                            doShowQrCode(data.getTeamOneCode(), "队员扫码加入", "team1.jpg");
                        }
                    });
                    doRemoveMatchTeam(personnelAdd, "确认将该队友移出队伍吗？");
                    llContent.addView(personnelAdd);

                    MatchItemAddPersonnel personnelAdd2 = new MatchItemAddPersonnel(this, data.getGameMode());
                    personnelAdd2.setCaptionTeam1(canAddTeam1);//被创建者的队伍添加队长
                    personnelAdd2.setTeam2(data.getTeam2(), false);
                    personnelAdd2.setTitleText("请添加比赛对手");
                    personnelAdd2.setOnInviteClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doShowQrCode(data.getTeamTwoCode(), "对手扫码加入", "team2.jpg");
                        }
                    });
                    doRemoveMatchTeam(personnelAdd2, "确认将该队友移出队伍吗？");
                    llContent.addView(personnelAdd2);

                    //已经发布
                    if (data.getStatus() == StateConst.MatchInfoStatus.已发布.getId()) {
                        btnIssue.setEnabled(false);
                        tvTitle.setVisibility(View.GONE);
                        setTag(该赛事已发起);
                    } else
                        setTag(发起现场挑战);

                } else {
                    tvTitle.setText("请确认本次挑战内容");
                    MatchItemAddPersonnel personnelAdd = new MatchItemAddPersonnel(this, data.getGameMode());
                    personnelAdd.setTeam1(data.getTeam1());
                    // For a non-creator the panel titles follow teamId. With teamId 2, the first
                    // panel is labelled as the opponents and the second as the viewer's team.
                    personnelAdd.setTitleText(teamId == 1 ? "本队队友" : "比赛对手");
                    personnelAdd.setBtnInvite(View.INVISIBLE);
                    // Non-creators are asked whether to leave the match rather than remove a
                    // teammate, but the same remove request is sent.
                    doRemoveMatchTeam(personnelAdd, "确定退出该比赛吗");
                    llContent.addView(personnelAdd);

                    MatchItemAddPersonnel personnelAdd2 = new MatchItemAddPersonnel(this, data.getGameMode());
                    boolean canAddTeam2 = userBean != null && userBean.getId().equals(data.getUserId());//被创建者的队伍添加队长
                    personnelAdd2.setCaptionTeam1(canAddTeam2);
                    personnelAdd2.setTeam2(data.getTeam2(), true);
                    personnelAdd2.setTitleText(teamId == 2 ? "本队队友" : "比赛对手");
                    personnelAdd2.setBtnInvite(View.INVISIBLE);
                    doRemoveMatchTeam(personnelAdd2, "确定退出该比赛吗");
                    llContent.addView(personnelAdd2);

                    /**
                     * 1-我已加入，需要准备
                     * 2-已自己，你我都准备了
                     * 0-我没有参与，需要邀请
                     */
                    switch (data.getMyStatus()) {
                        // A status other than 0, 1 or 2 matches no case, so the button keeps its
                        // previous text and tag.
                        case 0:
                            //我没有参与，需要邀请
                            setTag(我要报名);
                            break;
                        case 1:
                            //我已加入，需要准备
                            setTag(已确认内容_准备参赛);
                            break;
                        case 2:
                            //自己，你我都准备了
                            tvTitle.setVisibility(View.GONE);
                            btnIssue.setEnabled(false);
                            setTag(已确认内容_等待参赛);
                            break;
                    }
                }

            } else {
                // This title replaces the one set when the rows were built. Here the release state
                // depends only on the match status.
                setTitle("预约挑战 - 随机匹配");
                //已经发布
                if (data.getStatus() == StateConst.MatchInfoStatus.已发布.getId()) {
                    btnIssue.setEnabled(false);
                    tvTitle.setVisibility(View.GONE);
                    setTag(该赛事已发起);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    setTag(发起现场挑战);
                }
            }
        }
    }

    /**
     * Writes one string to both the text and the tag. onClick compares the tag against the label
     * fields below.
     */
    private void setTag(String tag) {
        btnIssue.setText(tag);
        btnIssue.setTag(tag);
    }

    /**
     * Attaches removal to every child click in the panel's adapter. The clicked row's personnel id
     * is captured at click time and sent only when the user confirms.
     */
    private void doRemoveMatchTeam(MatchItemAddPersonnel matchItemAddPersonnel, String s) {
        matchItemAddPersonnel.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GMatchPersonnelInfo info = (GMatchPersonnelInfo) matchItemAddPersonnel.getAdapter().getData().get(position);
                if (commonDialog == null) commonDialog = new Common2Dialog(MatchInfoActivity.this);
                commonDialog.setTitleText("提示").setContentText(s).setLeftButtonText("取消").setRightButtonText("确定");
                commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                    }

                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                        // The team request is shared with the ready action, which uses userId
                        // instead. Clearing userId and setting personnelId makes this request
                        // target the clicked member, and success reloads the page.
                        getPresenter().getMatchTeamRequest().setUserId(null);
                        getPresenter().getMatchTeamRequest().setPersonnelId(info.getPersonnelId());
                        getPresenter().doRemoveMatchTeam();
                    }
                });
                commonDialog.show();
            }
        });
    }

    /*
     * 二维码dialog
     * */
    private QrCodeDialog qrCodeDialog;
    /**
     * Path of the latest QR image. It is set before the worker thread starts and read by the
     * handler once the image has been written.
     */
    private String filePath;
    /**
     * Button labels that also serve as action keys; setTag writes them and onClick compares
     * against them.
     */
    private String 我要报名 = "我要报名";
    private String 已确认内容_准备参赛 = "已确认内容，准备参赛";
    private String 已确认内容_等待参赛 = "已确认内容，等待参赛";
    private String 发起现场挑战 = "发起现场挑战";
    private String 该赛事已发起 = "该赛事已发起";

    /**
     * The dialog is created once and reused; only its caption and the target file change on each
     * call.
     */
    private void doShowQrCode(String code, String leftText, String fileName) {
        if (qrCodeDialog == null) {
            qrCodeDialog = new QrCodeDialog(this);
        }
        qrCodeDialog.setLeftText(leftText);
        filePath = FileUtil.getCodeFilePath(this) + File.separator + fileName;
        // A 600×600 QR image is encoded and saved off the main thread. On success, message 1 hands
        // control back to the main thread; if the write fails, nothing is sent and no dialog
        // appears.
        new Thread(() -> {
            if (QRCodeUtil.createQRImage(code, 600, 600, null, filePath)) {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * As a field initializer, it binds to the looper of the thread that constructs the activity,
     * which is the main thread where views may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // The image is decoded from the saved file rather than passing a bitmap between
                // threads. Returning false lets Handler fall through to its own handleMessage,
                // which does nothing by default.
                qrCodeDialog.getIvQrCode().setImageBitmap(BitmapFactory.decodeFile(filePath));
                qrCodeDialog.show();
            }
            return false;
        }
    });

    //加载赛事信息失败
    @Override
    public void doGetMatchInfoFail(String message) {
        layoutFresh.setRefreshing(false);
        ToastUtils.showToast(message);
    }

    //踢出赛事成员成功
    @Override
    public void doRemoveMatchTeamSuccess(boolean b) {
        // A true result reloads the match so both panels show the removal.
        if (b) doRequest();
    }

    //踢出赛事成员失败
    @Override
    public void doRemoveMatchTeamFail(String message) {
        ToastUtils.showToast(message);
    }

    //发布赛事成功
    @Override
    public void doReleaseMatchSuccess(boolean b) {
        // A successful release opens a dialog with two choices, both of which finish the page.
        // "Browse other matches" first posts a CreateSuccessEvent through HolyManager's default
        // instance for any subscribers.
        if (b) {
            ReleaseDialog releaseDialog = new ReleaseDialog(this);
            releaseDialog.setLeftButtonText("关闭").setRightButtonText("浏览其他赛事");
            releaseDialog.setOnButtonClickListener(new ReleaseDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    finish();
                }

                @Override
                protected void onRightButtonClick(int matchId) {
                    super.onRightButtonClick(matchId);
                    HolyManager.getDefault().post(new CreateSuccessEvent());
                    finish();
                }
            });
            releaseDialog.show();
        }
    }

    /**
     * Null test used by the fill step for rows the current layout may not have created.
     */
    public boolean isNull(MatchItemInfo view) {
        return view == null;
    }

    //发布赛事失败
    @Override
    public void doReleaseMatchFail(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Payment order callbacks belong to the listener interface and do nothing on this page.
     */
    @Override
    public void doCreateAlipayMatchPersonnelOrderSuccess(OrderVo orderVo) {

    }

    @Override
    public void doCreateAlipayMatchPersonnelOrderFail(String message) {

    }

    @Override
    public void doCreateWeixinMatchPersonnelOrderSuccess(OrderVo orderVo) {

    }

    @Override
    public void doCreateWeixinMatchPersonnelOrderFail(String message) {

    }

    //加入赛事成功
    @Override
    public void doJoinMatchTeamSuccess(String matchId) {
        // A join counts as successful when the returned match id is non-empty; a toast and a full
        // reload follow, and the reload sets the button's new label.
        if (!TextUtils.isEmpty(matchId)) {
            ToastUtils.showToast("加入赛事成功");
            doRequest();
        }
    }

    //加入赛事失败
    @Override
    public void doJoinMatchTeamFail(String message) {
        ToastUtils.showToast(message);
    }

    //成员准备成功
    @Override
    public void doReadyMatchTeamSuccess(boolean b) {
        // A true result shows a toast and reloads, which moves the button to the next status
        // label.
        if (b) {
            ToastUtils.showToast("赛事准备成功");
            doRequest();
        }
    }

    //成员准备失败
    @Override
    public void doReadyMatchTeamFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    @OnClick(R.id.viewButton_btn)
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.viewButton_btn) {
            // The action is chosen by the tag, not the displayed text. A button with no tag, as
            // before the first successful load, does nothing.
            String tag = (String) v.getTag();
            if (tag == null) return;
            if (tag.equals(发起现场挑战)) {
                // A now challenge can be released only when both teams are full and ready; a
                // booked challenge goes straight to the confirmation dialog.
                if (StateConst.ChallengeTypeType.isNowChallenge(data.getChallengeType())) {
                    if (data != null) {
                        boolean canRelease = false;
                        Integer gameMode = data.getGameMode();
                        List<GMatchPersonnelInfo> team1 = data.getTeam1();
                        List<GMatchPersonnelInfo> team2 = data.getTeam2();
                        // Team 1 sets canRelease and team 2 can only clear it. With gameMode 5, a
                        // team1 of five members whose statuses are all non-zero gives true; a null
                        // team2, a team2 of four, or any member with status 0 turns it false and
                        // shows the toast.
                        if (team1 == null) {
                            canRelease = false;
                        } else if (team1.size() != gameMode) {
                            canRelease = false;
                        } else {
                            canRelease = true;
                            for (int i = 0; i < team1.size(); i++) {
                                if (team1.get(i).getStatus() == 0) {
                                    canRelease = false;
                                }
                            }
                        }

                        if (team2 == null) {
                            canRelease = false;
                        } else {
                            if (team2.size() != gameMode) {
                                canRelease = false;
                            }
                            for (int i = 0; i < team2.size(); i++) {
                                if (team2.get(i).getStatus() == 0) {
                                    canRelease = false;
                                }
                            }
                        }
                        if (!canRelease) {
                            ToastUtils.showToast("队员未准备，发布失败");
                        } else {
                            doShowReleaseMatchDialog();
                        }
                    }
                } else {
                    doShowReleaseMatchDialog();
                }
            } else if (我要报名.equals(tag)) {
                // A join uses the join request filled in earlier (the user id and, when scanned,
                // the code); with no user the click is ignored.
                if (userBean != null) {
                    getPresenter().doJoinMatchTeam();
                }
            } else if (已确认内容_准备参赛.equals(tag)) {
                if (userBean != null) {
                    // Clearing personnelId and setting userId makes the shared team request mark
                    // the viewer ready, the reverse of the setup used for removal.
                    getPresenter().getMatchTeamRequest().setPersonnelId(null);
                    getPresenter().getMatchTeamRequest().setUserId(userBean.getId());
                    getPresenter().doReadyMatchTeam();
                }
            }
        }
    }

    /**
     * Builds the confirmation text from coloured span pieces in list order, alternating dark
     * labels with accent-coloured values, and releases the match when the right button is pressed.
     */
    private void doShowReleaseMatchDialog() {
        CommonDialog dialog = new CommonDialog(this);
        String rxb = data.getRewardRxb() + "";
        // The winner's amount is game mode times reward; for example, mode 5 with reward 10 gives
        // "50". Both values become strings through concatenation.
        String rxb2 = data.getGameMode() * data.getRewardRxb() + "";
        String text = "";
        String text6 = "";
        String title1 = "";
        String title2 = "";
        String text9 = "";
        // Only booked challenges add the fee, the refund notes and the payment deadline. For now
        // challenges these strings stay empty, so their spans add no text.
        if (!StateConst.ChallengeTypeType.isNowChallenge(data.getChallengeType())) {
            title1 = "\n比赛费用：";
            title2 = "\n\n若无人应战，参赛竞技点全部返还。\n若有人应战，所有竞技点均不可退。\n\n组赛成功后，赛前一天";
            text = data.getMatchAmount() + "元";
            text6 = "18";
            text9 = "时需付比赛门店包时费用。";
        }
        int mColor = getResources().getColor(R.color.color_333333);
        int mRed = getResources().getColor(R.color.color_FF6B2A);
        ArrayList<SimpleSpan.SpanBean> spanList = new ArrayList<>();
        spanList.add(new SimpleSpan.SpanBean("发起挑战需：", new ForegroundColorSpan(mColor)));
        spanList.add(new SimpleSpan.SpanBean("50", new ForegroundColorSpan(mRed)));
        spanList.add(new SimpleSpan.SpanBean("竞技点\n所有人员参赛竞技点需：", new ForegroundColorSpan(mColor)));
        spanList.add(new SimpleSpan.SpanBean(rxb, new ForegroundColorSpan(mRed)));
        spanList.add(new SimpleSpan.SpanBean("竞技点\n获胜队伍可获：", new ForegroundColorSpan(mColor)));
        spanList.add(new SimpleSpan.SpanBean(rxb2, new ForegroundColorSpan(mRed)));
        spanList.add(new SimpleSpan.SpanBean("竞技点", new ForegroundColorSpan(mColor)));
        spanList.add(new SimpleSpan.SpanBean(title1, new ForegroundColorSpan(mColor)));
        spanList.add(new SimpleSpan.SpanBean(text, new ForegroundColorSpan(mRed)));
        spanList.add(new SimpleSpan.SpanBean(title2, new ForegroundColorSpan(mColor)));
        spanList.add(new SimpleSpan.SpanBean(text6, new ForegroundColorSpan(mRed)));
        spanList.add(new SimpleSpan.SpanBean(text9, new ForegroundColorSpan(mColor)));
        // setContentText sets a placeholder, which is then replaced by the styled span text built
        // above.
        dialog.setTitleText("").setContentText("1").getTvContent().setText(SimpleSpan.getSpan(spanList));
        dialog.setLeftButtonText("我再想想").setRightButtonText("确认发布");
        // Only the right button is overridden, so the left button keeps the dialog's default
        // handling and sends no request.
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            protected void onRightButtonClick() {
                super.onRightButtonClick();
                getPresenter().doReleaseMatch();
            }
        });
        dialog.show();
    }

    /**
     * Builds the yellow notice box with 12sp text and 3dp extra line spacing. Padding is 17dp
     * left, 14dp top, 14dp right and 17dp bottom, with 16dp side margins and 20dp below.
     */
    private TextView getTextView(String text) {
        int dip7 = DensityUtil.dip2px(this, 17);
        int dp10 = DensityUtil.dip2px(this, 20);
        int dip14 = DensityUtil.dip2px(this, 16);
        int dip12 = DensityUtil.dip2px(this, 14);

        TextView tv = new TextView(this);
        tv.setPadding(dip7, dip12, dip12, dip7);
        tv.setTextSize(12.0f);
        tv.setText(text);
        tv.setLineSpacing(DensityUtil.dip2px(this, 3), 1.0f);
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_9f9c44));
        tv.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FBF9B7));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dip14, 0, dip14, dp10);
        tv.setLayoutParams(params);
        return tv;
    }
}
