/*
 * Lists exchange orders and formats the price line by the payment type set on the adapter. Type 1
 * shows the rodeo amount with a " 竞技点" suffix. Type 2 shows the point amount with a " 消费积分"
 * suffix. Type 0 shows the raw hdm amount, the pay time, and a leading icon. Name, quantity, image
 * and the delete button's click are bound the same way for every type.
 */
package com.calnotec.esports.game_square.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

import java.util.List;

public class ExchangeOrderAdapter extends BaseQuickAdapter<UserGoodsOrderInfo, BaseViewHolder> {

    /**
     * Defaults to 1. Any value other than 0, 1 or 2 leaves the price line and date unset, so they
     * keep whatever a recycled view last showed.
     */
    private int type = 1;//1竞技点,2消费积分,0 hdm

    public ExchangeOrderAdapter(List<UserGoodsOrderInfo> data) {
        super(R.layout.item_exchange_order, data);
    }


    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderInfo item) {
        helper.setText(R.id.itemExchangeOrder_tv_name, AppUtils.getString(item.getGoodsName()));
        if (type == 1) {
            // A rodeo value of 50 shows "50 竞技点". The date view is blanked for this type.
            helper.setText(R.id.itemExchangeOrder_tv_point, AppUtils.getString(item.getRodeo() + " 竞技点"));
            helper.setText(R.id.itemExchangeOrder_tv_date, AppUtils.getString(""));
            TextView view = helper.getView(R.id.itemExchangeOrder_tv_point);
            // The icon is cleared in the non-hdm branches because a recycled view may still hold
            // the icon a type-0 row set.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (type == 2) {
            helper.setText(R.id.itemExchangeOrder_tv_point, AppUtils.getString(item.getPoint() + " 消费积分"));
            helper.setText(R.id.itemExchangeOrder_tv_date, AppUtils.getString(""));
            TextView view = helper.getView(R.id.itemExchangeOrder_tv_point);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (type == 0) {
            helper.setText(R.id.itemExchangeOrder_tv_point, AppUtils.getString(item.getPayHdm() + ""));
            helper.setText(R.id.itemExchangeOrder_tv_date, AppUtils.getString(item.getPayTime()));
            // Loaded through the application's resources and drawn to the left of the amount.
            Drawable drawable = App.getINSTANCE().getResources().getDrawable(R.mipmap.ic_what);
            TextView view = helper.getView(R.id.itemExchangeOrder_tv_point);
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Quantity 3 shows "x3".
        helper.setText(R.id.itemExchangeOrder_tv_quantity, AppUtils.getString("x" + item.getQuantity()));
        ImageView image = helper.getView(R.id.itemExchangeOrder_iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getGoodsImage(), image);
        helper.addOnClickListener(R.id.itemExchangeOrder_btn_delete);
    }
}
