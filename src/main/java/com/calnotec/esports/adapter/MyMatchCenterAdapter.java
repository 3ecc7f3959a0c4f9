/*
 * Binds each of the user's match entries to a list row: game and match names, a fee line, a
 * payment-dependent status, an entry-type tag, the start date and the game icon. convert writes
 * the fee text first and then passes both the status view and the fee view to setIsPayAndStatus,
 * which may append a paid suffix to that text. The two steps must stay in this order. Status
 * wording and colour come from StateConst.EnterStatus only when the entry is paid.
 */
package com.calnotec.esports.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.MatchCenterMeBean;
import com.calnotec.esports.utils.BusinessUtils;

import java.util.List;

public class MyMatchCenterAdapter extends BaseQuickAdapter<MatchCenterMeBean, BaseViewHolder> {
    public MyMatchCenterAdapter(@Nullable List<MatchCenterMeBean> data) {
        super(R.layout.item_my_match_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchCenterMeBean item) {
        helper.setText(R.id.myMatchCenter_tv_gameName, AppUtils.getString(item.getGameName()));
        helper.setText(R.id.myMatchCenter_tv_matchName, AppUtils.getString(item.getMatchName()));
        TextView tv_status = (TextView) helper.getView(R.id.myMatchCenter_tv_status);
        TextView tv_feeAmount = (TextView) helper.getView(R.id.myMatchCenter_tv_feeAmount);
        // Set before setIsPayAndStatus runs, because that method reads this text back and appends
        // to it.
        tv_feeAmount.setText("报名费用：" + BusinessUtils.doProcessingAmount(item.getFeeAmount()));
        setIsPayAndStatus(tv_status, tv_feeAmount, item.getIsPay(), item.getStatus());
        TextView tv_type = (TextView) helper.getView(R.id.myMatchCenter_tv_type);
        // An unknown type maps to null and clears the tag, so a recycled row does not keep another
        // entry's type.
        StateConst.EnterType type = StateConst.EnterType.getName(item.getType());
        if (type != null) {
            tv_type.setText("(" + type.getName() + ")");
        } else {
            tv_type.setText("");
        }
        // Only the part before the first space is shown, so a value such as "day time" shows just
        // "day". A value with no space is shown whole.
        helper.setText(R.id.myMatchCenter_tv_matchStartTime, item.getMatchStartTime() == null ? "" : "正在报名：" + item.getMatchStartTime().split(" ")[0]);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getGameIcon(), (ImageView) helper.getView(R.id.myMatchCenter_view_gameIcon));
    }

    /**
     * Unpaid (0) shows the red unpaid label and adds no suffix. Paid (1) appends the paid suffix
     * and hands the status to setStatus. A null value, or any other value, leaves the status view
     * as it was.
     */
    private void setIsPayAndStatus(TextView tv_status, TextView tv_feeAmount, Integer isPay, Integer status) {
        if (isPay != null) {
            String isPayText = "";
            if (isPay == 0) {
                isPayText = "";
                tv_status.setText("未支付");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_FE3A3A));
            } else if (isPay == 1) {
                isPayText = "(已支付)";
                setStatus(tv_status, status);
            }
            tv_feeAmount.setText(tv_feeAmount.getText().toString().concat(isPayText));
        }
    }

    /**
     * An unknown status code blanks the text but keeps the view's current colour.
     */
    private void setStatus(TextView tv_status, Integer statusType) {
        StateConst.EnterStatus status = StateConst.EnterStatus.getType(statusType);
        if (status != null) {
            tv_status.setText(status.getStatus());
            tv_status.setTextColor(ContextCompat.getColor(mContext, status.getColor()));
        } else {
            tv_status.setText("");
        }
    }

}
