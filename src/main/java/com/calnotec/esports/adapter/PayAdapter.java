/*
 * Shows the payment choices, each row a checkable entry whose label carries the method's icon on
 * its left.
 */
package com.calnotec.esports.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.PayBean;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    public PayAdapter(List<PayBean> data) {
        super(R.layout.item_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {

        //是否选中，设置默认
        helper.setChecked(R.id.pay_ck, item.isCheck());

        //支付名称
        TextView payType = helper.getView(R.id.pay_ck_pay_type);
        String name = item.getPayName();
        // A null name is replaced by an empty string, so the label is always set explicitly on a
        // recycled row.
        if (name == null) {
            name = "";
        }
        payType.setText(name);

        //控制支付图标
        Drawable drawable = ContextCompat.getDrawable(mContext, item.getDrawable());
        // The icon is sized to 24dp converted to pixels for the screen density.
        // setCompoundDrawables draws with the bounds already set, so setBounds must come first.
        int size = DensityUtil.dip2px(mContext, 24);
        drawable.setBounds(0, 0, size, size);
        payType.setCompoundDrawables(drawable, null, null, null);

    }

}
