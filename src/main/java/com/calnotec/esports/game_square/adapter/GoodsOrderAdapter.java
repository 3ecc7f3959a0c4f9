/*
 * Binds a user's goods order to a row showing the image, name, quantity, optional model text and
 * amount, plus a delete button that is reported as a child click. Quantity and amount are turned
 * into strings before display, and the amount is prefixed with the rmb string resource.
 */
package com.calnotec.esports.game_square.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

import java.util.List;

public class GoodsOrderAdapter extends BaseQuickAdapter<UserGoodsOrderInfo, BaseViewHolder> {
    public GoodsOrderAdapter(List<UserGoodsOrderInfo> goodsOrderInfos) {
        super(R.layout.item_goods_order, goodsOrderInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderInfo item) {

        ImageView itemOrder_iv_goodsImage = helper.getView(R.id.itemOrder_iv_goodsImage);
        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getGoodsImage(),itemOrder_iv_goodsImage);

        helper.setText(R.id.itemOrder_tv_goodsName, AppUtils.getString(item.getGoodsName()));

        // A quantity of 3 shows as 'x3'.
        helper.setText(R.id.itemOrder_tv_quantity,"x".concat(AppUtils.getString(item.getQuantity() +"")));

        TextView itemOrder_tv_goodsModel = helper.getView(R.id.itemOrder_tv_goodsModel);

        // Visibility is set in both branches because holders are recycled. A row with no model
        // hides the line, and a later row that has a model must make it visible again.
        if(TextUtils.isEmpty(item.getGoodsModel())){
            itemOrder_tv_goodsModel.setVisibility(View.GONE);
        }else {
            itemOrder_tv_goodsModel.setVisibility(View.VISIBLE);
            itemOrder_tv_goodsModel.setText(item.getGoodsModel());
        }

        helper.setText(R.id.itemOrder_tv_amount,
                mContext.getString(R.string.rmb)
                        .concat(AppUtils.getString(item.getAmount() +"")));

        //按钮
        helper.addOnClickListener(R.id.itemOrder_btn_delete);
    }
}
