/*
 * Binds shop purchase orders into the shared item_order layout, using the version field for a
 * quantity such as "x2" and the amount field for the price. The icon depends on the order type.
 * Type 42 loads the order's own image cropped to fill, and type 41 shows a bundled mipmap centered
 * inside.
 */
package com.calnotec.esports.game_square.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.ShopPayOrderBean;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<ShopPayOrderBean, BaseViewHolder> {

    public ShopOrderAdapter(@Nullable List<ShopPayOrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopPayOrderBean item) {
        helper.setText(R.id.itemOrder_tv_appName, AppUtils.getString(item.getName()));
        helper.setText(R.id.itemOrder_tv_versionName, "x" + item.getNum());
        helper.setText(R.id.itemOrder_tv_amount, mContext.getString(R.string.rmb).concat(item.getAmount() + ""));

        ImageView icon = helper.getView(R.id.itemOrder_iv_appImage);
        // Any pending Glide request and the drawable are cleared first. This stops a recycled row
        // from keeping an earlier order's picture or receiving that order's late-finishing load.
        Glide.with(mContext).clear(icon);
        icon.setImageDrawable(null);
        Integer orderType = item.getOrderType();
        if (orderType != null) {
            switch (orderType) {
                case 42:
                    // The scale type is set on each bind because a recycled view keeps the one
                    // from the type it last showed.
                    icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), icon);
                    break;
                case 41:
                    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(R.mipmap.ic_cw).into(icon);
                    // Any other type, or a null type, leaves the icon empty.
                    break;
            }
        }
    }
}
