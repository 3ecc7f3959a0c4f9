/*
 * Screen for custom match information. Its layout, title and right-hand save label come from the
 * class annotations, and the class adds no behaviour beyond its launcher.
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
 * 赛事：自定义信息
 *
 */

@ContentView(R.layout.act_match_custom_info)
@Title(R.string.custom_info)
@TitleRight(R.string.save)
public class MatchCustomInfoActivity extends ESportsBaseActivity {

    /**
     * Starts the screen with an intent that carries no extras, so it receives nothing from the
     * caller.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchCustomInfoActivity.class);
        context.startActivity(intent);
    }
}
