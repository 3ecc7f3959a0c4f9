/*
 * Draws process steps as a vertical timeline. Each row shows a step's name, state and time, a
 * circle badge and a green button, with connector lines above and below. The colours and both
 * circle drawables are resolved once, in the constructor. convert binds the text and uses the
 * row's layout position to decide which connector lines to hide, so the timeline has no loose
 * ends.
 */
package com.calnotec.esports.adapter.match;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.LogUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.match.ProcessBean;

import java.util.List;

public class ProcessAdapter extends BaseQuickAdapter<ProcessBean, BaseViewHolder> {
    private int color_06BC5C;
    private int color_dddddd;
    private int color_999999;
    private int color_FF9601;

    private Drawable drawableFinish;
    private Drawable drawableTiming;

    public ProcessAdapter(@Nullable Context context, @Nullable List<ProcessBean> data) {
        super(R.layout.item_process, data);
        color_06BC5C = ContextCompat.getColor(context, R.color.color_06BC5C);
        color_dddddd = ContextCompat.getColor(context, R.color.color_DDDDDD);
        color_999999 = ContextCompat.getColor(context, R.color.color_999999);
        color_FF9601 = ContextCompat.getColor(context, R.color.color_FF9601);

        drawableFinish = ContextCompat.getDrawable(context, R.mipmap.ic_circle_finish);
        drawableTiming = ContextCompat.getDrawable(context, R.mipmap.ic_circle_timing);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBean item) {
        View view_lineTop = helper.getView(R.id.itemProcess_view_lineTop);
        View view_lineBottom = helper.getView(R.id.itemProcess_view_lineBottom);
        TextView tv_processName = helper.getView(R.id.itemProcess_tv_processName);
        TextView tv_processState = helper.getView(R.id.itemProcess_tv_processState);
        TextView tv_processTime = helper.getView(R.id.itemProcess_tv_processTime);
        TextView tv_process = helper.getView(R.id.itemProcess_tv_process);
        StateButton btn = helper.getView(R.id.viewButtonGreen_btn);
        tv_processName.setText(AppUtils.getString(item.getProcessName()));
        tv_processState.setText(AppUtils.getString(item.getProcessState()));
        tv_processTime.setText(AppUtils.getString(item.getProcessTime()));

        // Every row gets the same button label and the timing circle, whatever its data holds.
        btn.setText("提交审核");
        tv_process.setBackground(drawableTiming);
        int layoutPosition = helper.getLayoutPosition();
        LogUtils.showLog("" + layoutPosition);

        // The top line is hidden at layout position 1, and the bottom line at the position equal
        // to the item count. With three items at positions 1, 2 and 3, the first row has no top
        // line, the last row has no bottom line, and the middle row keeps both.
        if (layoutPosition == 1) {
            view_lineTop.setVisibility(View.INVISIBLE);
        } else {
            view_lineTop.setVisibility(View.VISIBLE);
        }
        if (layoutPosition == getData().size()) {
            view_lineBottom.setVisibility(View.INVISIBLE);
        } else {
            view_lineBottom.setVisibility(View.VISIBLE);
        }
    }
}
