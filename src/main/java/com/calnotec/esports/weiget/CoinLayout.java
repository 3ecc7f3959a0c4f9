/*
 * Shows the recharged and bonus coin balances in two TextViews, formatted without trailing zeros.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotec.esports.R;

import java.math.BigDecimal;

/**
 * 金币余额：充值金币与赠送金币
 */
public class CoinLayout extends LinearLayout {
    private TextView tvGold, tvGiveGold;

    public CoinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_coin, this);
        tvGold = findViewById(R.id.coin_tv_gold);
        tvGiveGold = findViewById(R.id.coin_tv_giveGold);
        // Both fields start as 0 until the page supplies real balances.
        setContent(0, 0);
    }

    public void setContent(Number gold, Number giveGold) {
        tvGold.setText(format(gold));
        tvGiveGold.setText("赠送金币：" + format(giveGold));
    }

    /**
     * null 显示 0，去掉小数末尾的 0（12.50 → 12.5，3.0 → 3）
     */
    private static String format(Number number) {
        if (number == null) {
            return "0";
        }
        // Going through toString keeps the number's own decimal text. toPlainString avoids
        // exponent form, so 100 (which strips to 1E+2) still prints as "100".
        return new BigDecimal(number.toString()).stripTrailingZeros().toPlainString();
    }
}
