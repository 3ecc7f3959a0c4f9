/*
 * Lists forum circles as item_not_focus_circle rows, each showing its topic image in a rounded
 * image view and its topic name. The focus button on every row is reported as a child click, so
 * the follow action itself is left to the host's child-click listener.
 */
package com.calnotec.esports.game_square.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;

import java.util.List;

public class NotFocusCircleAdapter extends BaseQuickAdapter<AppForumFocusInfo, BaseViewHolder> {

    public NotFocusCircleAdapter(@Nullable List<AppForumFocusInfo> data) {
        super(R.layout.item_not_focus_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppForumFocusInfo item) {
        RoundImageView topicImage = helper.getView(R.id.view_topicImage);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getTopicImage(), topicImage);
        helper.setText(R.id.tv_topicName, AppUtils.getString(item.getTopicName()));
        helper.addOnClickListener(R.id.itemFocusAppForum_btn_focus);
    }

}
