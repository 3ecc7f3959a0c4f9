/*
 * Renders a two-state match status timeline from MatchProgressBean rows, reusing the
 * item_match_progress layout. Only the check flag is read: checked steps show the finish icon with
 * a green name, and the rest show the pause icon with a grey name and dark time. The step text is
 * always cleared, so no number appears. The connector line is green in both states but hidden on
 * the last row.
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
public class MatchStatusAdapter extends BaseQuickAdapter<MatchProgressBean, BaseViewHolder> {

    private int color_999999;
    private int color_666666;
    private int color_333333;
    private int color_06BC5C;
    private int color_dadada;
    private Drawable drawableFinish;
    private Drawable drawableTiming;
    private Drawable drawable17dp;
    /**
     * Pause icon used for every step whose check flag is false.
     */
    private Drawable drawablePause;

    public MatchStatusAdapter(Context context, List<MatchProgressBean> data) {
        super(R.layout.item_match_progress, data);
        color_999999 = ContextCompat.getColor(context, R.color.color_999999);
        color_666666 = ContextCompat.getColor(context, R.color.color_666666);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        color_06BC5C = ContextCompat.getColor(context, R.color.color_06BC5C);
        color_dadada = ContextCompat.getColor(context, R.color.color_DADADA);
        drawableFinish = ContextCompat.getDrawable(context, R.mipmap.ic_circle_finish);
        drawableTiming = ContextCompat.getDrawable(context, R.mipmap.ic_circle_timing);
        drawable17dp = ContextCompat.getDrawable(context, R.drawable.shape_17dp);
        drawablePause = ContextCompat.getDrawable(context, R.mipmap.ic_pause);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchProgressBean item) {
        TextView itemMatchProgress_tv_time = helper.getView(R.id.itemMatchProgress_tv_time);
        TextView itemMatchProgress_tv_progressName = helper.getView(R.id.itemMatchProgress_tv_progressName);
        TextView itemMatchProgress_tv_progress = helper.getView(R.id.itemMatchProgress_tv_progress);
        View itemMatchProgress_view_line = helper.getView(R.id.itemMatchProgress_view_line);
        itemMatchProgress_tv_time.setText(AppUtils.getString(item.getTime()));
        itemMatchProgress_tv_progressName.setText(AppUtils.getString(item.getProgressStr()));
        // Always empty, so the progress view shows only its icon background.
        itemMatchProgress_tv_progress.setText("");
        // The checked branch leaves the time color untouched; only the unchecked branch sets it.
        if (item.isCheck()){
            itemMatchProgress_tv_progressName.setTextColor(color_06BC5C);
            itemMatchProgress_tv_progress.setTextColor(color_999999);
            itemMatchProgress_tv_progress.setBackground(drawableFinish);
            itemMatchProgress_view_line.setBackgroundColor(color_06BC5C);
        }else {
            itemMatchProgress_tv_progress.setBackground(drawablePause);
            itemMatchProgress_tv_time.setTextColor(color_333333);
            itemMatchProgress_view_line.setBackgroundColor(color_06BC5C);
            itemMatchProgress_tv_progressName.setTextColor(color_999999);
        }
        // The final row hides the line; for example, with three steps only position 2 does, so
        // nothing trails below the last step.
        if (helper.getLayoutPosition() == getData().size() - 1){
            itemMatchProgress_view_line.setVisibility(View.GONE);
        }else {
            itemMatchProgress_view_line.setVisibility(View.VISIBLE);
        }
    }
}
