/*
 * Inflates the wheel item layout once for each CheckBean. convert binds no data, so every row
 * shows the layout exactly as it was inflated.
 */
package com.calnotec.esports.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.bean.CheckBean;
import com.calnotec.esports.R;

import java.util.List;

public class WheelAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public WheelAdapter(@Nullable List<CheckBean> data) {
        super(R.layout.item_wheel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {

    }
}
