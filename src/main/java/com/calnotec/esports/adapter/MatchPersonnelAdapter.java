/*
 * Lists the people signed up for a match, each with a sign-up time, a name and a face image, and
 * highlights the row of the logged-in user. The current user's id is read once from UserManager
 * when the adapter is built and kept as a string. A later change of user does not affect the
 * highlight until a new adapter is created.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchPersonnelBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.UserManager;

import java.util.List;

public class MatchPersonnelAdapter extends BaseQuickAdapter<MatchPersonnelBean, BaseViewHolder> {
    private int color_FF6B2A, color_333333;
    private String userId;

    public MatchPersonnelAdapter(Context context, List<MatchPersonnelBean> data) {
        super(R.layout.item_match_personnel, data);
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            Integer id = userBean.getId();
            // The Integer id becomes text, so 42 becomes "42" and can be compared with each item's
            // createUserId string. Without a user bean the field stays null, and no row matches.
            userId = id != null ? "" + id : "";
        }
        color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPersonnelBean item) {
        helper.setText(R.id.matchPersonnel_tv_createTime, "报名时间：" + AppUtils.getString(item.getCreateTime()));

        String name = AppUtils.getString(item.getName());
        TextView matchPersonnel_tv_name = helper.getView(R.id.matchPersonnel_tv_name);
        TextView matchPersonnel_tv_me = helper.getView(R.id.matchPersonnel_tv_me);
        // A matching row gets its name in the color_FF6B2A color and shows the "me" marker. Every
        // other row resets both, which matters when a row is recycled.
        if (item.getCreateUserId().equals(userId)) {
            matchPersonnel_tv_name.setTextColor(color_FF6B2A);
            matchPersonnel_tv_me.setVisibility(View.VISIBLE);
        } else {
            matchPersonnel_tv_name.setTextColor(color_333333);
            matchPersonnel_tv_me.setVisibility(View.GONE);
        }
        matchPersonnel_tv_name.setText(name);

        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getFaceImage(), (ImageView) helper.getView(R.id.matchPersonnel_iv_faceImage));
    }
}
