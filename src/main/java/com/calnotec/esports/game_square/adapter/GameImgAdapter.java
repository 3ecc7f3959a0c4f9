/*
 * Shows ImageInfo pictures in rounded image views, loading each from getFileName through the
 * shared image loader with the adapter's mContext. No sizing, text or click handling is done per
 * row.
 */
package com.calnotec.esports.game_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.ImageInfo;

import java.util.List;

public class GameImgAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
    public GameImgAdapter(List<ImageInfo> data) {
        super(R.layout.item_game_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        RoundImageView iv =  helper.getView(R.id.itemGameImg_iv);
        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getFileName(),iv);
    }
}
