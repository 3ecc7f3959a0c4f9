/*
 * Binds app purchase orders to item_order rows: app name, version name, the amount after the rmb
 * string, and the app icon through the shared image loader. ShopOrderAdapter fills the same layout
 * with other fields.
 */
package com.calnotec.esports.game_square.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppOrderInfo;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<AppOrderInfo, BaseViewHolder> {

    public OrderAdapter(@Nullable List<AppOrderInfo> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppOrderInfo item) {
        helper.setText(R.id.itemOrder_tv_appName, AppUtils.getString(item.getAppName()));
        helper.setText(R.id.itemOrder_tv_versionName, AppUtils.getString(item.getVersionName()));
        // Appending "" turns the amount into text, so an amount of 30 shows the rmb string
        // followed by "30".
        helper.setText(R.id.itemOrder_tv_amount, mContext.getString(R.string.rmb).concat(item.getAmount() + ""));

        ImageView icon = helper.getView(R.id.itemOrder_iv_appImage);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getAppImage(), icon);
    }

}
