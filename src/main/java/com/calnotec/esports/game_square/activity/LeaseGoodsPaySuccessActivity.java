/*
 * Confirmation screen shown after a lease payment succeeds; its only logic sets the title from the
 * "title" intent extra.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

@ContentView(R.layout.act_lease_goods_pay_success)
public class LeaseGoodsPaySuccessActivity extends ESportsBaseActivity {

    public static void startActivity(Context context,String title){
        Intent intent = new Intent(context, LeaseGoodsPaySuccessActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The title comes from the caller; LeaseGoodsCreateActivity passes its own header text.
        setTitle(AppUtils.getString(getIntent().getStringExtra("title")));
    }
}
