/*
 * Lists devices for unbinding, each row showing a VBOX label with the device number. Taps on the
 * unbind text view are reported through the adapter's child-click listener.
 */
package com.calnotec.esports.game_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.DeviceBean;

import java.util.List;

public class VBoxUnBindAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public VBoxUnBindAdapter(List<DeviceBean> list) {
        super(R.layout.item_vbox_un_bind, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceBean bean) {
        holder.setText(R.id.itemVBoxUnBind_tv_deviceNo, "VBOX（" + AppUtils.getString(bean.getDeviceNo()) + "）");
        // Registers the unbind view for child clicks, so the screen's OnItemChildClickListener
        // receives the tap with the row position.
        holder.addOnClickListener(R.id.itemVBoxUnBind_tv_unBind);
    }
}
