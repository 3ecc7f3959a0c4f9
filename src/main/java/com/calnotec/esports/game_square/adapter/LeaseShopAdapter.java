/*
 * Binds each lease goods entry to an item_lease_shop row, loading its image through the shared
 * image loader and filling the name and a per-day price line. Taps on the exchange button are
 * passed as child clicks to whatever listener the host registers on the adapter.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.LeaseGoodsBean;

import java.util.List;

public class LeaseShopAdapter extends BaseQuickAdapter<LeaseGoodsBean, BaseViewHolder> {
    private int color_FFCC00, color_0CFE97;

    public LeaseShopAdapter(Context context, List<LeaseGoodsBean> list) {
        super(R.layout.item_lease_shop, list);

        // Both colors are resolved once from the passed context here rather than on every bind.
        color_FFCC00 = ContextCompat.getColor(context, R.color.color_FFCC00);
        color_0CFE97 = ContextCompat.getColor(context, R.color.color_0CFE97);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseGoodsBean item) {
        ImageView iv = helper.getView(R.id.iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getGoodsImage(), iv);

        helper.setText(R.id.tv_name, AppUtils.getString(item.getGoodsName()));
        TextView tvPrice = helper.getView(R.id.tv_price);
        // The price reads as the rmb string, then the unit price, then "/天". A unit price of 12
        // shows the rmb text followed by "12/天".
        tvPrice.setText(mContext.getString(R.string.rmb) + item.getUnitPrice() + "/天");
        helper.addOnClickListener(R.id.btn_exchange);
    }
}
