/*
 * Shows one item_vip_activity row per string; convert sets no views, so each row appears exactly
 * as the layout inflates it.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;

import java.util.List;

public class VipActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VipActivityAdapter(List<String> data) {
        super(R.layout.item_vip_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
