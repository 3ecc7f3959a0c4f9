/*
 * Binds reward task rows: the task image, the name, a reward line chosen by reward type, and an
 * operation button whose text and style follow the claimed and claimable flags. The button's click
 * is registered on every row, so the host's child-click handler gets taps in all three states and
 * must check the state itself.
 */
package com.calnotec.esports.match_home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.TaskRewardInfo;

import java.util.List;

/**
 * Description: 奖励任务
 * <p>
 */
public class RewardTaskAdapter extends BaseQuickAdapter<TaskRewardInfo, BaseViewHolder> {

    private int color_333333;
    private int color_666666;
    private Drawable drawableEnable;
    private Drawable drawable;

    public RewardTaskAdapter(Context context, List<TaskRewardInfo> data) {
        super(R.layout.item_reward_task, data);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        color_666666 = ContextCompat.getColor(context, R.color.color_666666);
        drawableEnable = ContextCompat.getDrawable(context, R.drawable.share_15dp_enable_selector);
        drawable = ContextCompat.getDrawable(context, R.mipmap.btn_border);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRewardInfo item) {
        ImageView itemRewardTask_iv_img = helper.getView(R.id.itemRewardTask_iv_img);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImg(), itemRewardTask_iv_img);
        helper.setText(R.id.itemRewardTask_tv_name, AppUtils.getString(item.getName()));
        TextView itemRewardTask_tv_reward = helper.getView(R.id.itemRewardTask_tv_reward);
        String reward = "";
        // Type 1 pays arena points and type 2 pays consumption points; any other type leaves the
        // string empty.
        if (item.getRewardType() == 1){
            reward = item.getRodeo() + " 竞技点";
        }else if (item.getRewardType() == 2){
            reward = item.getPoint() + " 消费积分";
        }
        // The prefix is added only to a non-empty reward; for example, type 2 with 50 points gives
        // "奖励 50 消费积分", while an unknown type shows nothing.
        reward = !TextUtils.isEmpty(reward) ? "奖励 " + reward : reward;
        itemRewardTask_tv_reward.setText(reward);
        TextView itemRewardTask_tv_operation = helper.getView(R.id.itemRewardTask_tv_operation);
        helper.addOnClickListener(itemRewardTask_tv_operation.getId());
        // getIsIn is unboxed here, so it must not be null; 0 means not yet claimed, and any other
        // value means claimed.
        if (item.getIsIn().intValue() == 0){
            //未领取
            if (item.getIsCanIn() == 0){
                // A task that cannot be claimed yet shows padded text on the disabled selector in
                // grey.
                itemRewardTask_tv_operation.setText("  未完成  ");
                itemRewardTask_tv_operation.setBackground(drawableEnable);
                itemRewardTask_tv_operation.setTextColor(color_666666);
            }else {
                //可领取
                itemRewardTask_tv_operation.setText("领取奖励");
                // Claimable rows switch to the border image and darker text.
                itemRewardTask_tv_operation.setBackground(drawable);
                itemRewardTask_tv_operation.setTextColor(color_333333);
            }
        }else {
            //已领取
            itemRewardTask_tv_operation.setText("  已领取  ");
            itemRewardTask_tv_operation.setBackground(drawableEnable);
            itemRewardTask_tv_operation.setTextColor(color_666666);
        }
    }
}
