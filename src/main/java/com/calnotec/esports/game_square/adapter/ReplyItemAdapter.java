/*
 * Binds each ReplyItemBean to an item_reply3 row. The row shows the item's name in color_FF6B2A
 * when the item is checked and in color_999999 when it is not.
 */
package com.calnotec.esports.game_square.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.ReplyItemBean;

import java.util.List;

public class ReplyItemAdapter extends BaseQuickAdapter<ReplyItemBean, BaseViewHolder> {

    public ReplyItemAdapter(@Nullable List<ReplyItemBean> data) {
        super(R.layout.item_reply3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyItemBean item) {

        helper.setText(R.id.reply3_tv_text, AppUtils.getString(item.getName()));
        TextView tvName = helper.getView(R.id.reply3_tv_text);

        // Both branches set a colour because rows are recycled. Dropping the else would let an
        // unchecked row keep a highlight left by an earlier checked item.
        if (item.isCheck()) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF6B2A));
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }


    }
}
