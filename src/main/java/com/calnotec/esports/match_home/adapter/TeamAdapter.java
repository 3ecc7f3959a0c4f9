/*
 * Binds team member cells into a layout chosen by the caller, which must contain
 * itemTeam_view_image and itemTeam_tv_name. A non-null user id shows the member's nickname and
 * face image; otherwise the placeholder text from getStr and the default avatar fill the slot.
 */
package com.calnotec.esports.match_home.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.match_home.bean.GMatchPersonnelInfo;

import java.util.List;

/**
 * Description: 队员
 * <p>
 */
public class TeamAdapter extends BaseQuickAdapter<GMatchPersonnelInfo, BaseViewHolder> {

    /**
     * The layout id comes from the caller, so the same binding can serve different cell designs.
     */
    public TeamAdapter(int layoutResId, List<GMatchPersonnelInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GMatchPersonnelInfo item) {
        RoundImageView itemTeam_view_image = helper.getView(R.id.itemTeam_view_image);
        TextView itemTeam_tv_name = helper.getView(R.id.itemTeam_tv_name);
        // Both branches set the text and the image, so a recycled cell never keeps another
        // member's data.
        if (item.getUserId() != null) {
            itemTeam_tv_name.setText(AppUtils.getString(item.getUserNickName()));
            ImageLoaderPresenter.getInstance().displayImage(mContext, item.getUserFaceImage(), itemTeam_view_image);
        } else {
            itemTeam_tv_name.setText(AppUtils.getString(item.getStr()));
            Glide.with(mContext)
                    .load(R.mipmap.img_default_man)
                    .into(itemTeam_view_image);
        }
    }
}
