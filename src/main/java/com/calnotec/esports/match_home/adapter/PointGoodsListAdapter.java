/*
 * Binds rows of the point-goods exchange list in the item_exchange layout, which
 * RodeoGoodsListAdapter also fills; only the price suffix differs between the two.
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

/**
 * Description: 积分商品列表
 * <p>
 */
public class PointGoodsListAdapter extends BaseQuickAdapter<PointGoodsInfo, BaseViewHolder> {

    public PointGoodsListAdapter(List<PointGoodsInfo> data) {
        super(R.layout.item_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointGoodsInfo item) {
        // The name goes through AppUtils.getString, and the price shows as the unit price plus "
        // 消费积分", e.g. "100 消费积分".
        helper.setText(R.id.itemExchange_tv_name, AppUtils.getString(item.getName()))
                .setText(R.id.itemExchange_tv_unitPrice, item.getUnitPrice() + " 消费积分");
        ImageView imageView = helper.getView(R.id.itemExchange_iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), imageView);
    }
}
