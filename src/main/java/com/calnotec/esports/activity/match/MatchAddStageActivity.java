/*
 * Screen for adding a match stage. Its layout, title and right-hand save label all come from the
 * class annotations, and it adds no behaviour of its own beyond being opened.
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
 * 赛事：添加赛制
 *
 */
@ContentView(R.layout.act_match_add_stage)
@Title(R.string.add_stage)
@TitleRight(R.string.save)
public class MatchAddStageActivity extends ESportsBaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras, so nothing is passed in from
     * the caller.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchAddStageActivity.class);
        context.startActivity(intent);
    }
}
