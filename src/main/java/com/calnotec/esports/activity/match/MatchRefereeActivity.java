package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

/**
 * 赛事：裁判
 *
 */

@ContentView(R.layout.act_match_referee)
@Title(R.string.match_referee)
public class MatchRefereeActivity extends ESportsBaseActivity {

    /**
     * Opens the referee screen with no extras; layout and title come from the class annotations.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchRefereeActivity.class);
        context.startActivity(intent);
    }
}
