/*
 * Binds each CustomButtonBean to one item_custom_button row: the name goes through
 * AppUtils.getString, and the image is loaded with Glide into the icon view.
 */
package com.calnotec.esports.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.CustomButtonBean;

import java.util.List;

public class CustomButtonAdapter extends BaseQuickAdapter<CustomButtonBean, BaseViewHolder> {

    public CustomButtonAdapter(@Nullable List<CustomButtonBean> data) {
        super(R.layout.item_custom_button, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CustomButtonBean item) {
        ImageView ivRes = helper.getView(R.id.itemCustomButton_iv_res);
        TextView tvName = helper.getView(R.id.itemCustomButton_tv_name);
        tvName.setText(AppUtils.getString(item.getName()));
        // Glide is given the adapter's context, so the load follows that context's lifecycle, and
        // a new into() on a recycled ImageView replaces its earlier request.
        Glide.with(mContext).load(item.getImage()).into(ivRes);
    }
}
