/*
 * Screen for setting match awards. Its layout, title and right-hand save label come from the class
 * annotations, and the class adds no behaviour beyond the launcher.
 */
package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

/**
 * 赛事：奖项
 *
 */

@ContentView(R.layout.act_match_award)
@Title(R.string.match_award)
@TitleRight(R.string.save)
public class MatchAwardActivity extends ESportsBaseActivity {

    /**
     * Opens the screen with an intent that has no extras, so the screen gets no data from whoever
     * calls it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchAwardActivity.class);
        context.startActivity(intent);
    }
}
