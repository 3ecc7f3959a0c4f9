/*
 * Renders a vertical match timeline from MatchProgressBean rows in the item_match_progress layout.
 * The constructor resolves colors and drawables once. convert clears the step text and picks a
 * style from three flags tested in the order check, now, finish. It hides the connector line on
 * the last row so the timeline ends at the final step.
 */
package com.calnotec.esports.match_home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.match_home.bean.MatchProgressBean;

import java.util.List;

/**
 * Description: 赛事进度
 * <p>
 */
public class MatchProgressAdapter extends BaseQuickAdapter<MatchProgressBean, BaseViewHolder> {

    /**
     * Colors and drawables are resolved in the constructor so convert does no resource lookups per
     * bind.
     */
    private int color_999999;
    private int color_666666;
    private int color_333333;
    private int color_06BC5C;
    private int color_dadada;
    private Drawable drawableFinish;
    private Drawable drawableTiming;
    private Drawable drawable17dp;

    public MatchProgressAdapter(Context context, List<MatchProgressBean> data) {
        super(R.layout.item_match_progress, data);
        color_999999 = ContextCompat.getColor(context, R.color.color_999999);
        color_666666 = ContextCompat.getColor(context, R.color.color_666666);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        color_06BC5C = ContextCompat.getColor(context, R.color.color_06BC5C);
        color_dadada = ContextCompat.getColor(context, R.color.color_DADADA);
        drawableFinish = ContextCompat.getDrawable(context, R.mipmap.ic_circle_finish);
        drawableTiming = ContextCompat.getDrawable(context, R.mipmap.ic_circle_timing);
        drawable17dp = ContextCompat.getDrawable(context, R.drawable.shape_17dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchProgressBean item) {
        TextView itemMatchProgress_tv_time = helper.getView(R.id.itemMatchProgress_tv_time);
        TextView itemMatchProgress_tv_progressName = helper.getView(R.id.itemMatchProgress_tv_progressName);
        TextView itemMatchProgress_tv_progress = helper.getView(R.id.itemMatchProgress_tv_progress);
        View itemMatchProgress_view_line = helper.getView(R.id.itemMatchProgress_view_line);
        itemMatchProgress_tv_time.setText(AppUtils.getString(item.getTime()));
        itemMatchProgress_tv_progressName.setText(AppUtils.getString(item.getProgressStr()));
        // Cleared first so that only the check state shows a number; the now and finish states
        // show only their icon background.
        itemMatchProgress_tv_progress.setText("");
        // Check wins over now and finish when several flags are set. It greys the name, time and
        // number, draws the number on the 17dp shape and lightens the line.
        if (item.isCheck()){
            itemMatchProgress_tv_progressName.setTextColor(color_999999);
            itemMatchProgress_tv_time.setTextColor(color_999999);
            itemMatchProgress_tv_progress.setText(item.getProgress() + "");
            itemMatchProgress_tv_progress.setTextColor(color_999999);
            itemMatchProgress_tv_progress.setBackground(drawable17dp);
            itemMatchProgress_view_line.setBackgroundColor(color_dadada);
        }else if (item.isNow()){
            itemMatchProgress_tv_progressName.setTextColor(color_06BC5C);
            itemMatchProgress_tv_progress.setBackground(drawableTiming);
            itemMatchProgress_tv_time.setTextColor(color_333333);
            itemMatchProgress_view_line.setBackgroundColor(color_06BC5C);
        }else if (item.isFinish()){
            itemMatchProgress_tv_progress.setBackground(drawableFinish);
            itemMatchProgress_tv_progressName.setTextColor(color_333333);
            itemMatchProgress_tv_time.setTextColor(color_333333);
            itemMatchProgress_view_line.setBackgroundColor(color_06BC5C);
        }
        // With four rows, only position 3 hides its line; every other position shows it again,
        // undoing a hide left on a recycled holder.
        if (helper.getLayoutPosition() == getData().size() - 1){
            itemMatchProgress_view_line.setVisibility(View.GONE);
        }else {
            itemMatchProgress_view_line.setVisibility(View.VISIBLE);
        }
    }
}
