/*
 * Binds each MatchAgainstNameBean to an item_match_against2 row. The check flag colors the
 * enclosing LinearLayout and the name text, and an optional drawable resource is shown at the
 * text's end. Colors are resolved once in the constructor.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchAgainstNameBean;

import java.util.List;

public class MatchAgainstNameAdapter extends BaseQuickAdapter<MatchAgainstNameBean, BaseViewHolder> {

    private int color_white;
    private int color_FF6B2A;
    private int color_ffececec;
    private int color_333333;

    public MatchAgainstNameAdapter(Context context, @Nullable List<MatchAgainstNameBean> data) {
        super(R.layout.item_match_against2, data);
        this.color_white = ContextCompat.getColor(context, R.color.color_white);
        this.color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        this.color_ffececec = ContextCompat.getColor(context, R.color.color_ffececec);
        this.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchAgainstNameBean item) {
        TextView tvName = helper.getView(R.id.itemMatchAgainst_tv_name);
        LinearLayout llName = helper.getView(R.id.itemMatchAgainst_ll_name);
        tvName.setText(AppUtils.getString(item.getName()));
        // Unlike MatchAgainstItemAdapter, the highlight goes on the row container: a checked item
        // gets an FF6B2A background with white text, and an unchecked one gets ffececec with
        // 333333.
        if (item.isCheck()) {
            llName.setBackgroundColor(color_FF6B2A);
            tvName.setTextColor(color_white);
        } else {
            llName.setBackgroundColor(color_ffececec);
            tvName.setTextColor(color_333333);
        }
        // -1 means the item has no trailing icon
        Drawable drawable = null;
        if (item.getDrawable() != -1) {
            drawable = ContextCompat.getDrawable(mContext, item.getDrawable());
        }
        // The drawable is always set, even when null, so a recycled row drops an icon left from
        // its previous item. The end position is relative, so it sits on the left in right-to-left
        // layouts.
        tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }
}
