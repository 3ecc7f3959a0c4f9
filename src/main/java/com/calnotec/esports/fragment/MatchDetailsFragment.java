/*
 * Shows one match's details and lets the user register for it or book to watch it. initBundle
 * reads the match id from the fragment arguments, and initData copies it with the current user's
 * id into the presenter's request and starts the first load. The presenter answers through
 * doGetMatchCenterInfoSuccess or doGetMatchCenterInfoFail. On success the fragment fills every
 * view, builds a five-step timeline, stores the bean in the MatchDetailsManager singleton and
 * posts GetMatchDetailsSuccessEvent. Pull-to-refresh, RefreshMatchDetailsEvent and
 * GetMatchDetailsEvent reload the data; the event handlers only work while the fragment is
 * registered on HolyManager, from initEvent until onDestroy.
 */
package com.calnotec.esports.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.AddMatchActivity;
import com.calnotec.esports.activity.AddMatchDetailsActivity;
import com.calnotec.esports.activity.MatchWatchPersonnelActivity;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.app.StateConst.EnterType;
import com.calnotec.esports.app.StateConst.MatchStatus;
import com.calnotec.esports.app.StateConst.RefereeType;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.GetMatchDetailsEvent;
import com.calnotec.esports.event.GetMatchDetailsSuccessEvent;
import com.calnotec.esports.event.RefreshMatchDetailsEvent;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.presenter.MatchDetailsPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.view.IMatchDetailsView;

/**
 * 赛事详情（赛事信息）
 */
@ContentView(R.layout.frg_match_details)
public class MatchDetailsFragment extends ESportsBaseFragment<MatchDetailsPresenter> implements IMatchDetailsView {
    /**
     * Bottom bar; this code only ever sets it to VISIBLE, when isOpen equals 1, so once shown it
     * stays shown across refreshes.
     */
    @ViewInject(R.id.matchDetails_rl_bottom)
    RelativeLayout rlBottom;
    @ViewInject(R.id.matchDetails_ll_timeAxis)
    LinearLayout llTimeAxis;//赛事时间轴
    @ViewInject(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;//刷新
    @ViewInject(R.id.matchDetails_iv_maxImg)
    ImageView ivMaxImg;//比赛封面
    @ViewInject(R.id.matchDetails_tv_isWatchReserve)
    TextView tvIsWatchReserve;//是否报名观赛
    @ViewInject(R.id.matchDetails_view_createUserFace)
    RoundImageView viewCreateUserFace;//创建者头像
    @ViewInject(R.id.commonViewBottom_tv_content)
    TextView tvContent;//报名信息
    @ViewInject(R.id.matchDetails_tv_gameInfo)
    TextView tvGameInfo;//游戏信息
    @ViewInject(R.id.matchDetails_tv_name)
    TextView tvName;//赛事名称
    @ViewInject(R.id.matchDetails_tv_address)
    TextView tvAddress;//赛事地址
    @ViewInject(R.id.matchDetails_tv_contactQqGroup)
    TextView tvContactQqGroup;//联系QQ群
    @ViewInject(R.id.matchDetails_tv_contactQqNo)
    TextView tvContactQqNo;//联系QQ
    @ViewInject(R.id.matchDetails_tv_watchReservePoll)
    TextView tvWatchReservePoll;//观赛门票
    @ViewInject(R.id.matchDetails_tv_createUserName)
    TextView tvCreateUserName;//创建者
    @ViewInject(R.id.matchDetails_tv_createUserSignature)
    TextView tvCreateUserSignature;//签名
    @ViewInject(R.id.matchDetails_tv_refereeType)
    TextView tvRefereeType;//比赛裁判
    @ViewInject(R.id.matchDetails_tv_feeAmount)
    TextView tvFeeAmount;//报名费用
    @ViewInject(R.id.matchDetails_tv_awardNotes)
    TextView tvAwardNotes;//赛事奖品
    @ViewInject(R.id.matchDetails_ll_content)
    LinearLayout llContent;//规则内容
    @ViewInject(R.id.matchDetails_tv_oneAward)
    TextView tvOneAward;//一等奖
    @ViewInject(R.id.matchDetails_tv_twoAward)
    TextView tvTwoAward;//二等奖
    @ViewInject(R.id.matchDetails_tv_thirdAward)
    TextView tvThirdAward;//三等奖
    @ViewInject(R.id.viewSquareButton_btn)
    Button btnCommit;//立即报名

    /**
     * Copy made from the last loaded bean; the register click passes it to AddMatchActivity for a
     * user who has not registered yet.
     */
    private MatchCenterBean intentData;

    /**
     * Reset to false at the start of each successful load, then set by setTimeAxis once the
     * current step is drawn, so later steps cannot be styled as finished.
     */
    private boolean isMatch;
    private int matchId;
    /**
     * Colours and drawables are resolved once in initView so setTimeAxis can reuse them for every
     * timeline row; they stay 0 or null until initView runs.
     */
    private int color_9999999 = 0;
    private int color_666666 = 0;
    private int color_333333 = 0;
    private int color_06BC5C = 0;
    private Drawable drawableFinish = null;
    private Drawable drawableTiming = null;
    private Drawable drawable17dp = null;
    /**
     * Scratch value for the timeline loop; it holds the step being drawn. The locals of the same
     * name in onClick and the button logic shadow it.
     */
    private MatchStatus matchStatus;

    /**
     * Last bean from a successful load; null until then, which is why the click and event handlers
     * check it first.
     */
    private MatchCenterBean data;

    /**
     * Puts the id into the fragment arguments under "matchId", which Android keeps when it
     * recreates the fragment, instead of passing it through a constructor.
     */
    public static MatchDetailsFragment newInstance(int matchId) {
        MatchDetailsFragment fragment = new MatchDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle() {
        // initData later copies this value into the request, so the arguments must be read before
        // the first load.
        matchId = getArguments().getInt("matchId");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // ContextCompat picks the theme-correct colour on every API level; the values feed
        // setTimeAxis's three styles.
        color_9999999 = ContextCompat.getColor(getActivity(), R.color.color_999999);
        color_666666 = ContextCompat.getColor(getActivity(), R.color.color_666666);
        color_333333 = ContextCompat.getColor(getActivity(), R.color.color_333333);
        color_06BC5C = ContextCompat.getColor(getActivity(), R.color.color_06BC5C);
        drawableFinish = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_circle_finish);
        drawableTiming = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_circle_timing);
        drawable17dp = ContextCompat.getDrawable(getActivity(), R.drawable.shape_17dp);

        // A swipe repeats the same request; both presenter callbacks switch the spinner off again.
        layoutRefresh.setOnRefreshListener(() -> {
            getPresenter().doGetMatchCenterInfo();
        });
    }

