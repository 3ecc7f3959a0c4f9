/*
 * Join-match screen. A `GMatchInfo` arrives through the Intent and fills the header and reward
 * text; a missing one closes the screen at once. Tapping the button copies the user id and match
 * id into two presenter requests and calls `doJoinMatchTeamBy`. A non-empty success message chains
 * to `doReadyMatchTeam`. If that returns true, a `ReleaseSuccessEvent` is posted and a dialog
 * offers to close the screen. A join failure with code 300 shows a not-enough-points dialog
 * leading to the task list; every other failure is toasted.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.bean.GMatchInfo;
import com.calnotec.esports.match_home.event.ReleaseSuccessEvent;
import com.calnotec.esports.match_home.model.IMatchEnterModel;
import com.calnotec.esports.match_home.presenter.MatchEnterPresenter;
import com.calnotec.esports.match_home.view.ReleaseDialog;
import com.calnotec.esports.match_home.weiget.MatchEventDetailsHeadView;

@ContentView(R.layout.act_match_enter)
@Title(R.string.i_want_to_enter)
public class MatchEnterActivity extends ESportsBaseActivity<MatchEnterPresenter> implements IMatchEnterModel.IMatchEnterModelListener {

    @ViewInject(R.id.viewButton_btn)
    private Button btnEnter;
    @ViewInject(R.id.matchEnter_tv_rodeo)
    private TextView tvRodeo;
    @ViewInject(R.id.view_matchEnterHead)
    private MatchEventDetailsHeadView viewHead;

    @ViewInject(R.id.temp2)
    private TextView temp2;

    private GMatchInfo data;
    /**
     * Serves as both the button's text and its tag. `onClick` compares the tag against this same
     * field.
     */
    private String 我要参赛 = "我要参赛";
    private CommonDialog commonDialog = null;

    public static void startActivity(Context context, GMatchInfo data) {
        Intent intent = new Intent(context, MatchEnterActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        data = (GMatchInfo) getIntent().getSerializableExtra("data");
        setTag(我要参赛);
    }

    @Override
    protected void initData() {
        super.initData();
        if (data == null) {
            finish();
        } else {
            StateConst.GameModeType gameModeType = StateConst.GameModeType.getName(data.getGameMode());
            // With `rewardMode` 1 the raw `getRewardRxb` is shown. Any other value, including
            // null, multiplies it by the game mode's `getNum`. For example, a reward of 10 with a
            // mode number of 5 shows 50.
            String str = "获胜队伍可平分" + (data.getRewardMode() != null && data.getRewardMode() == 1 ? data.getRewardRxb() : data.getRewardRxb() * gameModeType.getNum()) + "竞技点";
            viewHead.setName(data.getName())
                    .setAddress(data.getShopAddress())
                    .setDateStartTime(data.getDateStartTime())
                    .setModel(StateConst.GameModeType.getName(data.getGameMode()).getName())
                    .setGameFormat(StateConst.GameFormatType.getType(data.getGameFormat()).getName())
                    .setRewardRxb(str)
                    .setStatus(data.getStatusStr());
            ImageLoaderPresenter.getInstance().displayImage(this, data.getGameImage(), viewHead.getIvGameImage());

            tvRodeo.setText(data.getRewardRxb() + "竞技点");
            // In reward mode 1 the per-entry points line and its companion label are hidden.
            if (data.getRewardMode() != null && data.getRewardMode() == 1) {
                temp2.setVisibility(View.GONE);
                tvRodeo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.viewButton_btn})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewButton_btn:
                // The tag is cast to String and compared only while match data exists.
                String tag = (String) view.getTag();
                if (data != null) {
                    if (tag.equals(我要参赛)) {
                        // Both requests get the same user id and the match id as a string.
                        // `doReadyMatchTeam` later runs without setting them again, so it relies
                        // on the values placed here.
                        Integer userId = UserManager.getInstance().getUserId();
                        getPresenter().getMatchInfoRequest().setUserId(userId);
                        getPresenter().getMatchInfoRequest().setMatchId(data.getMatchId() + "");
                        getPresenter().getMatchTeamRequest().setUserId(userId);
                        getPresenter().getMatchTeamRequest().setMatchId(data.getMatchId() + "");
                        getPresenter().doJoinMatchTeamBy();
                    }
                }
                break;
        }
    }

    public void setTag(String tag) {
        btnEnter.setTag(tag);
        btnEnter.setText(tag);
    }

    /**
     * Left empty; the join flow continues through `doJoinMatchTeamBySuccess` instead.
     */
    @Override
    public void doJoinMatchTeamSuccess(String msg) {

    }

    @Override
    public void doJoinMatchTeamFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doReadyMatchTeamSuccess(boolean msg) {
        // A false result does nothing: no event is posted and no dialog is shown.
        if (msg) {
            HolyManager.getDefault().post(new ReleaseSuccessEvent());

            ReleaseDialog dialog = new ReleaseDialog(this);
            dialog.getTvContent().setText("参赛成功");
            // The right button text is set to an empty string, so only the close action remains
            // useful.
            dialog.setLeftButtonText("关闭").setRightButtonText("");
            dialog.setOnButtonClickListener(new ReleaseDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    MatchEnterActivity.this.finish();
                }

                @Override
                protected void onRightButtonClick(int rightButtonSize) {
                    super.onRightButtonClick(rightButtonSize);

                }
            });
            dialog.show();
        }

    }

    @Override
    public void doReadyMatchTeamFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doJoinMatchTeamBySuccess(String msg) {
        // An empty message stops the chain, and `doReadyMatchTeam` is not called.
        if (!TextUtils.isEmpty(msg)) {
            getPresenter().doReadyMatchTeam();
        }
    }

    @Override
    public void doJoinMatchTeamByFail(int code, String msg) {
        // Code 300 shows the points dialog. Its text includes `getRewardRxb` as it was when the
        // dialog was first built, because the dialog is created only once.
        if (code == 300) {
            if (commonDialog == null) {
                commonDialog = new CommonDialog(this);
                commonDialog.setTitleText("提示")
                        .setContentText("参加当前赛事需" + data.getRewardRxb() + "竞技点，您当前的竞技点不足")
                        .setLeftButtonText("去做任务")
                        .setRightButtonText(null);
            }
            // The listener is replaced on each failure so the left button opens the task list from
            // this screen.
            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    UserTaskListActivity.startActivity(MatchEnterActivity.this);
                }

                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();
                }
            });
            commonDialog.show();
        } else {
            ToastUtils.showToast(msg);
        }
    }
}
