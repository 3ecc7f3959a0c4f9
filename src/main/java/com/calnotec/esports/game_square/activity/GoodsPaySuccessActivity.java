/*
 * Confirmation screen opened after a successful payment; its only logic puts the title passed to
 * startActivity, the purchase screen's title, into the header.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

@ContentView(R.layout.act_goods_pay_success)
public class GoodsPaySuccessActivity extends ESportsBaseActivity {

    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, GoodsPaySuccessActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing "title" extra makes getStringExtra return null, which is passed to
        // AppUtils.getString.
        setTitle(AppUtils.getString(getIntent().getStringExtra("title")));
    }
}
