/*
 * Lists devices together with a hashrate switch. Each row shows the device name, a state label and
 * an option button whose text, background and clickability depend on whether the device is online
 * and whether calculation is open. Only online rows register the button as a child click, so only
 * those clicks reach the adapter's item-child listener.
 */
package com.calnotec.esports.adapter;

import android.graphics.Color;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.DeviceBean;

import java.util.List;

public class HDMHashrateDetailedAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    public HDMHashrateDetailedAdapter(List<DeviceBean> beans) {
        super(R.layout.item_hdm_hashrate_detailed, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.tv_deviceName, item.getName() + "");

        Button button_option = helper.getView(R.id.button_option);

        // isOnline is boxed and may be null; null or any value other than 1 counts as offline.
        // Online with openCalculation 1 shows 工作中 (working) and a white button to turn calculation
        // off; otherwise the row shows 空闲中 (idle) and a 169bd5 button to turn it on.
        if(item.getIsOnline()!=null && item.getIsOnline().equals(1)) {
            if (item.getOpenCalculation().equals(1)){
                helper.setText(R.id.tv_state, "工作中");
                button_option.setBackgroundResource(R.drawable.shape_13dp_ffffffff);
                button_option.setText("关闭算力");
                button_option.setTextColor(Color.parseColor("#000000"));

                button_option.setClickable(true);
            }else {
                helper.setText(R.id.tv_state, "空闲中");
                button_option.setBackgroundResource(R.drawable.shape_13dp_169bd5);
                button_option.setText("开启算力");
                button_option.setTextColor(Color.parseColor("#ffffff"));
                button_option.setClickable(true);
            }
            helper.addOnClickListener(R.id.button_option);
        }else {
            helper.setText(R.id.tv_state, "离线");
            button_option.setBackgroundResource(R.drawable.shape_13dp_ffffffff);
            button_option.setText("无法开启");
            button_option.setTextColor(Color.parseColor("#000000"));
            button_option.setClickable(false);
        }



    }

}
