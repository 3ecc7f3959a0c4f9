/*
 * Lists replies on posts. Each row shows the replying user, the reply text, the post title and
 * content, and one thumbnail: the post's first image, or else the face image. A reply button in
 * the header is shown and clickable only when typeId is 2; any other value, including the default
 * 1, hides it.
 */
package com.calnotec.esports.game_square.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppForumReplyListInfo;
import com.calnotec.esports.game_square.bean.ImageInfo;
import com.calnotec.esports.game_square.weiget.UserHeadView;

import java.util.List;

public class AppForumByReplyAdapter extends BaseQuickAdapter<AppForumReplyListInfo, BaseViewHolder> {
    /**
     * Defaults to 1, which hides the reply button. It is read in convert, so set it before rows
     * are bound.
     */
    private Integer typeId = 1;

    public AppForumByReplyAdapter(List<AppForumReplyListInfo> data) {
        super(R.layout.item_app_forum_by_reply, data);
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppForumReplyListInfo item) {
        UserHeadView view = helper.getView(R.id.layout_user_head);
        // The header shows the replying user's face image, name, reply time and id.
        view.setUser(item.getReplyUserFaceImage(), item.getReplyUserName(), item.getReplyCreateTime(), item.getReplyUserId());
        helper.setText(R.id.itemAppForumByReply_tv_replyUserContent, AppUtils.getString(item.getReplyUserContent()));
        helper.setText(R.id.itemAppForumByReply_tv_title, AppUtils.getString(item.getTitle()));
        helper.setText(R.id.itemAppForumByReply_tv_content, AppUtils.getString(item.getContent()));

        ImageView image = helper.getView(R.id.itemAppForumByReply_iv_image);
        List<ImageInfo> images = item.getImages();
        // With a null or empty image list, the face image fills the thumbnail instead.
        if (images != null && images.size()>0) {
            ImageLoaderPresenter.getInstance().displayImage(mContext, images.get(0).getFileName(), image);
        } else {
            ImageLoaderPresenter.getInstance().displayImage(mContext, item.getUserFaceImage(), image);
        }
        helper.addOnClickListener(R.id.itemAppForumByReply_layout_content);

        int id = view.getTvReply().getId();
        // Both branches set visibility on every bind, so a recycled row never keeps a reply button
        // from a row of another type.
        if (typeId == 2) {
            helper.addOnClickListener(id);
            helper.setVisible(id, true);
        } else {
            helper.setVisible(id, false);
        }
    }
}
