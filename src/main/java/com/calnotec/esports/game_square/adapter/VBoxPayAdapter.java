/*
 * Binds payment options to rows, each with a 30dp icon, a check state and the pay name. For the
 * gold option it adds a colored balance. The balance is read from the current user only in the
 * two-argument constructor, which sums gold and gift gold. The single-argument constructor keeps
 * the default of 0.
 */
package com.calnotec.esports.game_square.adapter;

import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.SimpleSpan;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.PayBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class VBoxPayAdapter extends BaseQuickAdapter<PayBean,BaseViewHolder> {
    /**
     * Combined balance shown next to the gold option; it is fixed when the adapter is built and
     * does not follow later changes to the user.
     */
    private double gold = 0d;

    public VBoxPayAdapter(int layoutResId, List<PayBean> data) {
        super(layoutResId, data);
        UserBean userBean = UserManager.getInstance().getUserBean();
        gold = userBean.getGold() + userBean.getGiveGold();
    }

    public VBoxPayAdapter(List<PayBean> data) {
        super(R.layout.item_vbox_pay, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, PayBean item) {
        holder.setChecked(R.id.pay_ck, item.isCheck());

        TextView ck_pay_type =  holder.getView(R.id.pay_ck_pay_type);

        // setCompoundDrawables uses the bounds as given, so they are set to 30dp square first;
        // without bounds the icon would not be drawn.
        Drawable drawable = ContextCompat.getDrawable(mContext,item.getDrawable());
        int dp30 = DensityUtil.dip2px(mContext,30);
        drawable.setBounds(0,0,dp30,dp30);
        ck_pay_type.setCompoundDrawables(drawable,null,null,null);

        String payName = AppUtils.getString(item.getPayName());
        // Only the option whose name matches the GOLD pay type gets the balance. The text is three
        // spans: white name and opening text, the balance in color_0CFE97, then a white closing
        // part.
        if (item.getPayName().equals(StateConst.PayType.GOLD.getName())) {
            int white = mContext.getResources().getColor(R.color.color_white);
            int payGold = mContext.getResources().getColor(R.color.color_0CFE97);
            ArrayList<SimpleSpan.SpanBean> spanBeans = new ArrayList<>();
            spanBeans.add(new SimpleSpan.SpanBean(payName + "（余额：", new ForegroundColorSpan(white)));
            // Double concatenation always carries a decimal part; a gold of 10 and a gift gold of
            // 2.5 display as "12.5", and 12 alone displays as "12.0".
            spanBeans.add(new SimpleSpan.SpanBean(gold + "", new ForegroundColorSpan(payGold)));
            spanBeans.add(new SimpleSpan.SpanBean("个）", new ForegroundColorSpan(white)));
            ck_pay_type.setText(SimpleSpan.getSpan(spanBeans));
        }else{
            ck_pay_type.setText(payName);
        }
    }
}
