/*
 * Fills item_user_ranking rows from HdmUserRankBean entries. The face image is loaded into a
 * RoundImageView through the shared ImageLoaderPresenter instance, and the rank, nickname and hdm
 * value are written as text.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.HdmUserRankBean;

import java.util.List;

public class UserRankingAdapter extends BaseQuickAdapter<HdmUserRankBean, BaseViewHolder> {
    public UserRankingAdapter(List<HdmUserRankBean> data) {
        super(R.layout.item_user_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdmUserRankBean item) {
        RoundImageView rivHead = helper.getView(R.id.rivHead);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getFaceImage(), rivHead);

        // Rank and hdm go through String.valueOf and show unformatted, while the nickname is
        // passed through AppUtils.getString.
        helper.setText(R.id.tvRankNum, String.valueOf(item.getRank()));
        helper.setText(R.id.tvName, AppUtils.getString(item.getNickName()));
        helper.setText(R.id.tvLZValue, String.valueOf(item.getHdm()));
    }
}
