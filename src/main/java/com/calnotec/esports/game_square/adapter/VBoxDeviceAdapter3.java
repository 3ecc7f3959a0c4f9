/*
 * Binds a list of DeviceBean rows to item_vbox_device3, showing each device's run mode name and a
 * label built from its name and device number. The constructor resolves two background drawables
 * and two text colors once. convert then applies one pair or the other to each row, depending on
 * whether the bean is checked.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.DeviceBean;

import java.util.List;

public class VBoxDeviceAdapter3 extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    /**
     * Both drawables are resolved once and reused for every row, so one instance is set as
     * background on several views at the same time.
     */
    private Drawable drawableSelect;
    private Drawable drawableDefault;

    private int color_0cfe97;
    private int color_cccccc;

    /**
     * The context is used only to resolve the drawables and colors; it is not stored.
     */
    public VBoxDeviceAdapter3(Context context, List<DeviceBean> list) {
        super(R.layout.item_vbox_device3, list);
        drawableDefault = ContextCompat.getDrawable(context, R.drawable.shape_4dp_35383e);
        drawableSelect = ContextCompat.getDrawable(context, R.drawable.shape_4dp_0cfe97);

        color_0cfe97 = ContextCompat.getColor(context, R.color.color_0cfe97);
        color_cccccc = ContextCompat.getColor(context, R.color.color_cccccc);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceBean bean) {
        View view_layout = holder.getView(R.id.itemVBoxDevice_view_layout);
        CheckBox itemVBoxDevice_cb = holder.getView(R.id.itemVBoxDevice_cb);
        TextView itemVBoxDevice_tv_deviceNo = holder.getView(R.id.itemVBoxDevice_tv_deviceNo);
        TextView itemVBoxDevice_tv_model_name = holder.getView(R.id.itemVBoxDevice_tv_model_name);


        // Each branch sets the background, the text color and the checkbox, because a row view
        // recycled from a checked item would otherwise keep its highlight.
        if (bean.isCheck()) {
            view_layout.setBackground(drawableSelect);
            itemVBoxDevice_tv_deviceNo.setTextColor(color_0cfe97);
            itemVBoxDevice_cb.setChecked(true);
        } else {
            view_layout.setBackground(drawableDefault);
            itemVBoxDevice_tv_deviceNo.setTextColor(color_cccccc);
            itemVBoxDevice_cb.setChecked(false);
        }

        itemVBoxDevice_tv_model_name.setText(bean.getRunModeName());
        // The label is the bean name, then a fixed VBOX text, then the device number in full-width
        // parentheses, with the number passed through AppUtils.getString.
        itemVBoxDevice_tv_deviceNo.setText(bean.getName() + "的VBOX（" + AppUtils.getString(bean.getDeviceNo()) + "）");
    }
}
