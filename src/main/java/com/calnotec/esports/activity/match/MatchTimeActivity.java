package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

/**
 * 赛事：超时领奖
 *
 */

@ContentView(R.layout.act_match_time)
@Title(R.string.match_time)
@TitleRight(R.string.save)
public class MatchTimeActivity extends ESportsBaseActivity {

    /**
     * Opens the timeout-claim screen with no extras; layout, title and save button come from the
     * annotations.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchTimeActivity.class);
        context.startActivity(intent);
    }
}
