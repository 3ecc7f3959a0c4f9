/*
 * Binds arena-point goods rows in the shared item_exchange layout, filling the same views as
 * PointGoodsListAdapter but with the arena-point suffix.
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
 * Description: 竞技点商品列表
 * <p>
 */
public class RodeoGoodsListAdapter extends BaseQuickAdapter<RodeoGoodsInfo, BaseViewHolder> {

    public RodeoGoodsListAdapter(List<RodeoGoodsInfo> data) {
        super(R.layout.item_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RodeoGoodsInfo item) {
        // For example, a unit price of 200 shows as "200 竞技点".
        helper.setText(R.id.itemExchange_tv_name, AppUtils.getString(item.getName()))
                .setText(R.id.itemExchange_tv_unitPrice, item.getUnitPrice() + " 竞技点");
        ImageView imageView = helper.getView(R.id.itemExchange_iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), imageView);
    }
}
