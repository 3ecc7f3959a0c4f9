package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

/**
 * 赛事：排名变更规则
 *
 */

@ContentView(R.layout.act_match_ranking)
@Title(R.string.match_ranking)
@TitleRight(R.string.save)
public class MatchRankingActivity extends ESportsBaseActivity {

    /**
     * Opens the ranking-rule screen with no extras; layout, title and save button come from the
     * annotations.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchRankingActivity.class);
        context.startActivity(intent);
    }
}
