/*
 * Binds point-goods cards in the item_point_goods layout: the name, the unit price labelled in
 * consumption points, and the product image loaded through ImageLoaderPresenter.
 */
package com.calnotec.esports.match_home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;

import java.util.List;

public class PointGoodsAdapter extends BaseQuickAdapter<PointGoodsInfo, BaseViewHolder> {

    public PointGoodsAdapter(List<PointGoodsInfo> data) {
        super(R.layout.item_point_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointGoodsInfo item) {
        // The price gets a space and a suffix appended; for example, a unit price of 100 shows
        // "100 消费积分".
        helper.setText(R.id.itemPointGoods_tv_name, AppUtils.getString(item.getName()))
                .setText(R.id.itemPointGoods_tv_unitPrice, item.getUnitPrice() + " 消费积分");
        ImageView imageView = helper.getView(R.id.itemPointGoods_iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), imageView);
    }
}
