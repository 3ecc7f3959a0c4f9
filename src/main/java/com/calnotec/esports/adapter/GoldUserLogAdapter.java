/*
 * Lists gold transaction log entries, showing the time, the project name and a signed,
 * colour-coded amount derived from the entry's type id.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.GoldUserLogBean;

import java.util.List;

public class GoldUserLogAdapter extends BaseQuickAdapter<GoldUserLogBean, BaseViewHolder> {
    private int color_0cfe97, color_FD2C16, color_cccccc;

    public GoldUserLogAdapter(Context context, List<GoldUserLogBean> goldUserLogBeans) {
        super(R.layout.item_gold_user_log, goldUserLogBeans);
        color_0cfe97 = ContextCompat.getColor(context, R.color.color_0cfe97);
        color_FD2C16 = ContextCompat.getColor(context, R.color.color_FD2C16);
        color_cccccc = ContextCompat.getColor(context, R.color.color_cccccc);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldUserLogBean item) {
        TextView tv_createTime = helper.getView(R.id.tv_createTime);
        TextView tv_typeName = helper.getView(R.id.tv_typeName);
        TextView tv_gold = helper.getView(R.id.tv_gold);
        String gold = String.valueOf(item.getGold());
        String sign = "";
        tv_gold.setText(AppUtils.getString(gold + ""));
        // typeId is a boxed value and is checked for null first. Null gives grey text and no sign,
        // 1 gives green with "+", and 2 gives red with "-". Any other id leaves the sign empty and
        // sets no colour, so the view keeps whatever colour it already had.
        if (item.getTypeId() == null) {
            tv_gold.setTextColor(color_cccccc);
        } else if (item.getTypeId() == 1) {
            tv_gold.setTextColor(color_0cfe97);
            sign = "+";
        } else if (item.getTypeId() == 2) {
            tv_gold.setTextColor(color_FD2C16);
            sign = "-";
        }
        // This replaces the text set above; e.g. gold 50 with typeId 2 shows -50.
        tv_gold.setText(sign + item.getGold());
        tv_typeName.setText(AppUtils.getString(item.getProject()));
        tv_createTime.setText(AppUtils.getString(item.getCreateTime()));
    }

}
