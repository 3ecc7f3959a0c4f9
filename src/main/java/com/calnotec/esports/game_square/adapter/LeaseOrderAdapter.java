/*
 * Lists lease orders with the leased goods' image and name, the daily price, the lease date range,
 * the status name and up to three action buttons. Goods data is read through getGoodsLeaseInfo on
 * every bind. Which buttons appear depends only on the status value, and each visible button is
 * registered for child clicks, so the owner's item-child click listener decides what it does.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;

import java.util.List;

public class LeaseOrderAdapter extends BaseQuickAdapter<LeaseOrderBean, BaseViewHolder> {

    private int color_FFCC00;
    private int color_0CFE97;

    public LeaseOrderAdapter(Context context, List<LeaseOrderBean> data) {
        super(R.layout.item_lease_order, data);

        color_FFCC00 =  ContextCompat.getColor(context , R.color.color_FFCC00);
        color_0CFE97 = ContextCompat.getColor(context , R.color.color_0CFE97);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseOrderBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getGoodsLeaseInfo().getGoodsImage(),iv_image);

        helper.setText(R.id.tv_name,AppUtils.getString(item.getGoodsLeaseInfo().getGoodsName()));

        TextView tv_money = helper.getView(R.id.tv_unitPrice);
        // For example, a unit price of 30 shows as the rmb string, then 30, then '/天' (per day).
        tv_money.setText(mContext.getString(R.string.rmb) + item.getUnitPrice() + "/天");

        TextView tv_day = helper.getView(R.id.tv_day);
        // A missing start or end date becomes empty, so an order with only a start date shows text
        // that ends in '-'.
        tv_day.setText( (item.getLeaseStartDate() != null ? item.getLeaseStartDate() : "")+ "-"
                + (item.getLeaseEndDate() != null ? item.getLeaseEndDate():"") );

        helper.setText(R.id.item_tv_status,item.getStatusName());

        Button btn_1 = helper.getView(R.id.btn_1);
        Button btn_2 = helper.getView(R.id.btn_2);
        Button btn_3 = helper.getView(R.id.btn_3);
        // Status must not be null.
        if(item.getStatus().equals(20)){
            // Status 20 shows and registers all three buttons. Any other status keeps only btn_1
            // and makes the other two INVISIBLE, which, unlike GONE, keeps their space in the
            // layout.
            btn_1.setVisibility(View.VISIBLE);
            btn_2.setVisibility(View.VISIBLE);
            btn_3.setVisibility(View.VISIBLE);

            helper.addOnClickListener(R.id.btn_1);
            helper.addOnClickListener(R.id.btn_2);
            helper.addOnClickListener(R.id.btn_3);

        }else {
            btn_1.setVisibility(View.VISIBLE);
            btn_2.setVisibility(View.INVISIBLE);
            btn_3.setVisibility(View.INVISIBLE);
            helper.addOnClickListener(R.id.btn_1);
        }
    }
}
