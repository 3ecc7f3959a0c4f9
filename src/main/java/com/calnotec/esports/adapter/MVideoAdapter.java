/*
 * Lists match videos: each row loads the video's image into a rounded view and shows its title and
 * length, both passed through AppUtils.getString.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchVideoInfo;

import java.util.List;

public class MVideoAdapter extends BaseQuickAdapter<MatchVideoInfo, BaseViewHolder> {
    public MVideoAdapter(List<MatchVideoInfo> beans) {
        super(R.layout.item_m_video, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchVideoInfo item) {
        RoundImageView view_image = helper.getView(R.id.view_image);
        // The ImageLoaderPresenter singleton receives the adapter's mContext, the image value and
        // the target view; the text fields are set separately from it.
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), view_image);
        helper.setText(R.id.tv_title, AppUtils.getString(item.getTitle()));
        helper.setText(R.id.tv_length, AppUtils.getString(item.getLength()));
    }

}
