/*
 * Lists users with a name, an avatar and a follow button whose look shows whether the current user
 * already follows them. The current user's id is read once from UserManager when the adapter is
 * built, and the row for that user hides its button. Button taps go to the host as child clicks;
 * the adapter never changes follow state itself.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.UserFocusBean;
import com.calnotec.esports.manager.UserManager;

import java.util.List;

public class UserFocusAdapter extends BaseQuickAdapter<UserFocusBean, BaseViewHolder> {
    private int color_white, color_BCFF6B2A,color_EEEEEE,color_999999;
    /**
     * This is null when no user was logged in at construction. Then equals returns false for every
     * row, so every row shows its button.
     */
    private Integer myUserId;

    public UserFocusAdapter(Context context, @Nullable List<UserFocusBean> data) {
        super(R.layout.item_user_focus, data);
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            myUserId = userBean.getId();
        }

        color_white = ContextCompat.getColor(context, R.color.color_white);
        color_BCFF6B2A = ContextCompat.getColor(context, R.color.color_BCFF6B2A);
        color_EEEEEE = ContextCompat.getColor(context, R.color.color_EEEEEE);
        color_999999 = ContextCompat.getColor(context, R.color.color_999999);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFocusBean item) {
        helper.setText(R.id.itemUserFocus_tv_appName, AppUtils.getString(item.getUserName()));
        StateButton btn = helper.getView(R.id.itemUserFocus_btn_focus);
        // Both branches set the text, fill, stroke and text color, so a recycled button never
        // mixes the followed and unfollowed styles.
        if (item.isMyFocus()) {
            btn.setText("已关注");
            btn.setNormalBackgroundColor(color_EEEEEE);
            btn.setNormalStrokeColor(color_EEEEEE);
            btn.setNormalTextColor(color_999999);
        } else {
            btn.setText("关注");
            btn.setNormalBackgroundColor(color_white);
            btn.setNormalStrokeColor(color_BCFF6B2A);
            btn.setNormalTextColor(color_BCFF6B2A);
        }
        // A later login or logout is not reflected here, because myUserId is set only in the
        // constructor.
        if (item.getUserId().equals(myUserId)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.itemUserFocus_btn_focus);

        ImageView icon = helper.getView(R.id.itemUserFocus_view_img);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getUserFaceImage(), icon);
    }

}
