/*
 * Binds arena-point goods cards in the item_rodeo_goods layout: the name, the price in arena
 * points and the product image.
 */
package com.calnotec.esports.match_home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;

import java.util.List;

/**
 * 竞技点商品列表
 */
public class RodeoGoodsAdapter extends BaseQuickAdapter<RodeoGoodsInfo, BaseViewHolder> {

    public RodeoGoodsAdapter(List<RodeoGoodsInfo> data) {
        super(R.layout.item_rodeo_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RodeoGoodsInfo item) {
        // The price is the unit price plus " 竞技点"; for example, 200 shows "200 竞技点".
        helper.setText(R.id.itemRodeoGoods_tv_name, AppUtils.getString(item.getName()))
                .setText(R.id.itemRodeoGoods_tv_unitPrice, item.getUnitPrice() + " 竞技点");
        ImageView itemRodeoGoods_iv_image = helper.getView(R.id.itemRodeoGoods_iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), itemRodeoGoods_iv_image);
    }
}
