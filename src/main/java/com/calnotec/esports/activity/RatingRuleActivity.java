/*
 * Shows the rating rule table as a single bundled image on a screen titled from the rating_rule
 * string.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

@Title(R.string.rating_rule)
@ContentView(R.layout.act_rating_rule)
public class RatingRuleActivity extends ESportsBaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RatingRuleActivity.class));
    }

    @ViewInject(R.id.iv)
    private ImageView iv;

    @Override
    protected void initView() {
        super.initView();
        // Glide loads the bundled table image into iv, so the screen has no other content to set
        // up.
        Glide.with(this).load(R.mipmap.table).into(iv);
    }
}
