/*
 * Binds each AppCategoryBean to an item_vip_area row. The name and description go through
 * AppUtils.getString into their text views, and the image from getRes() is loaded with Glide into
 * the row's ImageView.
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

public class VipAreaAdapter extends BaseQuickAdapter<AppCategoryBean, BaseViewHolder> {
    public VipAreaAdapter(List<AppCategoryBean> data) {
        super(R.layout.item_vip_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCategoryBean item) {
        ImageView imageView = helper.getView(R.id.itemVipArea_iv_res);

        TextView tvName = helper.getView(R.id.itemVipArea_tv_name);
        TextView tvDescription = helper.getView(R.id.itemVipArea_tv_description);

        tvName.setText(AppUtils.getString(item.getName()));
        tvDescription.setText(AppUtils.getString(item.getDescription()));

        // getRes() is passed straight to Glide's load, which accepts several model types such as
        // resource ids or URLs, so the type of the returned value decides how the image is
        // fetched.
        Glide.with(mContext)
                .load(item.getRes())
                .into(imageView);
    }
}
