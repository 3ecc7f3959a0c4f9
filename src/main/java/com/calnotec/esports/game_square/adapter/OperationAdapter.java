/*
 * Renders category entries with a name, an icon that Glide loads from the entry's resource, and a
 * badge on that icon. The badge shows only when the entry asks for a tip and the logged-in user's
 * message flag, cached in isShow, allows it. isShow is read from UserManager at construction and
 * again by doUpdate, which then rebinds every row.
 */
package com.calnotec.esports.game_square.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.AppCategoryBean;
import com.calnotec.esports.manager.UserManager;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class OperationAdapter extends BaseQuickAdapter<AppCategoryBean, BaseViewHolder> {
    /**
     * Holds the result of the last user check, and convert reads it for every row. It stays as it
     * was until doUpdate runs.
     */
    private boolean isShow = false;

    public OperationAdapter(@Nullable List<AppCategoryBean> data) {
        super(R.layout.item_operation, data);
        isMsgNumNull();
    }

    private void isMsgNumNull() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no logged-in user, isShow is false.
        isShow = userBean != null && !userBean.isMsgNumNull();
    }

    public void doUpdate() {
        isMsgNumNull();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCategoryBean item) {
        ImageView iv = helper.getView(R.id.itemCategory_iv_res);
        TextView tv = helper.getView(R.id.itemCategory_tv_name);
        tv.setText(AppUtils.getString(item.getName()));
        Glide.with(mContext).load(item.getRes()).into(iv);

        QBadgeView badge;
        // The badge is kept in the name view's tag, so a recycled row reuses the badge already
        // bound to its icon instead of binding another one on each bind.
        Object tags = tv.getTag();
        if (tags == null) {
            badge = new QBadgeView(mContext);
            badge.bindTarget(iv);
            tv.setTag(badge);
        } else {
            badge = (QBadgeView) tags;
        }

        if (item.isShowTip()) {
            if (isShow) {
                badge.setVisibility(View.VISIBLE);
                badge.setBadgeText("");
            } else {
                badge.setVisibility(View.GONE);
            }
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
