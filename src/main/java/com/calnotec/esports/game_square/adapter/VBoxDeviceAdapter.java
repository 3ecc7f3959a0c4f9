/*
 * Lists VBOX devices with a run-mode label and a device line, always drawn in the unselected look:
 * default background, grey text and the grey icon. The line takes the form name, then "的VBOX（",
 * the device number, and "）". The settings area is reported to the host as a child click.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.DeviceBean;

import java.util.List;

public class VBoxDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    private Drawable drawableDefault, drawableSelect;
    private int color_0cfe97, color_cccccc;

    public VBoxDeviceAdapter(Context context, @Nullable List<DeviceBean> data) {
        super(R.layout.item_vbox_device, data);
        drawableDefault = ContextCompat.getDrawable(context, R.drawable.shape_4dp_35383e);
        drawableSelect = ContextCompat.getDrawable(context, R.drawable.shape_4dp_0cfe97);
        color_0cfe97 = ContextCompat.getColor(context, R.color.color_0cfe97);
        color_cccccc = ContextCompat.getColor(context, R.color.color_cccccc);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        View itemVBoxDevice_view_layout = helper.getView(R.id.itemVBoxDevice_view_layout);
        ImageView itemVBoxDevice_iv = helper.getView(R.id.itemVBoxDevice_iv);
        TextView itemVBoxDevice_tv_deviceNo = helper.getView(R.id.itemVBoxDevice_tv_deviceNo);

        // The look is reset to the default on every bind, so no row here shows a selected style,
        // whatever the device's check state.
        itemVBoxDevice_view_layout.setBackground(drawableDefault);
        itemVBoxDevice_tv_deviceNo.setTextColor(color_cccccc);
        Glide.with(mContext).load(R.mipmap.ic_vbox_grey).into(itemVBoxDevice_iv);

        helper.setText(R.id.itemModel_tv, item.getRunModeName());
        // With name "Home" and device number "A1", the text reads "Home的VBOX（A1）".
        itemVBoxDevice_tv_deviceNo.setText(item.getName() + "的VBOX（" + AppUtils.getString(item.getDeviceNo()) + "）");
        helper.addOnClickListener(R.id.itemVBoxDevice_ll_setting);
    }
}
