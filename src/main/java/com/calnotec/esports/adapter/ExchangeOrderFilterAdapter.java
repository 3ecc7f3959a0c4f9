/*
 * Renders exchange-order filter chips. Each row shows the bean's name and switches text colour and
 * outlined background between an FF6B2A look for a checked entry and a 666666 look otherwise.
 * Selection lives in each bean's check flag, so a change only shows once the adapter rebinds the
 * affected rows.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.ExchangeOrderBean;

import java.util.List;

public class ExchangeOrderFilterAdapter extends BaseQuickAdapter<ExchangeOrderBean, BaseViewHolder> {
    private Drawable drawableFF6B2A, drawable666666;
    private int color_666666, color_FF6B2A;

    /**
     * Colors and drawables are resolved once here; each row draws its own copy of a drawable.
     */
    public ExchangeOrderFilterAdapter(Context context, List<ExchangeOrderBean> beans) {
        super(R.layout.item_exchange_order_filter, beans);
        color_666666 = ContextCompat.getColor(context, R.color.color_666666);
        color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        drawableFF6B2A = ContextCompat.getDrawable(context, R.drawable.shape_5dp_ff6b2a_white);
        drawable666666 = ContextCompat.getDrawable(context, R.drawable.shape_5dp_666666_white);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeOrderBean item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());
        if (item.isCheck()) {
            tv.setTextColor(color_FF6B2A);
            // A single Drawable instance holds one set of bounds and state, so setting it as the
            // background of several rows would let those rows interfere; newDrawable builds a
            // separate instance from the shared constant state.
            tv.setBackground(drawableFF6B2A.getConstantState().newDrawable());
        } else {
            tv.setTextColor(color_666666);
            tv.setBackground(drawable666666.getConstantState().newDrawable());
        }
    }
}
