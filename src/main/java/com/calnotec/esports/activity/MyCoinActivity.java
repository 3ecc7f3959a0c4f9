/*
 * Shows the user's coin balances and a short menu of coin-related pages. The CoinLayout header is
 * filled from UserManager's cached user when data is first initialised, and again whenever a
 * MineUserEvent arrives. That second path needs the activity registered with HolyManager in
 * initEvent and unregistered in onDestroy. The menu rows in llContent are built in code in
 * initView, and each opens another activity when tapped.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.MineUserEvent;
import com.calnotec.esports.game_square.weiget.MineItemView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.CoinLayout;

@ContentView(R.layout.act_my_coin)
@Title(R.string.my_coin)
public class MyCoinActivity extends ESportsBaseActivity {

    /**
     * Static launcher that passes no extras, so the screen loads all of its data itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCoinActivity.class);
        context.startActivity(intent);
    }

    @ViewInject(R.id.layout_coin)
    private CoinLayout layoutCoin;
    @ViewInject(R.id.ll_content)
    private LinearLayout llContent;

    @Override
    protected void initIntent() {
        super.initIntent();
    }


    @Override
    protected void initView() {
        super.initView();


        // Rows are appended to llContent in display order, and each is followed by
        // MineItemView.addLineView on the same container. A new row should be added together with
        // its own addLineView call to keep that pattern.
        MineItemView itemView = new MineItemView(this)
                .setLeftText("购买金币")
                .setCenter("")
                .setRightText("")
                .setIv(-1);
        llContent.addView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldRechargeActivity.startActivity(MyCoinActivity.this);
            }
        });
        MineItemView.addLineView(llContent, this);


        MineItemView hdmItemView = new MineItemView(this)
                .setLeftText("金币明细")
                .setCenter("")
                .setRightText("")
                .setIv(-1);
        llContent.addView(hdmItemView);
        hdmItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldUserLogActivity.startActivity(MyCoinActivity.this);
            }
        });
        MineItemView.addLineView(llContent, this);


        MineItemView exchangeItemView = new MineItemView(this)
                .setLeftText("金币说明")
                .setCenter("")
                .setRightText("")
                .setIv(-1);
        llContent.addView(exchangeItemView);
        exchangeItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first two rows, the third opens a web page in Web3Activity rather
                // than a native screen.
                Web3Activity.startActivity(MyCoinActivity.this, "http://www.gamecenter.example/coin/index.html");
            }
        });
        MineItemView.addLineView(llContent, this);


    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registration lets doMineUserEvent receive posted MineUserEvent objects; it is paired
        // with unRegister in onDestroy.
        HolyManager.getDefault().register(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Calls the subscriber directly with null so the current balance shows at once; the
        // handler never reads its argument, so null changes nothing.
        doMineUserEvent(null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMineUserEvent(MineUserEvent event) {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            layoutCoin.setContent(userBean.getGold(), userBean.getGiveGold());


        }
    }
}
