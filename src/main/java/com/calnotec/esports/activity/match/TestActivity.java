/*
 * Test menu whose buttons each open one match screen, match dialog or game-square screen, so these
 * can be reached directly. Screens are opened through their static startActivity helpers, some
 * with fixed arguments. Each dialog is built new with this activity as its context and shown at
 * once. Nothing is kept between clicks.
 */
package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.game_square.activity.AppCategoryActivity;
import com.calnotec.esports.game_square.activity.AppDetailsActivity;
import com.calnotec.esports.game_square.activity.AppForumAddActivity;
import com.calnotec.esports.game_square.activity.AppForumDetailsActivity;
import com.calnotec.esports.game_square.activity.GameCircleActivity;
import com.calnotec.esports.game_square.activity.OrderDetailsActivity;
import com.calnotec.esports.game_square.activity.TAMineActivity;
import com.calnotec.esports.game_square.activity.VBoxBindActivity;
import com.calnotec.esports.game_square.activity.VBoxOperationActivity;
import com.calnotec.esports.weiget.dialog.match.MatchCreateConfirmDialog;
import com.calnotec.esports.weiget.dialog.match.MatchPermissionDescriptionDialog;
import com.calnotec.esports.weiget.dialog.match.MatchRegistrationFeeDialog;
import com.calnotec.esports.weiget.dialog.match.MatchStatusUpdateDialog;
import com.calnotec.esports.weiget.dialog.match.MatchWatchDialog;

@ContentView(R.layout.act_test)
@Title(R.string.match_award)
public class TestActivity extends ESportsBaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    /**
     * The annotation binds every listed button to this handler. Ids listed there but with no case
     * below (test_btn21, test_btn26 and test_btn29 to test_btn31) get only the super.onClick call.
     */
    @Override
    @OnClick({R.id.test_btn1,R.id.test_btn2,R.id.test_btn3,R.id.test_btn4,R.id.test_btn5,R.id.test_btn6,R.id.test_btn7,R.id.test_btn8,R.id.test_btn9,
            R.id.test_btn10,R.id.test_btn11,R.id.test_btn12,R.id.test_btn13,R.id.test_btn14,R.id.test_btn15,R.id.test_btn20,R.id.test_btn21,
            R.id.test_btn22,R.id.test_btn23,R.id.test_btn24,R.id.test_btn25,R.id.test_btn26,R.id.test_btn27,R.id.test_btn28,R.id.test_btn29,R.id.test_btn30,
            R.id.test_btn31,R.id.test_btn32,R.id.test_btn33})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //赛事
            case R.id.test_btn1:
                // test_btn1 to test_btn15 open the match screens and dialogs. test_btn20 and the
                // ids after it open game-square screens.
                MatchCreateActivity.startActivity(this);
                break;
            case R.id.test_btn2:
                MatchStageDetailsActivity.startActivity(this);
                break;
            case R.id.test_btn3:
                MatchAddStageActivity.startActivity(this);
                break;
            case R.id.test_btn4:
                MatchRankingActivity.startActivity(this);
                break;
            case R.id.test_btn5:
                MatchAwardActivity.startActivity(this);
                break;
            case R.id.test_btn6:
                // Each press creates and shows its own dialog instance; none is held in a field or
                // reused.
                MatchRegistrationFeeDialog _matchRegistrationFeeDialog = new MatchRegistrationFeeDialog(this);
                _matchRegistrationFeeDialog.show();
                break;
            case R.id.test_btn7:
                // This activity meets MatchInfoEditActivity's need for an Activity context. 1 is
                // the request code, and "2", "3" and "4" fill the title, hint and content in that
                // order.
                MatchInfoEditActivity.startActivity(this, 1, "2", "3", "4");
                break;
            case R.id.test_btn8:
                MatchWatchDialog _matchWatchDialog = new MatchWatchDialog(this);
                _matchWatchDialog.show();
                break;
            case R.id.test_btn9:
                MatchCreateConfirmDialog _matchCreateConfirmDialog = new MatchCreateConfirmDialog(this);
                _matchCreateConfirmDialog.show();
                break;
            case R.id.test_btn10:
                MatchTimeActivity.startActivity(this);
                break;
            case R.id.test_btn11:
                MatchRefereeActivity.startActivity(this);
                break;
            case R.id.test_btn12:
                MatchCustomInfoActivity.startActivity(this);
                break;
            case R.id.test_btn13:
                MatchPermissionDescriptionDialog _matchPermissionDescriptionDialog = new MatchPermissionDescriptionDialog(this);
                _matchPermissionDescriptionDialog.show();
                break;
            case R.id.test_btn14:
                MatchManagerActivity.startActivity(this);
                break;
            case R.id.test_btn15:
                MatchStatusUpdateDialog _matchStatusUpdateDialog = new MatchStatusUpdateDialog(this);
                _matchStatusUpdateDialog.show();
                break;
            case R.id.test_btn20:
                AppCategoryActivity.startActivity(this);
                break;
            case R.id.test_btn22:
                // The int, string and boolean arguments given to these helpers are fixed per
                // button, so each press opens its screen with the same inputs every time.
                AppDetailsActivity.startActivity(this, 1);
                break;
            case R.id.test_btn23:
                GameCircleActivity.startActivity(this);
                break;
            case R.id.test_btn24:
                AppForumAddActivity.startActivity(this);
                break;
            case R.id.test_btn25:
                AppForumDetailsActivity.startActivity(this, 1);
                break;
            case R.id.test_btn27:
                VBoxBindActivity.startActivity(this,"200");
                break;
            case R.id.test_btn28:
                VBoxOperationActivity.startActivity(this);
                break;
            case R.id.test_btn32:
                OrderDetailsActivity.startActivity(this,"1",false);
                break;
            case R.id.test_btn33:
                TAMineActivity.startActivity(this,3);
                break;
        }
    }
}
