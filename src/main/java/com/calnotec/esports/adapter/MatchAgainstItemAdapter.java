/*
 * Binds each MatchAgainstInfo to an item_match_against row whose name text switches between two
 * color pairs by the item's check flag. The four colors are resolved once in the constructor from
 * the given context.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchAgainstInfo;

import java.util.List;

public class MatchAgainstItemAdapter extends BaseQuickAdapter<MatchAgainstInfo, BaseViewHolder> {

    private Context context;

    /**
     * Resolved through ContextCompat in the constructor, so convert reuses the same ints on every
     * bind and does not look them up again.
     */
    private int color_white;
    private int color_FF6B2A;
    private int color_ffececec;
    private int color_666666;

    public MatchAgainstItemAdapter(Context context, @Nullable List<MatchAgainstInfo> data) {
        super(R.layout.item_match_against, data);
        this.context = context;
        this.color_white = ContextCompat.getColor(context, R.color.color_white);
        this.color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        this.color_ffececec = ContextCompat.getColor(context, R.color.color_ffececec);
        this.color_666666 = ContextCompat.getColor(context, R.color.color_666666);

    }

    @Override
    protected void convert(BaseViewHolder helper, MatchAgainstInfo item) {
        TextView tvName = helper.getView(R.id.itemMatchAgainst_tv_name);
        tvName.setText(AppUtils.getString(item.getName()));
        // A checked item gets a white background with FF6B2A text; an unchecked one gets ffececec
        // with 666666. Both branches set both values so recycled rows lose their old style.
        if (item.isCheck()) {
            tvName.setBackgroundColor(color_white);
            tvName.setTextColor(color_FF6B2A);
        } else {
            tvName.setBackgroundColor(color_ffececec);
            tvName.setTextColor(color_666666);
        }
    }
}
