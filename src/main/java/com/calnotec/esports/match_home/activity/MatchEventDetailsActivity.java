/*
 * Shows one e-sports match: its header, rules, cost, two team rosters and either a cancellation
 * result, a payment panel or a five-step progress timeline, and lets the user join or pay.
 * doRequest asks MatchInfoPresenter for the match, and doGetMatchInfoSuccess rebuilds the whole
 * screen from the returned GMatchInfo, which it keeps in the data field for the click handler. The
 * join or pay button's text doubles as its tag, and onClick dispatches on that tag. Payment goes
 * through either an Alipay order, paid on a worker thread and reported back through mHandler, or a
 * WeChat order whose result arrives as a WXPayEvent. Both payment paths end in doBuySuccess, which
 * refetches, or in doFail, which shows a toast.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.game_square.weiget.PayAppDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.adapter.TeamAdapter;
import com.calnotec.esports.match_home.bean.GMatchInfo;
import com.calnotec.esports.match_home.bean.GMatchPersonnelInfo;
import com.calnotec.esports.match_home.bean.MatchProgressBean;
import com.calnotec.esports.match_home.event.ReleaseSuccessEvent;
import com.calnotec.esports.match_home.model.IMatchInfoModel;
import com.calnotec.esports.match_home.presenter.MatchInfoPresenter;
import com.calnotec.esports.match_home.view.MatchProgressView;
import com.calnotec.esports.match_home.view.MatchStatusView;
import com.calnotec.esports.match_home.weiget.MatchEventDetailsHeadView;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prireria.RNActivity;
import prireria.module.AppModule;

@ContentView(R.layout.act_match_event_details)
@Title(R.string.event_detail)
public class MatchEventDetailsActivity extends ESportsBaseActivity<MatchInfoPresenter> implements IMatchInfoModel.IMatchInfoModelListener {

    @ViewInject(R.id.viewButton_btn)
    private Button btnEnter;

    @ViewInject(R.id.view_matchEventDetailsHead)
    private MatchEventDetailsHeadView viewHead;

    @ViewInject(R.id.matchEventDetails_tv_gameFormat)
    private TextView tvGameFormat;

    @ViewInject(R.id.matchEventDetails_tv_cost)
    private TextView tvCost;

    @ViewInject(R.id.rlv_teamOne)
    private RecyclerView rlvTeamOne;
    @ViewInject(R.id.rlv_teamTwo)
    private RecyclerView rlvTeamTwo;

    /**
     * Adapters for the two roster lists. Each is created empty in initView and given the padded
     * team lists in doGetMatchInfoSuccess.
     */
    private TeamAdapter teamOneAdapter;
    private TeamAdapter teamTwoAdapter;

    @ViewInject(R.id.iv_win1)
    private ImageView ivWin1;
    @ViewInject(R.id.iv_win2)
    private ImageView ivWin2;

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.layout_content)
    private ConstraintLayout layoutContent;
    @ViewInject(R.id.layout_tip)
    private ConstraintLayout layoutTip;
    @ViewInject(R.id.tv_tip)
    private TextView tvTip;
    @ViewInject(R.id.layout_pay)
    private ConstraintLayout layoutPay;
    @ViewInject(R.id.layout_pay2)
    private ConstraintLayout layoutPay2;
    @ViewInject(R.id.layout_status)
    private ConstraintLayout layoutStatus;
    @ViewInject(R.id.layout_team)
    private ConstraintLayout layoutTeam;
    @ViewInject(R.id.layout_coin)
    private ConstraintLayout layoutCoin;

    @ViewInject(R.id.tv_status)
    private TextView tvStatus;

    @ViewInject(R.id.matchEventDetails_tv_temp4)
    private TextView tvTemp4;

    @ViewInject(R.id.view_matchProgress)
    private MatchProgressView viewMatchProgress;

    @ViewInject(R.id.view_matchStatus)
    private MatchStatusView viewMatchStatus;


    /**
     * Created lazily on the first pay click and then reused, so its listener is set again on every
     * click.
     */
    private PayAppDialog payAppDialog;
    /**
     * Shown when an order request starts and dismissed in both the order success callbacks and
     * doFail.
     */
    private LoadingDialog loadingDialog;

    /**
     * These labels serve both as button text and as the button tag. onClick compares the tag with
     * equals against these same fields, so the text and the dispatch stay matched as long as
     * setTag is given these fields.
     */
    private String 我要参赛 = "我要参赛";
    private String 我已参赛 = "我已参赛";
    private String 去支付 = "去支付";

    /**
     * Does not open this activity directly. It stores the id in the static AppModule.matchId and
     * launches RNActivity with argument 0.
     */
    public static void startActivity(Context mContext, String matchId) {
        AppModule.matchId = matchId;

        RNActivity.startActivity(mContext, 0);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Reads the "matchId" extra and copies it into both the match-info request and the team
        // request held by the presenter, so later presenter calls use this id.
        String matchId = getIntent().getStringExtra("matchId");
        getPresenter().getMatchInfoRequest().setMatchId(matchId);
        getPresenter().getMatchTeamRequest().setMatchId(matchId);
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading dialog is created here because the order callbacks and doFail dismiss it
        // without a null check.
        loadingDialog = new LoadingDialog(this);
        rlvTeamOne.setLayoutManager(new LinearLayoutManager(this));
        rlvTeamTwo.setLayoutManager(new LinearLayoutManager(this));

        teamOneAdapter = new TeamAdapter(R.layout.item_team_one, new ArrayList<>());
        rlvTeamOne.setAdapter(teamOneAdapter);
        // Nested scrolling is switched off for both roster lists, so they move with the
        // surrounding content instead of scrolling on their own.
        rlvTeamOne.setNestedScrollingEnabled(false);
        teamTwoAdapter = new TeamAdapter(R.layout.item_team_two, new ArrayList<>());
        rlvTeamTwo.setAdapter(teamTwoAdapter);
        rlvTeamTwo.setNestedScrollingEnabled(false);

        btnEnter.setText(我要参赛);
    }

    @Override
    protected void initData() {
        super.initData();

        // The current user's id goes on the info request so the reply can carry this user's own
        // fields, such as getMyStatus and isMyPay.
        getPresenter().getMatchInfoRequest().setUserId(UserManager.getInstance().getUserId());

        doRequest();
    }

    /**
     * Every fetch hides the button first. Only the branches of doGetMatchInfoSuccess that call
     * setTag or setEnabled show it again.
     */
    private void doRequest() {
        btnEnter.setVisibility(View.GONE);
        getPresenter().doGetMatchInfo();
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
        // Registration lets the @Subscribe methods doReleaseSuccessEvent and doWxPay receive
        // events on the main thread. onDestroy removes it.
        HolyManager.getDefault().register(this);
    }

    /**
     * Any non-null release event triggers a refetch of the match.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doReleaseSuccessEvent(ReleaseSuccessEvent releaseSuccessEvent) {
        if (releaseSuccessEvent != null) {
            doRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * The last match received. onClick and setStatusStr read it, and it is null until the first
     * successful fetch.
     */
    private GMatchInfo data;

    @Override
    public void doGetMatchInfoSuccess(GMatchInfo data) {
        // Stops the swipe spinner whether the fetch came from a pull, an event or a payment.
        layoutRefresh.setRefreshing(false);
        this.data = data;

        // Re-enables the button and then resets every optional view to its default. A refresh
        // reuses the same views, so each branch below only switches on its own parts. Without the
        // reset, views from an earlier state would stay visible.
        btnEnter.setEnabled(true);

        btnEnter.setVisibility(View.GONE);
        layoutPay.setVisibility(View.GONE);
        viewMatchProgress.setVisibility(View.GONE);
        tvTemp4.setVisibility(View.GONE);
        layoutTip.setVisibility(View.GONE);
        layoutCoin.setVisibility(View.VISIBLE);
        layoutPay.setVisibility(View.GONE);
        layoutPay2.setVisibility(View.GONE);
        layoutTeam.setVisibility(View.GONE);
        ivWin1.setVisibility(View.GONE);
        ivWin2.setVisibility(View.GONE);
        layoutStatus.setVisibility(View.GONE);
        viewMatchStatus.setVisibility(View.GONE);
        setTipText("");

        if (data != null) {
            StateConst.GameModeType gameModeType = StateConst.GameModeType.getName(data.getGameMode());
            // The team layout is shown once the number entered equals the team count of the game
            // mode.
            if (data.getEnterNum() == gameModeType.getNum()) {
                layoutTeam.setVisibility(View.VISIBLE);
            }
            StateConst.GameFormatType gameFormatType = StateConst.GameFormatType.getType(data.getGameFormat());
            String gameFormatStr = gameFormatType.getName();
            // With reward mode 1 the reward is shown as it is. For any other or null mode it is
            // multiplied by the mode's count. For example, a reward of 10 with a count of 4 shows
            // 40.
            String rewardRxb = "获胜队伍可平分" + (data.getRewardMode() != null && data.getRewardMode() == 1 ? data.getRewardRxb() : data.getRewardRxb() * gameModeType.getNum()) + "竞技点";
            viewHead.setName(data.getName())
                    .setAddress(data.getShopAddress())
                    .setDateStartTime(data.getDateStartTime())
                    .setModel(gameModeType.getName())
                    .setStatus("")
                    .setDateStartTime(data.getDateStartTime())
                    .setGameFormat(gameFormatStr)
                    .setRewardRxb(rewardRxb);

            tvGameFormat.setText("采用循环赛制，" + gameFormatStr + "制。\n" +
                    "比赛开始至比赛结束全过程不得人为退出游戏，违者视为弃权。");
            ImageLoaderPresenter.getInstance().displayImage(this, data.getGameImage(), viewHead.getIvGameImage());

            // For a free match (amount 0) the cost row is hidden.
            if (data.getMatchAmount().doubleValue() == 0) {
                layoutCoin.setVisibility(View.GONE);
            }

            tvCost.setText("" + data.getMatchAmount());

            // Pad each team with empty slots up to the team size
            List<GMatchPersonnelInfo> team1Data = data.getTeam1();
            // Appends blank GMatchPersonnelInfo entries to the list that getTeam1 returns until it
            // holds getGameMode items. For example, mode 5 with 3 players adds 2 blanks, so the
            // adapter draws 5 rows. A longer list is left as it is.
            if (team1Data.size() < data.getGameMode()) {
                for (int j = team1Data.size(); j < data.getGameMode(); j++) {
                    team1Data.add(new GMatchPersonnelInfo());
                }
            }
            List<GMatchPersonnelInfo> team2Data = data.getTeam2();
            if (team2Data.size() < data.getGameMode()) {
                for (int j = team2Data.size(); j < data.getGameMode(); j++) {
                    team2Data.add(new GMatchPersonnelInfo());
                }
            }
            teamOneAdapter.setNewData(team1Data);
            teamTwoAdapter.setNewData(team2Data);

            Integer status = data.getStatus();
            // A creator opening a match that is still in the creation state is sent to
            // MatchInfoActivity, and this activity finishes. The return skips showing
            // layoutContent.
            if (status == StateConst.MatchInfoStatus.创建赛事.getId() && data.getUserId() != null && data.getUserId().equals(UserManager.getInstance().getUserId())) {
                MatchInfoActivity.startActivity(this, data.getMatchId() + "");
                finish();
                return;
            }
            layoutContent.setVisibility(View.VISIBLE);
            // For a cancelled match with a null cancel reason, the content stays with every
            // optional view hidden.
            if (status == StateConst.MatchInfoStatus.已取消.getId()) {
                Integer cancelReason = data.getCancelReason();
                if (cancelReason != null) {
                    layoutStatus.setVisibility(View.VISIBLE);
                    viewMatchStatus.setVisibility(View.VISIBLE);
                    // The status view lists the steps that StateConst.MatchCancelReason.getList
                    // gives for this reason.
                    viewMatchStatus.getAdapter().setNewData(StateConst.MatchCancelReason.getList(cancelReason));

                    String statusStr = "";

                    String conetent = "比赛结果：";
                    // Builds the result text per reason. Three reasons add the line about others
                    // sharing 50% of the player's points. Rejection replaces the text outright and
                    // hides the status view.
                    if (cancelReason == StateConst.MatchCancelReason.报名未达到.getId()) {
                        conetent += StateConst.MatchCancelReason.报名未达到.getTip() + "\n\n";
                    } else if (cancelReason == StateConst.MatchCancelReason.支付未达到.getId()) {
                        conetent += StateConst.MatchCancelReason.支付未达到.getTip() + "\n\n" + "其他人均分该玩家50%竞技点，";
                    } else if (cancelReason == StateConst.MatchCancelReason.审批拒绝.getId()) {
                        statusStr = "审批拒绝";
                        viewMatchStatus.setVisibility(View.GONE);
                        conetent = StateConst.MatchCancelReason.审批拒绝.getTip();
                    } else if (cancelReason == StateConst.MatchCancelReason.玩家未到齐.getId()) {
                        conetent += StateConst.MatchCancelReason.玩家未到齐.getTip() + "\n\n" + "其他人均分该玩家50%竞技点，";
                    } else if (cancelReason == StateConst.MatchCancelReason.其他原因.getId()) {
                        conetent += StateConst.MatchCancelReason.其他原因.getTip() + "\n\n" + "其他人均分该玩家50%竞技点，";
                    }
                    // The header reads "cancelled" unless rejection set its own label.
                    if (TextUtils.isEmpty(statusStr)) {
                        setStatusStr("已取消");
                    } else {
                        setStatusStr(statusStr);
                    }
                    // The refund line is added only while the status view is still visible, so a
                    // rejected match never gets it. The balance line also needs a logged-in user
                    // bean.
                    if (viewMatchStatus.getVisibility() == View.VISIBLE) {
                        conetent += "押点" + data.getRewardRxb() + "返还";
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        if (userBean != null) {
                            conetent += "，我的竞技点余额：" + userBean.getRxb();
                        }
                    }
                    tvStatus.setText(conetent);
                }
            } else if (data.getMyStatus() == 2 && status == StateConst.MatchInfoStatus.正在支付.getId()) {
                layoutCoin.setVisibility(View.GONE);
                layoutPay.setVisibility(View.VISIBLE);
                setTag(去支付);
                // After this user has paid, the button keeps its pay tag but is disabled. When
                // everyone has paid, the second panel replaces the first.
                if (data.isMyPay()) {
                    if (data.isAllPay()) {
                        layoutPay2.setVisibility(View.VISIBLE);
                        layoutPay.setVisibility(View.GONE);
                        setTipText("全员已支付，等待开赛中祝您们玩得开心！");
                    } else {
                        setTipText("支付已完成，请等待其他选手支付");
                    }
                    setStatusStr("等待开赛");
                    setEnabled(false);
                } else {
                    setStatusStr("待支付");
                    // An unpaid user sees the amount due in the tip and an enabled pay button.
                    setTipText("支付已开始，本场比赛需付主场包时费用：" + data.getMatchAmount() + "元");
                }
            } else {
                // Every other status draws the timeline. Steps are built from last (5) back to
                // first (1), and each is inserted at index 0, so the final list runs 1 to 5.
                layoutTip.setVisibility(View.VISIBLE);
                viewMatchProgress.setVisibility(View.VISIBLE);
                tvTemp4.setVisibility(View.VISIBLE);
                // The status is mapped to a progress step, and that step is compared against each
                // stage below.
                StateConst.MatchInfoStatus matchInfoStatus = StateConst.MatchInfoStatus.getProgress(status);
                List<MatchProgressBean> matchProgressBeans = new ArrayList<>();

                MatchProgressBean matchProgressBean5 = new MatchProgressBean();
                matchProgressBean5.setProgressStr("比赛结束");
                matchProgressBean5.setProgress(5);
                matchProgressBean5.setTime(AppUtils.getString(data.getDateEndTime()));

                // Set once the current step is reached; all earlier steps are then finished
                boolean isCheck = false;
                // For an ended match the rosters are shown, and a win icon marks team 1 or team 2.
                // Any other winner id shows neither icon.
                if (matchInfoStatus == StateConst.MatchInfoStatus.已结束) {
                    layoutTeam.setVisibility(View.VISIBLE);
                    if (data.getWinTeamId() == 1) {
                        ivWin1.setVisibility(View.VISIBLE);
                    } else if (data.getWinTeamId() == 2) {
                        ivWin2.setVisibility(View.VISIBLE);
                    }
                    String str = "";
                    // The score line is written only for a user with status 2 and a known user
                    // bean. An unknown winner id leaves the text empty.
                    if (data.getMyStatus() == 2) {
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        if (userBean != null) {
                            layoutStatus.setVisibility(View.VISIBLE);
                            viewMatchStatus.setVisibility(View.GONE);
                            if (data.getWinTeamId() == 1) {
                                str = "队 1 胜，队 2 负";
                            } else if (data.getWinTeamId() == 2) {
                                str = "队 1 负，队 2 胜";
                            }

                            if (!TextUtils.isEmpty(str)) {
                                int userRxb = userBean.getRxb();
                                str = "比赛结果：" + str + "，\n本队均分" + data.getRewardRxb() + "竞技点\n" + "我的竞技点余额：" + userRxb;
                            }
                            tvStatus.setText(str);
                        }
                    }
                    // Setting isCheck here makes every earlier step finished.
                    isCheck = true;
                    matchProgressBean5.setFinish(true);
                    setStatusStr("比赛结束");
                } else {
                    // A step after the current one gets the check flag rather than finish or now.
                    matchProgressBean5.setCheck(true);
                }
                matchProgressBeans.add(0, matchProgressBean5);

                MatchProgressBean matchProgressBean4 = new MatchProgressBean();
                matchProgressBean4.setProgressStr("比赛开始");
                matchProgressBean4.setProgress(4);
                matchProgressBean4.setTime(AppUtils.getString(data.getDateStartTime()));
                // Each step below follows the same pattern. Once isCheck is true, the step is
                // finished. Otherwise it is marked now if the status matches, or checked if not.
                // For example, in the sign-up-ended status, steps 5 and 4 are checked, step 3 is
                // now, and steps 2 and 1 are finished.
                if (isCheck) {
                    matchProgressBean4.setFinish(true);
                } else {
                    if (matchInfoStatus == StateConst.MatchInfoStatus.正在比赛) {
                        setStatusStr("正在比赛");
                        matchProgressBean4.setNow(true);
                        isCheck = true;
                    } else {
                        matchProgressBean4.setCheck(true);
                    }
                }
                matchProgressBeans.add(0, matchProgressBean4);

                MatchProgressBean matchProgressBean3 = new MatchProgressBean();
                matchProgressBean3.setProgressStr("报名结束");
                matchProgressBean3.setProgress(3);
                matchProgressBean3.setTime(AppUtils.getString(data.getEndEnterTime()));
                if (isCheck) {
                    matchProgressBean3.setFinish(true);
                } else {
                    if (matchInfoStatus == StateConst.MatchInfoStatus.报名结束) {
                        matchProgressBean3.setNow(true);
                        isCheck = true;
                    } else {
                        matchProgressBean3.setCheck(true);
                    }
                }
                matchProgressBeans.add(0, matchProgressBean3);
                MatchProgressBean matchProgressBean2 = new MatchProgressBean();
                matchProgressBean2.setProgressStr("报名开始");
                matchProgressBean2.setProgress(2);
                matchProgressBean2.setTime(AppUtils.getString(data.getStartEnterTime()));
                if (isCheck) {
                    matchProgressBean2.setFinish(true);
                } else {
                    // During sign-up, the button depends on the user's status.
                    if (matchInfoStatus == StateConst.MatchInfoStatus.正在报名) {
                        matchProgressBean2.setNow(true);
                        setStatusStr("报名中");
                        // Status 0 means the user has not joined. The button is disabled as "full"
                        // when the entries reach the mode's count, and otherwise offers joining,
                        // which stays enabled from the reset above. Any other status shows
                        // "joined" and disables it.
                        if (data.getMyStatus() == 0) {
                            if (data.getEnterNum() == StateConst.GameModeType.getName(data.getGameMode()).getNum()) {
                                setTag("报名人数已满");
                                setEnabled(false);
                            } else {
                                setTag(我要参赛);
                            }
                        } else {
                            setTag(我已参赛);
                            setEnabled(false);
                        }
                        isCheck = true;
                    } else {
                        matchProgressBean2.setCheck(true);
                    }
                }
                matchProgressBeans.add(0, matchProgressBean2);

                MatchProgressBean matchProgressBean1 = new MatchProgressBean();
                matchProgressBean1.setProgressStr("创建比赛");
                matchProgressBean1.setProgress(1);
                matchProgressBean1.setTime(AppUtils.getString(data.getCreateTime()));

                if (isCheck) {
                    matchProgressBean1.setFinish(true);
                } else {
                    // A non-creator viewing a match still in the creation state sees "waiting for
                    // review", with the timeline and its label hidden.
                    if (matchInfoStatus == StateConst.MatchInfoStatus.创建赛事) {
                        setStatusStr("等待审核");
                        setTag("等待审核");
                        setEnabled(false);

                        viewMatchProgress.setVisibility(View.GONE);
                        tvTemp4.setVisibility(View.GONE);
                        matchProgressBean1.setNow(true);
                    } else {
                        matchProgressBean1.setCheck(true);
                    }
                }
                matchProgressBeans.add(0, matchProgressBean1);
                viewMatchProgress.getAdapter().setNewData(matchProgressBeans);

            }
        }
    }


    /**
     * Writes the status text into the cached match, when one exists, and into the header.
     */
    private void setStatusStr(String status) {
        if (data != null) {
            data.setStatusStr(status);
        }
        viewHead.setStatus(status);
    }

    /**
     * An empty or null tip hides the tip view instead of showing blank text.
     */
    public void setTipText(String tipText) {
        if (TextUtils.isEmpty(tipText)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(tipText);
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enabling or disabling the button also makes it visible, so calling this alone is enough to
     * show it.
     */
    public void setEnabled(boolean isEnabled) {
        btnEnter.setEnabled(isEnabled);
        btnEnter.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the tag that onClick dispatches on, together with the same text, and shows the button.
     */
    public void setTag(String txt) {
        btnEnter.setTag(txt);
        btnEnter.setText(txt);
        btnEnter.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.viewButton_btn})
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.viewButton_btn) {

            // Clicks before the first successful fetch do nothing. Any tag other than the two
            // compared below, such as "joined" or "full", also does nothing.
            if (data != null) {
                String tag = (String) v.getTag();
                if (tag.equals(我要参赛)) {
                    // Opens the sign-up screen with a copy made by clone1 of the current match.
                    MatchEnterActivity.startActivity(this, data.clone1());
                } else if (tag.equals(去支付)) {

                    if (payAppDialog == null) {
                        payAppDialog = new PayAppDialog(this);
                    }
                    // The dialog shows the match amount before it opens.
                    payAppDialog.getTvAmount().setText(data.getMatchAmount() + "");
                    payAppDialog.setLeftButtonText("取消").setRightButtonText("立即支付").setOnButtonClickListener(new PayAppDialog.OnButtonClickListener() {
                        @Override
                        protected void onRightButtonClick(int flag) {
                            // Flag 0 from the dialog means Alipay, and any other flag means
                            // WeChat. The loading dialog is shown after the order request starts
                            // and stays up until its success or fail callback.
                            if (flag == 0) {
                                getPresenter().doCreateAlipayMatchPersonnelOrder();
                            } else {
                                getPresenter().doCreateWeixinMatchPersonnelOrder();
                            }
                            loadingDialog.show();
                        }

                        @Override
                        protected void onLeftButtonClick() {
                            // Cancel only closes the dialog. No order has been requested at that
                            // point.
                            payAppDialog.dismiss();
                        }
                    });
                    payAppDialog.show();
                }
            }
        }
    }

    @Override
    public void doGetMatchInfoFail(String why) {
        // A failed fetch stops the spinner and shows the reason. The screen keeps whatever it last
        // drew.
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(why);
    }

    /**
     * The release, join, remove and ready callbacks of the listener interface do nothing. This
     * activity starts none of those requests.
     */
    @Override
    public void doReleaseMatchSuccess(boolean is) {

    }

    @Override
    public void doReleaseMatchFail(String why) {
    }

    @Override
    public void doJoinMatchTeamSuccess(String why) {
    }

    @Override
    public void doJoinMatchTeamFail(String why) {
    }

    @Override
    public void doRemoveMatchTeamSuccess(boolean is) {
    }

    @Override
    public void doRemoveMatchTeamFail(String why) {
    }

    @Override
    public void doReadyMatchTeamSuccess(boolean is) {
    }

    @Override
    public void doReadyMatchTeamFail(String why) {
    }

    @Override
    public void doCreateWeixinMatchPersonnelOrderSuccess(OrderVo data) {
        // Dismisses the loading dialog first, so it also closes when the order carries no WeChat
        // info.
        loadingDialog.dismiss();
        if (data != null && data.getWeixinInfo() != null) {
            // When BusinessUtils.checkWXApp() returns true, no payment request is sent.
            if (BusinessUtils.checkWXApp()) return;

            // Copies the server's prepay fields one by one into a WeChat PayReq and sends it
            // through the shared App.api. The outcome arrives later as a WXPayEvent in doWxPay.
            WXPayBean payBean = data.getWeixinInfo();
            PayReq payReq = new PayReq();
            payReq.appId = payBean.getAppId();
            payReq.partnerId = payBean.getPartnerId();
            payReq.prepayId = payBean.getPrepayId();
            payReq.packageValue = payBean.getPackageValue();
            payReq.nonceStr = payBean.getNonceStr();
            payReq.timeStamp = payBean.getTimeMillis();
            payReq.sign = payBean.getSign();
            App.api.sendReq(payReq);
        }
    }

    @Override
    public void doCreateWeixinMatchPersonnelOrderFail(String why) {
        doFail(why);
    }

    /**
     * Stored as msg.what on each Alipay result. The handler callback treats every message the same
     * way and does not read it.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * The Handler is created with the activity, on the thread that builds it, so the callback runs
     * there and not on the pay thread. It maps the result status string to the outcome. Only
     * "9000" refetches through doBuySuccess. "8000" and "6004" both report processing, the other
     * listed codes give their own message, and any unlisted code gives a generic failure.
     */
    private Handler mHandler = new Handler(msg -> {
        @SuppressWarnings("unchecked")
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultInfo = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        switch (resultInfo) {
            case "9000":
                //支付成功
                doBuySuccess();
                break;
            case "8000":
                doFail("正在处理中");
                break;
            case "4000":
                doFail("订单支付失败");
                break;
            case "5000":
                doFail("重复请求");
                break;
            case "6001":
                doFail("已取消支付");
                break;
            case "6002":
                doFail("网络连接出错");
                break;
            case "6004":
                doFail("正在处理中");
                break;
            default:
                doFail("支付失败");
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    });



    @Override
    public void doCreateAlipayMatchPersonnelOrderSuccess(OrderVo data) {
        // Dismisses the loading dialog first. A null order or empty Alipay info then ends here
        // silently, with no toast.
        loadingDialog.dismiss();
        if (data == null || TextUtils.isEmpty(data.getAlipayInfo())) {
            return;
        }

        Runnable payRunnable = () -> {
            // payV2 blocks until the user finishes in the Alipay flow. Its result map is posted
            // through mHandler so the outcome is handled off this worker thread.
            PayTask alipay = new PayTask(MatchEventDetailsActivity.this);
            Map<String, String> result = alipay.payV2(data.getAlipayInfo(), true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void doCreateAlipayMatchPersonnelOrderFail(String why) {
        doFail(why);
    }

    /**
     * Closes the pay dialog, if one was created, and refetches, so the screen redraws from the
     * server's updated payment state.
     */
    private void doBuySuccess() {
        if (payAppDialog != null) {
            payAppDialog.dismiss();
        }

        doRequest();
    }

    /**
     * Shared failure path for fetches and both payment methods. It stops the spinner, dismisses
     * the loading dialog and shows the message, while leaving the pay dialog open for another try.
     */
    private void doFail(String why) {
        layoutRefresh.setRefreshing(false);
        loadingDialog.dismiss();
        ToastUtils.showToast(why);
    }

    /**
     * 微信支付结果接收
     *
     * @param event 接收结果Event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        // type 5: pay response
        if (event != null && event.getResp().getType() == 5) {
            // Error code 0 counts as paid. -1 shows a failure with WeChat's error text appended,
            // -2 shows that the user cancelled, and any other code shows a generic failure.
            int code = event.getResp().errCode;
            switch (code) {
                case 0:
                    //支付成功
                    doBuySuccess();
                    break;
                case -1:
                    doFail("支付失败" + event.getResp().errStr);
                    break;
                case -2:
                    doFail("用户取消");
                    break;
                default:
                    doFail("支付失败");
                    break;
            }
        }
    }
}
