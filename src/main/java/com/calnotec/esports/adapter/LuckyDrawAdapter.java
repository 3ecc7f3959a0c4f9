/*
 * Lists lucky-draw items with an image, the name, a ￥-prefixed unit price, the winner quota and a
 * state button chosen from the item's status.
 */
package com.calnotec.esports.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.LuckyDrawBean;

import java.util.List;

public class LuckyDrawAdapter extends BaseQuickAdapter<LuckyDrawBean, BaseViewHolder> {

    public LuckyDrawAdapter(List<LuckyDrawBean> beans) {
        super(R.layout.item_luckydraw, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyDrawBean item) {
        RoundImageView iv = helper.getView(R.id.itemEvent_view_img);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getMinImage(), iv);
        helper.setText(R.id.itemEvent_tv_title, AppUtils.getString(item.getName()));
        helper.setText(R.id.itemEvent_tv_price, "￥" + item.getUnitPrice());
        // The quota reads as (中奖名额 N 人), meaning N winner places; e.g. quota 5 shows (中奖名额 5 人).
        helper.setText(R.id.itemEvent_tv_subtitle, "(中奖名额 " + item.getQuota() + " 人)");
        TextView tvState = helper.getView(R.id.itemEvent_tv_luckeydraw);
        ImageView iv_ykj = helper.getView(R.id.itemEvent_iv_ykj);
        // status is boxed and compared with equals. 1 means already drawn: 已开奖, grey text, with
        // the itemEvent_iv_ykj badge shown. 2 means draw now: 马上抽奖, dark text, with the badge
        // hidden. Any other value shows 禁用 (disabled) in grey and ends with the badge hidden.
        if (item.getStatus().equals(1)) {
            tvState.setBackgroundResource(R.mipmap.bt_ykj);
            tvState.setText("已开奖");
            tvState.setTextColor(Color.parseColor("#666666"));

            iv_ykj.setVisibility(View.VISIBLE);
        } else if (item.getStatus().equals(2)) {
            tvState.setBackgroundResource(R.mipmap.bt_mscj);
            tvState.setText("马上抽奖");
            tvState.setTextColor(Color.parseColor("#333333"));

            iv_ykj.setVisibility(View.GONE);
        } else {
            tvState.setBackgroundResource(R.mipmap.bt_ykj);
            tvState.setText("禁用");
            tvState.setTextColor(Color.parseColor("#666666"));


            iv_ykj.setVisibility(View.VISIBLE);
            iv_ykj.setVisibility(View.GONE);
        }
    }
}
