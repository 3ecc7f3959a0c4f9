/*
 * Lists HDM goods exchange records, showing the HDM paid, the pay time and the goods name for each
 * record.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.HDMGoodsRecordBean;

import java.util.List;

public class HDMExchangeLogAdapter extends BaseQuickAdapter<HDMGoodsRecordBean, BaseViewHolder> {
    public HDMExchangeLogAdapter(List<HDMGoodsRecordBean> beans) {
        super(R.layout.item_hdm_exchange_log, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HDMGoodsRecordBean item) {
        // Appending an empty string turns the paid amount into text, because an int argument would
        // select setText's resource-id overload.
        helper.setText(R.id.tv_hdm, item.getPayHdm() + "");
        helper.setText(R.id.tv_createTime, AppUtils.getString(item.getPayTime()));
        helper.setText(R.id.tv_projectTypeName, AppUtils.getString(item.getGoodsName()));
    }

}
