/*
 * Binds each Forecast to an item_city_card item by loading the forecast's city icon into the
 * card's ImageView through the shared ImageLoaderPresenter instance. No text or other field of the
 * forecast is shown.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.Forecast;

import java.util.List;

public class Forecast2Adapter extends BaseQuickAdapter<Forecast, BaseViewHolder> {


    private int width = 0;

    /**
     * The passed context is only used to read display metrics. Image loading in convert uses the
     * adapter's own mContext.
     */
    public Forecast2Adapter(Context context, @Nullable List<Forecast> data) {
        super(R.layout.item_city_card, data);
        DisplayMetrics metrics = AppUtils.getDisplayMetrics(context);
        width = (int) (metrics.widthPixels * 0.76);

    }

    @Override
    protected void convert(BaseViewHolder helper, Forecast item) {

        ImageView imageView = helper.getView(R.id.city_image);

        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getCityIcon(), imageView);

    }
}
