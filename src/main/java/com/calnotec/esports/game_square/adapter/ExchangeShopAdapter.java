/*
 * Shows goods for exchange: image, name, an original unit price with strike-through, and a price
 * line built from colored spans. The price line puts the hdm total in one color first, then the
 * cash total in another color with a "+" prefix and a "元" suffix. A zero part is left out. The
 * exchange button's taps go to the child-click listener.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.SimpleSpan;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.HdmGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeShopAdapter extends BaseQuickAdapter<HdmGoodsBean, BaseViewHolder> {

    /**
     * Both span colors are resolved once in the constructor, so convert does no resource lookup on
     * each bind.
     */
    private int color_FFCC00;
    private int color_0CFE97;

    public ExchangeShopAdapter(Context context, List<HdmGoodsBean> data) {
        super(R.layout.item_exchange_shop, data);
        color_FFCC00 = ContextCompat.getColor(context, R.color.color_FFCC00);
        color_0CFE97 = ContextCompat.getColor(context, R.color.color_0CFE97);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdmGoodsBean item) {
        ImageView image = helper.getView(R.id.iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), image);
        helper.setText(R.id.tv_name, AppUtils.getString(item.getName()));
        TextView tvUnitPrice = helper.getView(R.id.tv_unitPrice);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // The unit price follows the currency string resource.
        tvUnitPrice.setText(mContext.getString(R.string.rmb) + item.getUnitPrice());
        // Strike-through is added to the paint's existing flags.
        tvUnitPrice.setPaintFlags(tvUnitPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.addOnClickListener(R.id.btn_exchange);

        List<SimpleSpan.SpanBean> list = new ArrayList<>();

        // A zero part is skipped. hdm 100.0 with price 9.9 gives "100.0+9.9元"; price 0 gives
        // "100.0"; hdm 0 with price 9.9 gives "+9.9元".
        double hdm = item.getOnTotalHdm();
        if(!(hdm==0)) {
            list.add(new SimpleSpan.SpanBean("" + hdm, new ForegroundColorSpan(color_0CFE97)));
        }

        double price = item.getOnTotalPrice();
        if(!(price==0)) {
            list.add(new SimpleSpan.SpanBean("+" + price + "元", new ForegroundColorSpan(color_FFCC00)));
        }
        // The spans are joined in list order, so the hdm part always comes before the cash part.
        tvPrice.setText(SimpleSpan.getSpan(list));
    }
}
