/*
 * Lists HDM user log entries, showing the amount, creation time and project type name for each
 * entry.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.HDMUserLogBean;

import java.util.List;

public class HDMUserLogAdapter extends BaseQuickAdapter<HDMUserLogBean, BaseViewHolder> {
    public HDMUserLogAdapter(List<HDMUserLogBean> beans) {
        super(R.layout.item_hdm_user_log, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HDMUserLogBean item) {
        // The amount is joined with an empty string so it is set as text rather than matching
        // setText's resource-id overload.
        helper.setText(R.id.tv_hdm, item.getHdm() + "");
        helper.setText(R.id.tv_createTime, AppUtils.getString(item.getCreateTime()));
        helper.setText(R.id.tv_projectTypeName, AppUtils.getString(item.getProjectTypeName()));
    }

}
