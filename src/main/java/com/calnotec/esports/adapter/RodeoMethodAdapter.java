/*
 * Lists app categories as rows with a name, a description and an image that Glide loads from the
 * item's getRes value.
 */
package com.calnotec.esports.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppCategoryBean;

import java.util.List;

public class RodeoMethodAdapter extends BaseQuickAdapter<AppCategoryBean, BaseViewHolder> {

    public RodeoMethodAdapter(List<AppCategoryBean> data) {
        super(R.layout.item_rodeo_method, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCategoryBean item) {
        ImageView itemVipArea_iv_res = helper.getView(R.id.itemVipArea_iv_res);
        TextView itemVipArea_tv_name = helper.getView(R.id.itemVipArea_tv_name);
        TextView itemVipArea_tv_description = helper.getView(R.id.itemVipArea_tv_description);

        itemVipArea_tv_name.setText(AppUtils.getString(item.getName()));
        itemVipArea_tv_description.setText(AppUtils.getString(item.getDescription()));
        // Glide.into cancels any earlier load still pending on this recycled ImageView before
        // starting this one, so an old item's image does not land late in the row.
        Glide.with(mContext).load(item.getRes()).into(itemVipArea_iv_res);
    }

}
