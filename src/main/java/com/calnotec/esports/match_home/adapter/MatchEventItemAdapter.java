/*
 * Binds match list rows from RNGMatchInfo: a colored type label, the title, an optional game
 * image, the shop address, the start time and the reward text, all set in convert on every bind.
 */
package com.calnotec.esports.match_home.adapter;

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

/**
 * Description: 赛事列表
 * <p>
 */

public class MatchEventItemAdapter extends BaseQuickAdapter<RNGMatchInfo, BaseViewHolder> {

    public MatchEventItemAdapter(List<RNGMatchInfo> data) {
        super(R.layout.item_match_event_rn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RNGMatchInfo item) {
        LinearLayout ll_label = helper.getView(R.id.ll_label);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView location = helper.getView(R.id.item_location);
        TextView reward = helper.getView(R.id.item_reward);
        TextView time = helper.getView(R.id.item_time);
        TextView title = helper.getView(R.id.item_title);
        RoundImageView gameImage = helper.getView(R.id.item_gameImage);
        // Only type 1 gets the blue official label; any other value, including unknown ones, falls
        // to the green store label.
        if (item.getMatchType() == 1){
            ll_label.setBackgroundResource(R.drawable.bg_fqf_blue);
            tv_label.setText("官方赛");
        }else {
            ll_label.setBackgroundResource(R.drawable.bg_fqf_green);
            tv_label.setText("门店赛");
        }
        title.setText(item.getName());
        // The image view is hidden for a null or empty URL so the row collapses, and made visible
        // again otherwise because a recycled holder may have hidden it.
        if (TextUtils.isEmpty(item.getImage())) {
            gameImage.setVisibility(View.GONE);
        }else {
            gameImage.setVisibility(View.VISIBLE);
            ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), gameImage);
        }
        location.setText(AppUtils.getString(item.getShopAddress()));
        time.setText(AppUtils.getString(item.getGameStartTime()));
        // Max rewards is shown as returned, without the AppUtils.getString wrapper used for
        // address and time.
        reward.setText(item.getMaxRewards());
    }
}
