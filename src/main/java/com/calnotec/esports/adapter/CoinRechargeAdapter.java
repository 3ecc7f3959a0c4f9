/*
 * Shows gold recharge packages. Each row gives the gold amount, an optional purchase-limit label,
 * an optional credited total that adds bonus gold, and a highlighted or plain look that depends on
 * the bean's check flag. Drawables and colours are resolved once in the constructor and reused in
 * every bind.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.GoldRechargeBean;

import java.util.List;

public class CoinRechargeAdapter extends BaseQuickAdapter<GoldRechargeBean, BaseViewHolder> {

    private Drawable drawable35383e, drawable0cfe97;
    private int color_cccccc, color_333333;

    public CoinRechargeAdapter(Context context, List<GoldRechargeBean> beans) {
        super(R.layout.item_coin_recharge, beans);
        drawable35383e = ContextCompat.getDrawable(context, R.drawable.share_5dp_35383e);
        drawable0cfe97 = ContextCompat.getDrawable(context, R.drawable.share_5dp_0cfe97);
        color_cccccc = ContextCompat.getColor(context, R.color.color_cccccc);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldRechargeBean item) {
        TextView tv_maxNum = helper.getView(R.id.tv_maxNum);
        TextView tv_gold = helper.getView(R.id.tv_gold);
        TextView tv_giveGold = helper.getView(R.id.tv_giveGold);

        // The limit label (限购N次, limited to N times) shows only while maxNum exceeds inNum; e.g.
        // maxNum 3 with inNum 1 shows 限购3次, while maxNum 3 with inNum 3, or maxNum 0, hides it.
        if (item.getMaxNum() > item.getInNum()) {
            tv_maxNum.setText("限购" + item.getMaxNum() + "次");
            tv_maxNum.setVisibility(View.VISIBLE);
        } else {
            tv_maxNum.setVisibility(View.GONE);
        }
        tv_gold.setText(item.getGold() + "个");
        // With bonus gold, the credited total is gold plus giveGold: gold 100 with giveGold 20
        // shows 到账：120个.
        if (item.getGiveGold() > 0) {
            tv_giveGold.setVisibility(View.VISIBLE);
            tv_giveGold.setText("到账：" + (item.getGold() + item.getGiveGold()) + "个");
        } else {
            tv_giveGold.setVisibility(View.GONE);
        }

        ConstraintLayout cl_content = helper.getView(R.id.cl_content);
        // Selected rows get the 0cfe97 background with 333333 text, and all others get 35383e with
        // cccccc, so a recycled row never keeps a stale selection look.
        if (item.isCheck()) {
            cl_content.setBackground(drawable0cfe97);
            tv_gold.setTextColor(color_333333);
            tv_giveGold.setTextColor(color_333333);
        } else {
            cl_content.setBackground(drawable35383e);
            tv_gold.setTextColor(color_cccccc);
            tv_giveGold.setTextColor(color_cccccc);
        }
    }

}
