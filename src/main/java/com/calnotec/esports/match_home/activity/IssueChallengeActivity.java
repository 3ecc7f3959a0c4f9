/*
 * Entry screen for starting a challenge. The title's right button opens a description page. Two
 * image buttons open the match-creation screen with either the on-site or the appointment
 * challenge type id, but only after `doCheck` passes. The activity registers on the HolyManager
 * bus in `initEvent` and unregisters in `onDestroy`. When a `CreateSuccessEvent` arrives on the
 * main thread, the screen finishes itself.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.LaunchChallengesDescriptionActivity;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.event.CreateSuccessEvent;

@ContentView(R.layout.act_issue_challenge)
@Title(R.string.issue_challenge)
@TitleRight(R.string.description)
public class IssueChallengeActivity extends ESportsBaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IssueChallengeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The annotation lists four ids, while the switch handles three cases; any other click only
     * runs `super.onClick`.
     */
    @OnClick({2131297707, 2131296812, 2131296809, 2131296811})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewTitle_tv_right:
                LaunchChallengesDescriptionActivity.startActivity(this);
                break;
            case R.id.issueChallenge_iv_xctz:
                if (doCheck()) {
                    MatchCreateActivity.startActivity(this, StateConst.ChallengeTypeType.现场挑战.getId());
                }
                break;
            case R.id.issueChallenge_iv_yytz:
                if (doCheck()) {
                    MatchCreateActivity.startActivity(this, StateConst.ChallengeTypeType.预约挑战.getId());
                }
                break;
        }
    }

    /**
     * Created lazily on the first failed check and reused after that.
     */
    private CommonDialog commonDialog = null;

    /**
     * Returns false when there is no user. When `getRxb` is below 5 it shows the dialog and
     * returns false, otherwise true. For example, 4 blocks the action and 5 lets it through.
     */
    public boolean doCheck() {
        UserBean bean = UserManager.getInstance().getUserBean();
        if (bean != null) {
            if (bean.getRxb() < 5) {
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(this);
                    commonDialog.setTitleText("提示")
                            .setContentText("发起挑战需消耗至少6竞技点，您当前的竞技点不足")
                            .setLeftButtonText("去做任务")
                            .setRightButtonText(null);
                }
                // The listener is set again on every failed check, so the left button always opens
                // the task list from this activity.
                commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                        UserTaskListActivity.startActivity(IssueChallengeActivity.this);
                    }
                });
                commonDialog.show();
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * Any non-null event closes this screen, so the user does not come back here after creating a
     * match.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doCreateSuccessEvent(CreateSuccessEvent event) {
        if (event != null) {
            finish();
        }
    }
}
