/*
 * Lists the BLE devices found by a search, one item_vbox_blue row each, showing each device's name
 * and MAC address after passing both through AppUtils.getString.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.data.BleDevice;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;

import java.util.List;

/**
 * 搜索到蓝牙适配器
 */
public class VBoxBlueAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    public VBoxBlueAdapter(List<BleDevice> data) {
        super(R.layout.item_vbox_blue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        helper.setText(R.id.tvBlueName, AppUtils.getString(item.getName()));
        helper.setText(R.id.tvBlueMac, AppUtils.getString(item.getMac()));
    }
}
