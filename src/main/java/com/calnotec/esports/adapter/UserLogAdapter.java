/*
 * Binds each UserLogBean to an item_my_log row: the creation time, the purpose type name, a signed
 * amount whose sign and color come from typeId, and an optional print-time header with a divider.
 * Both colors are resolved once from the Context in the constructor, and the type given there
 * picks which bean field supplies the amount.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.UserLogBean;

import java.util.List;

public class UserLogAdapter extends BaseQuickAdapter<UserLogBean, BaseViewHolder> {

    private int color_06BC5C, color_FE3A3A;

    private int type;

    public UserLogAdapter(Context context, List<UserLogBean> list, int type) {
        super(R.layout.item_my_log, list);
        color_06BC5C = ContextCompat.getColor(context, R.color.color_06BC5C);
        color_FE3A3A = ContextCompat.getColor(context, R.color.color_FE3A3A);

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLogBean item) {
        TextView tvCreateTime = helper.getView(R.id.itemMyLog_tv_createTime);
        tvCreateTime.setText(AppUtils.getString(item.getCreateTime()));

        TextView tvPurposeType = helper.getView(R.id.itemMyLog_tv_purposeType);
        tvPurposeType.setText(AppUtils.getString(item.getPurposeTypeName()));//用途类型名称

        TextView tvRxb = helper.getView(R.id.itemMyLog_tv_rxb);

        // A null typeId hides the amount view entirely, with no sign or color applied.
        if (item.getTypeId() != null) {
            tvRxb.setVisibility(View.VISIBLE);

            String symbol = "";

            // typeId 1 gives "+" with color_06BC5C and typeId 2 gives "-" with color_FE3A3A; any
            // other value leaves the sign empty and keeps the view's current text color.
            if (item.getTypeId() == 1) {
                tvRxb.setTextColor(color_06BC5C);
                symbol = "+";
            } else if (item.getTypeId() == 2) {
                tvRxb.setTextColor(color_FE3A3A);
                symbol = "-";
            }

            // Type 2 shows getPoint(); any other type shows getRxb() reduced with intValue(). For
            // example, typeId 1 with type 2 and a point of 30 displays "+30".
            String points = symbol + (type == 2 ? item.getPoint() : item.getRxb().intValue());

            tvRxb.setText(AppUtils.getString(points));
        } else {
            tvRxb.setVisibility(View.GONE);
        }

        View view1 = helper.getView(R.id.view1);
        TextView temp1 = helper.getView(R.id.temp1);
        if (!TextUtils.isEmpty(item.getPrintTime())) {
            temp1.setVisibility(View.VISIBLE);
            temp1.setText(item.getPrintTime());

            // When a print time is present, its divider is hidden only for the row at layout
            // position 1 and shown for every other row.
            if (helper.getLayoutPosition() == 1) {
                view1.setVisibility(View.GONE);
            } else {
                view1.setVisibility(View.VISIBLE);
            }
        } else {
            temp1.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
    }
}
