/*
 * Binds each MatchPersonnelQRInfo to an item_user_match card. The card shows the game name, the
 * game icon loaded through ImageLoaderPresenter, and a background that switches between bg_ss and
 * bg_ss_default following the item's check flag.
 */
package com.calnotec.esports.game_square.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;

import java.util.List;

public class UserMatchAdapter extends BaseQuickAdapter<MatchPersonnelQRInfo, BaseViewHolder> {


    public UserMatchAdapter(@Nullable List<MatchPersonnelQRInfo> data) {
        super(R.layout.item_user_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPersonnelQRInfo item) {

        helper.setText(R.id.itemUserMatch_iv_gameName, AppUtils.getString(item.getGameName()));
        ImageView ivBg = helper.getView(R.id.itemUserMatch_iv_bg);
        ImageView ivGameIcon = helper.getView(R.id.itemUserMatch_iv_gameIcon);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getGameIcon(), ivGameIcon);
        // The background is set in both branches because recycled cards would otherwise keep the
        // previous item's selected or default image.
        if (item.isCheck()) {
            Glide.with(mContext).load(R.mipmap.bg_ss).into(ivBg);
        } else {
            Glide.with(mContext).load(R.mipmap.bg_ss_default).into(ivBg);
        }
    }
}
