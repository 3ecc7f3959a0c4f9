/*
 * Binds hot games as rows that show the image from getImage and the game name. The buy text view
 * is only registered for child clicks, so the adapter's item-child click listener decides what a
 * tap does.
 */
package com.calnotec.esports.game_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppInfo;

import java.util.List;

public class GameHotAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public GameHotAdapter(List<AppInfo> data) {
        super(R.layout.item_game_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {

        RoundImageView itemGameHot_iv_res = helper.getView(R.id.itemGameHot_iv_res);
        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getImage(),itemGameHot_iv_res);

        helper.setText(R.id.itemGameHot_tv_gameName, AppUtils.getString(item.getName()));

        // The buy view is registered by id on every bind. Unlike GameHotItemAdapter, this adapter
        // sets no listener directly on the view.
        helper.addOnClickListener(R.id.itemGameHot_tv_buy);

    }
}
