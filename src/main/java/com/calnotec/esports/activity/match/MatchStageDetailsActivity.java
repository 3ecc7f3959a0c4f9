package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

/**
 * 赛事：赛制详情
 *
 */

@ContentView(R.layout.act_match_stage_details)
@Title(R.string.match_stage)
public class MatchStageDetailsActivity extends ESportsBaseActivity {

    /**
     * Opens the stage-details screen with no extras; layout and title come from the class
     * annotations.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchStageDetailsActivity.class);
        context.startActivity(intent);
    }
}
