/*
 * Binds each RNGMatchInfo to a row of the item_match_event_rn layout. The list passed to the
 * constructor becomes the adapter's data, and convert fills one recycled row per item with a type
 * label, a title, an optional game image, the shop address, the start time and the reward text.
 */
package com.calnotec.esports.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;

import java.util.List;

public class MatchAdapter extends BaseQuickAdapter<RNGMatchInfo, BaseViewHolder> {
    public MatchAdapter(List<RNGMatchInfo> data) {
        super(R.layout.item_match_event_rn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RNGMatchInfo bean) {
        LinearLayout ll_label = helper.getView(R.id.ll_label);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView item_location = helper.getView(R.id.item_location);
        TextView item_reward = helper.getView(R.id.item_reward);
        TextView item_time = helper.getView(R.id.item_time);
        TextView item_title = helper.getView(R.id.item_title);
        RoundImageView item_gameImage = helper.getView(R.id.item_gameImage);
        // Match type 1 gets the blue 官方赛 label. Every other value, including unknown codes, falls
        // to the green 门店赛 label.
        if (bean.getMatchType() == 1) {
            ll_label.setBackgroundResource(R.drawable.bg_fqf_blue);
            tv_label.setText("官方赛");
        } else {
            ll_label.setBackgroundResource(R.drawable.bg_fqf_green);
            tv_label.setText("门店赛");
        }
        item_title.setText(bean.getName());
        // Both branches set visibility because rows are recycled. A row that once hid its image
        // must be shown again when it is reused for an item that has one.
        if (TextUtils.isEmpty(bean.getImage())) {
            item_gameImage.setVisibility(View.GONE);
        } else {
            item_gameImage.setVisibility(View.VISIBLE);
            ImageLoaderPresenter.getInstance().displayImage(mContext, bean.getImage(), item_gameImage);
        }
        item_location.setText(AppUtils.getString(bean.getShopAddress()));
        item_time.setText(AppUtils.getString(bean.getGameStartTime()));

        item_reward.setText(bean.getMaxRewards());
    }
}
