/*
 * Shows a list of time options in which the checked entry stands out in the color_0CFE97 color at
 * a larger size.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.TimeBean;

import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {
    private int color_0CFE97, color_cccccc;

    public TimeAdapter(Context context, List<TimeBean> data) {
        super(R.layout.item_action_time, data);
        color_0CFE97 = ContextCompat.getColor(context, R.color.color_0CFE97);
        color_cccccc = ContextCompat.getColor(context, R.color.color_cccccc);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        TextView tv_text =helper.getView(R.id.tv_text);
        tv_text.setText(item.getTime());
        // Both branches set color and size, so a recycled row never keeps the highlight.
        // setTextSize with a bare number uses sp, giving 17sp when checked and 15sp otherwise.
        if (item.isCheck()){
            tv_text.setTextColor(color_0CFE97);
            tv_text.setTextSize(17);
        }else {
            tv_text.setTextColor(color_cccccc);
            tv_text.setTextSize(15);
        }
    }
}