    /**
     * Both targets do nothing until data is loaded.
     */
    @OnClick({R.id.matchDetails_tv_isWatchReserve, R.id.viewSquareButton_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewSquareButton_btn:
                if (data != null) {
                    // Registration actions apply only while the match is in REGISTERING, matching
                    // the only state in which the button is enabled.
                    MatchStatus matchStatus = MatchStatus.getStatus(data.getStatus());
                    if (matchStatus != null) {
                        if (matchStatus == MatchStatus.REGISTERING) {
                            StateConst.UserRegStatusStatus userRegStatusStatus = StateConst.UserRegStatusStatus.getType(data.getUserRegStatus());

                            if (userRegStatusStatus != null) {
                                //未报名
                                if (userRegStatusStatus == StateConst.UserRegStatusStatus.UNREGISTERED) {
                                    // Not registered: open the sign-up screen with the stored copy
                                    // of the bean.
                                    if (intentData != null) {
                                        AddMatchActivity.startActivity(getActivity(), intentData);
                                    }
                                    //已报名
                                } else {
                                    // Already registered: match mode "1" opens the details screen
                                    // with type 2 and mode "2" with type 1; any other mode opens
                                    // nothing.
                                    if (!TextUtils.isEmpty(data.getMatchMode())) {
                                        if (data.getMatchMode().equals("1")) {
                                            AddMatchDetailsActivity.startActivity(getActivity(), 2, data.getUserRegId());
                                        } else if (data.getMatchMode().equals("2")) {
                                            AddMatchDetailsActivity.startActivity(getActivity(), 1, data.getUserRegId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.matchDetails_tv_isWatchReserve:
                if (data != null) {
                    // Watching applies only when the match allows watch reservations; otherwise
                    // the label is blank and the tap does nothing.
                    if (data.isWatchReserve()) {
                        //未报名
                        StateConst.UserRegWatchStatus type = StateConst.UserRegWatchStatus.getType(data.getUserRegWatchStatus());
                        // Not yet booked to watch opens the personnel screen. Any other status
                        // opens the watch booking details, but only when a booking id is present,
                        // that is, nonzero.
                        if (type == StateConst.UserRegWatchStatus.UNREGISTERED) {
                            MatchWatchPersonnelActivity.startActivity(getActivity());
                        } else {
                            //观赛报名ID
                            if (data.getUserRegWatchId() != 0) {
                                AddMatchDetailsActivity.startActivity(getActivity(), EnterType.ENTER_WATCH.getId(), data.getUserRegWatchId());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any part of the app can post this event to make an open details page reload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doRefreshMatchDetailsEvent(RefreshMatchDetailsEvent event) {
        getPresenter().doGetMatchCenterInfo();
    }

    @Override
    protected void initData() {
        super.initData();

        // The request object lives in the presenter, so setting its fields here decides what
        // doGetMatchCenterInfo fetches.
        getPresenter().getMatchDetailsRequest().setMatchId(matchId);

        UserBean userBean = UserManager.getInstance().getUserBean();

        // With no logged-in user the user id is not set, and the request goes out with match id
        // only.
        if (userBean != null) {
            getPresenter().getMatchDetailsRequest().setUserId(userBean.getId());
        }

        getPresenter().doGetMatchCenterInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Registration enables the @Subscribe handlers; onDestroy removes it so the bus stops
        // calling a destroyed fragment.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        HolyManager.getDefault().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doUpdateUser(GetMatchDetailsEvent event) {
        // Loads only when neither this fragment nor MatchDetailsManager holds a bean yet, so a
        // second listener does not send a duplicate request after another one has already loaded.
        if (data == null) {
            MatchCenterBean matchCenterBean = MatchDetailsManager.getInstance().getMatchCenterBean();

            if (matchCenterBean == null) {
                getPresenter().doGetMatchCenterInfo();
            }
        }
    }

    @Override
    public void doGetMatchCenterInfoSuccess(MatchCenterBean data) {
        // Stops the pull-to-refresh spinner whether or not the result is null.
        layoutRefresh.setRefreshing(false);

        if (data != null) {
            // Must be reset before the timeline loop, because setTimeAxis reads it to tell steps
            // before the current one from steps after it.
            isMatch = false;

            this.data = data;
            Integer status = data.getStatus();

            //比赛状态
            if (status != null) {
                //时间轴
                if (llTimeAxis.getChildCount() == 0) {
                    llTimeAxis.removeAllViews();
                }

                // Status of the whole match, compared with each of the five fixed steps below.
                MatchStatus getMatchStatus = MatchStatus.getStatus2(status);

                // Steps 1 to 5 are create, registration start, registration end, match start and
                // match end. The first load inflates a row per step; later loads reuse row i-1, so
                // the timeline never grows beyond five rows.
                for (int i = 1; i < 6; i++) {
                    View viewTimeAxis;

                    // A row is new only when exactly i-1 rows exist, meaning this row has not been
                    // created yet.
                    if (llTimeAxis.getChildCount() == i - 1) {
                        viewTimeAxis = LayoutInflater.from(getActivity()).inflate(R.layout.item_time_axis, null);
                    } else {
                        viewTimeAxis = llTimeAxis.getChildAt(i - 1);
                    }

                    TextView tvTime = (TextView) viewTimeAxis.findViewById(R.id.timeAxis_tv_time);
                    TextView tvTimeAxis = (TextView) viewTimeAxis.findViewById(R.id.timeAxis_tv_timeAxis);
                    TextView tvTimeStr = (TextView) viewTimeAxis.findViewById(R.id.timeAxis_tv_timeStr);
                    View viewLine1 = viewTimeAxis.findViewById(R.id.timeAxis_view_line1);
                    View viewLine2 = viewTimeAxis.findViewById(R.id.timeAxis_view_line2);
                    String time = "";
                    String timeStr = "";

                    switch (i) {
                        case 1:
                            // Each case sets the step's status, the date source and the label,
                            // then styles the row against the match status before the label text
                            // is written.
                            matchStatus = MatchStatus.CREATE_AN_EVENT;
                            time = data.getCreateTime();
                            timeStr = matchStatus.getStatusStr();

                            setTimeAxis(getMatchStatus, i, tvTime, tvTimeAxis, tvTimeStr, viewLine1, viewLine2, matchStatus);
                            break;
                        case 2:
                            matchStatus = MatchStatus.REGISTERING;
                            time = data.getEnterStartDate();
                            timeStr = "报名开始";

                            setTimeAxis(getMatchStatus, i, tvTime, tvTimeAxis, tvTimeStr, viewLine1, viewLine2, matchStatus);
                            break;
                        case 3:
                            matchStatus = MatchStatus.WAITING_FOR_CONFIRMATION;
                            time = data.getEnterEndDate();
                            timeStr = "报名结束";

                            setTimeAxis(getMatchStatus, i, tvTime, tvTimeAxis, tvTimeStr, viewLine1, viewLine2, matchStatus);
                            break;
                        case 4:
                            matchStatus = MatchStatus.PLAYING;
                            time = data.getMatchStartTime();
                            timeStr = "比赛开始";

                            setTimeAxis(getMatchStatus, i, tvTime, tvTimeAxis, tvTimeStr, viewLine1, viewLine2, matchStatus);
                            break;
                        case 5:
                            matchStatus = MatchStatus.COMPETITION_IS_OVER;
                            time = data.getMatchEndTime();
                            timeStr = matchStatus.getStatusStr();

                            setTimeAxis(getMatchStatus, i, tvTime, tvTimeAxis, tvTimeStr, viewLine1, viewLine2, matchStatus);
                            // The last step has nothing after it, so both connector lines are
                            // hidden.
                            viewLine1.setVisibility(View.GONE);
                            viewLine2.setVisibility(View.GONE);
                            break;
                    }

                    // Keeps only the text before the first space; for "A B" this shows "A", and a
                    // value without a space is shown whole.
                    tvTime.setText(time.split(" ")[0]);
                    tvTimeStr.setText(timeStr);

                    // Appended only on the first load; reused rows are already in the layout.
                    if (llTimeAxis.getChildCount() == i - 1) {
                        llTimeAxis.addView(viewTimeAxis);
                    }
                }

                //立即报名
                String text = "";
                boolean enabled = false;
                // Button text comes from the match status. Only in REGISTERING is the button
                // enabled, and there the text is replaced by the user's own registration status
                // when that status is known.
                MatchStatus matchStatus = MatchStatus.getStatus(status);

                if (matchStatus != null) {
                    text = matchStatus.getBtnText();

                    if (matchStatus == MatchStatus.REGISTERING) {
                        enabled = true;
                        StateConst.UserRegStatusStatus userRegStatusStatus = StateConst.UserRegStatusStatus.getType(data.getUserRegStatus());

                        if (userRegStatusStatus != null) {
                            text = userRegStatusStatus.getStatus();
                        }
                    }
                }

                // A status without button text, or an unknown status, hides the button instead of
                // showing an empty one.
                if (TextUtils.isEmpty(text)) {
                    btnCommit.setVisibility(View.GONE);
                } else {
                    btnCommit.setVisibility(View.VISIBLE);
                    btnCommit.setText(text);
                    btnCommit.setEnabled(enabled);
                }
            }

            //联系QQ群
            tvContactQqGroup.setText("QQ群：" + AppUtils.getString(data.getContactQqGroup()));
            //联系QQ
            tvContactQqNo.setText("QQ：" + AppUtils.getString(data.getContactQqNo()));
            //创建者
            tvCreateUserName.setText(AppUtils.getString(data.getCreateUserName()));
            //签名
            tvCreateUserSignature.setText(AppUtils.getString(data.getCreateUserSignature()));
            //赛事名称
            tvName.setText(AppUtils.getString(data.getName()));
            //报名费用
            tvFeeAmount.setText("报名费用：" + BusinessUtils.doProcessingAmount(data.getFeeAmount()));
            //观赛门票
            tvWatchReservePoll.setText("观赛门票：" + BusinessUtils.doProcessingAmount(data.getWatchReserveAmount()));
            //赛事地址
            tvAddress.setText("比赛地址：" + AppUtils.getString(data.getAddress()));
            //比赛奖品
            tvAwardNotes.setText("比赛奖品：" + AppUtils.getString(data.getAwardNotes()));
            //一等奖
            tvOneAward.setText(AppUtils.getString(data.getOneAward()));
            //二等奖
            tvTwoAward.setText(AppUtils.getString(data.getTwoAward()));
            //三等奖
            tvThirdAward.setText(AppUtils.getString(data.getThirdAward()));

            // The referee line is updated only when a type is present, so an empty type keeps
            // whatever the view already shows.
            if (!TextUtils.isEmpty(data.getRefereeType())) {
                //比赛裁判
                tvRefereeType.setText("比赛裁判：" + RefereeType.getType(data.getRefereeType()).getTypeStr());
            }

            //规则说明
            llContent.removeAllViews();

            String str;

            // The rules area is rebuilt from scratch on each load: up to three titled sections, in
            // the order introduction, rules, notes, each skipped when its text is empty.
            str = data.getDescription();

            if (!TextUtils.isEmpty(str)) {
                // Each section inflates its own title and body row. These local tvContent
                // variables shadow the sign-up info field only inside their if-blocks.
                GetView getView = new GetView().invoke();
                View view = getView.getView();
                TextView tvTitle = getView.getTvTitle();
                TextView tvContent = getView.getTvContent();

                tvTitle.setText("赛事简介");
                tvContent.setText(str);
                llContent.addView(view);
            }

            str = data.getRules();

            if (!TextUtils.isEmpty(str)) {
                GetView getView = new GetView().invoke();
                View view = getView.getView();
                TextView tvTitle = getView.getTvTitle();
                TextView tvContent = getView.getTvContent();

                tvTitle.setText("比赛规则");
                tvContent.setText(str);
                llContent.addView(view);
            }

            str = data.getParticulars();

            if (!TextUtils.isEmpty(str)) {
                GetView getView = new GetView().invoke();
                View view = getView.getView();
                TextView tvTitle = getView.getTvTitle();
                TextView tvContent = getView.getTvContent();

                tvTitle.setText("注意事项");
                tvContent.setText(str);
                llContent.addView(view);
            }

            // Joins name, mode title and version with " | ". For name "X", mode title "T" and
            // version "V" this gives "X | T | V". An empty version leaves a trailing " | ", and an
            // unknown mode adds an empty slot: "X |  | V".
            String gameInfo = "";

            if (!TextUtils.isEmpty(data.getGameName())) {
                gameInfo = gameInfo.concat(data.getGameName()) + " | ";
            }

            if (!TextUtils.isEmpty(data.getMatchMode())) {
                String str2 = "";
                StateConst.MatchMode matchMode = StateConst.MatchMode.getMatchMode(data.getMatchMode());
                if (matchMode != null) {
                    str2 = matchMode.getTitle();
                }
                gameInfo = gameInfo.concat(str2 + " | ");
            }

            if (!TextUtils.isEmpty(data.getGameVersion())) {
                gameInfo = gameInfo.concat(data.getGameVersion());
            }

            tvGameInfo.setText(gameInfo);

            // The summary is written back into the bean, so the copy made below and the bean
            // stored in the manager both carry it.
            data.setContent(gameInfo);

            ImageLoaderPresenter.getInstance().displayImage(getActivity(), data.getMaxImg(), ivMaxImg);
            ImageLoaderPresenter.getInstance().displayImage(getActivity(), data.getCreateUserFace(), viewCreateUserFace);

            //开启时显示底部栏
            if (data.getIsOpen() != null && data.getIsOpen().intValue() == 1) {
                rlBottom.setVisibility(View.VISIBLE);
            }

            //报名信息
            String string1 = "报名中（", string2 = data.getEnRegTotal() + "", string3 = "/" + data.getAvaRegTotal() + "）";

            // Text is "报名中（" + registered + "/" + available + "）".
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(string1 + string2 + string3);

            int color1 = getResources().getColor(R.color.color_666666), color2 = getResources().getColor(R.color.color_FF6B2A);
            int length1 = string1.length(), length2 = string2.length(), length3 = string3.length();

            // With 8 registered of 16, the lengths are 4, 1 and 4. Spans [0,4) and [5,9) get
            // color_666666, and [4,5) highlights the registered count in color_FF6B2A.
            spannable.setSpan(new ForegroundColorSpan(color1), 0, length1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color2), length1, length1 + length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color1), length1 + length2, length1 + length2 + length3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Here tvContent is the field again, the bottom sign-up info, because the section
            // locals are out of scope.
            tvContent.setText(spannable);

            // The watch label's text follows the user's watch booking status; matches without
            // watch reservation show an empty label, which the click handler also ignores.
            if (data.isWatchReserve()) {
                StateConst.UserRegWatchStatus type = StateConst.UserRegWatchStatus.getType(data.getUserRegWatchStatus());
                tvIsWatchReserve.setText(type.getBtnText());
            } else {
                tvIsWatchReserve.setText("");
            }

            // Taken after setContent, so the copy handed to the sign-up screen includes the game
            // summary.
            intentData = data.clone();

            // Published to the manager before the event is posted, so listeners that react to
            // GetMatchDetailsSuccessEvent can read the bean from MatchDetailsManager.
            MatchDetailsManager.getInstance().setMatchCenterBean(data);

            HolyManager.getDefault().post(new GetMatchDetailsSuccessEvent());
        }
    }

    /**
     * Styles one timeline row as the current, finished or pending step. Example: if the match is
     * in WAITING_FOR_CONFIRMATION, steps 1 and 2 are finished, step 3 is current, and steps 4 and
     * 5 are pending and show their numbers.
     */
    private void setTimeAxis(MatchStatus getMatchStatus, int i, TextView tvTime, TextView tvTimeAxis, TextView tvTimeStr, View viewLine1, View viewLine2, MatchStatus matchStatus) {
        // The matching step gets the timing icon, a green line before it and a grey line after it.
        if (getMatchStatus == matchStatus) {
            tvTime.setTextColor(color_333333);
            tvTimeStr.setTextColor(color_06BC5C);
            tvTimeAxis.setBackground(drawableTiming);
            viewLine1.setBackgroundColor(color_06BC5C);
            viewLine2.setBackgroundColor(color_9999999);
            isMatch = true;
        } else if (matchStatus.getStatus() < getMatchStatus.getStatus() && !isMatch) {
            tvTime.setTextColor(color_666666);
            tvTimeStr.setTextColor(color_666666);
            tvTimeAxis.setBackground(drawableFinish);
            viewLine1.setBackgroundColor(color_06BC5C);
            viewLine2.setBackgroundColor(color_06BC5C);
        } else {
            tvTime.setTextColor(color_9999999);
            tvTimeStr.setTextColor(color_9999999);
            tvTimeAxis.setBackground(drawable17dp);
            viewLine1.setBackgroundColor(color_9999999);
            viewLine2.setBackgroundColor(color_9999999);
            // Pending steps show their position, 1 to 5, inside the grey circle.
            tvTimeAxis.setText(i + "");
        }
    }

    @Override
    public void doGetMatchCenterInfoFail(String error) {
        // Failure also ends the refresh spinner, and the message is shown as a toast; the views
        // keep the previous data.
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(error);
    }

    /**
     * Helper that inflates one titled text section for the rules area; invoke must be called
     * before the getters, which return null until then.
     */
    private class GetView {
        private View view;
        private TextView tvTitle;
        private TextView tvContent;

        public View getView() {
            return view;
        }

        public TextView getTvTitle() {
            return tvTitle;
        }

        public TextView getTvContent() {
            return tvContent;
        }

        /**
         * Inflates without a parent because the caller adds the view to llContent itself, and
         * returns this so creation and lookup chain in one expression.
         */
        public GetView invoke() {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_match_details, null);
            tvTitle = (TextView) view.findViewById(R.id.itemMatchDetails_tv_title);
            tvContent = (TextView) view.findViewById(R.id.itemMatchDetails_tv_content);
            return this;
        }
    }
}
