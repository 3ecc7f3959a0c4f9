/*
 * Binds AppInfo items to card rows, choosing for each item between a bundled drawable and an image
 * loaded from the item's image value.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.bumptech.glide.Glide;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 约玩调度页的卡片轮播: 第 0 项 image 为 "holy" 时是包时畅玩卡(本地图), 其余显示游戏图
 */
public class ForecastAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    private static final String PACKAGE_CARD = "holy";

    public ForecastAdapter(Context context, @Nullable List<AppInfo> data) {
        super(R.layout.item_city_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        ImageView imageView = helper.getView(R.id.city_image);
        // Only the image value decides the branch, not the row position. The constant sits on the
        // left, so a null image falls through to the image loader instead of throwing.
        if (PACKAGE_CARD.equals(item.getImage())) {
            Glide.with(mContext).load(R.mipmap.ic_cw).into(imageView);
        } else {
            ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), imageView);
        }
    }
}
