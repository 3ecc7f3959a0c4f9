/*
 * Lists likes received on posts. Each row shows the user who liked, a fixed "liked this post"
 * line, the post title and content, and one thumbnail. The whole content area is registered for
 * child clicks, so taps there reach the host's child-click listener.
 */
package com.calnotec.esports.game_square.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppForumByReLikedListInfo;
import com.calnotec.esports.game_square.bean.ImageInfo;
import com.calnotec.esports.game_square.weiget.UserHeadView;

import java.util.List;

public class AppForumByReLikedAdapter extends BaseQuickAdapter<AppForumByReLikedListInfo, BaseViewHolder> {

    public AppForumByReLikedAdapter(List<AppForumByReLikedListInfo> data) {
        super(R.layout.item_app_forum_by_reliked, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppForumByReLikedListInfo item) {
        UserHeadView view = helper.getView(R.id.layout_user_head);
        // The header shows the liking user (face image, nick name, time, id), not the post author.
        view.setUser(item.getLikedFaceImage(), item.getLikedNickName(), item.getLikedCreateTime(), item.getLikedUserId());
        // The action text is fixed here, while the reply list shows the replier's own text in the
        // same view.
        helper.setText(R.id.itemAppForumByReply_tv_replyUserContent, "赞了这篇帖子");
        helper.setText(R.id.itemAppForumByReply_tv_title, AppUtils.getString(item.getTitle()));
        helper.setText(R.id.itemAppForumByReply_tv_content, AppUtils.getString(item.getContent()));

        ImageView image = helper.getView(R.id.itemAppForumByReply_iv_image);
        List<ImageInfo> images = item.getImages();
        // The thumbnail is the post's first image. With a null or empty image list it falls back
        // to the face image, so a text-only post shows an avatar.
        if (images != null && images.size() > 0) {
            ImageLoaderPresenter.getInstance().displayImage(mContext, images.get(0).getFileName(), image);
        } else {
            ImageLoaderPresenter.getInstance().displayImage(mContext, item.getUserFaceImage(), image);
        }
        helper.addOnClickListener(R.id.itemAppForumByReply_layout_content);
    }
}
