/*
 * Lists VBOX devices and highlights the checked ones. A device whose isCheck is true gets the
 * selected background, the highlight text color and the orange icon. The others get the default
 * background, grey text and the grey icon. Selection lives in each DeviceBean, so the host must
 * change isCheck and refresh the rows for the look to follow. The device line and the settings
 * child click work as in VBoxDeviceAdapter, without the run-mode label.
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

public class VBoxDeviceAdapter2 extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    private Drawable drawableDefault, drawableSelect;
    private int color_0cfe97, color_cccccc;

    public VBoxDeviceAdapter2(Context context, @Nullable List<DeviceBean> data) {
        super(R.layout.item_vbox_device2, data);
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

        // Each branch sets all three of background, text color and icon, because a recycled row
        // otherwise keeps the style of the device it last showed.
        if (item.isCheck()) {
            itemVBoxDevice_view_layout.setBackground(drawableSelect);
            itemVBoxDevice_tv_deviceNo.setTextColor(color_0cfe97);
            Glide.with(mContext).load(R.mipmap.ic_vbox_orange).into(itemVBoxDevice_iv);
        } else {
            itemVBoxDevice_view_layout.setBackground(drawableDefault);
            itemVBoxDevice_tv_deviceNo.setTextColor(color_cccccc);
            Glide.with(mContext).load(R.mipmap.ic_vbox_grey).into(itemVBoxDevice_iv);
        }
        // With name "Home" and number "A1", this reads "Home的VBOX（A1）". The name is concatenated
        // as is, while the number passes through AppUtils.getString first.
        itemVBoxDevice_tv_deviceNo.setText(item.getName() + "的VBOX（" + AppUtils.getString(item.getDeviceNo()) + "）");
        helper.addOnClickListener(R.id.itemVBoxDevice_ll_setting);
    }
}
