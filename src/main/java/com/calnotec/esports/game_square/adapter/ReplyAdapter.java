/*
 * Binds first-level forum replies. A UserHeadView shows the avatar, name, time and user id with
 * its reply icon visible, the content is filled in, and a reply-count line appears when the reply
 * has answers. The head view's author label shows only on replies written by the user passed to
 * setCreateId.
 */
package com.calnotec.esports.game_square.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppForumReplyInfo;
import com.calnotec.esports.game_square.weiget.UserHeadView;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<AppForumReplyInfo, BaseViewHolder> {
    /**
     * This is null until setCreateId is called, and equals against null is false, so no row shows
     * the label before then. Set it before binding, or refresh the list afterwards.
     */
    private Integer createId;

    public ReplyAdapter(@Nullable List<AppForumReplyInfo> data) {
        super(R.layout.item_reply, data);
    }

    public void setCreateId(Integer createId) {
        this.createId = createId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppForumReplyInfo item) {
        UserHeadView userHeadView = helper.getView(R.id.view_userHead);
        userHeadView.setUser(item.getUserFaceImage(), item.getUserName(), item.getCreateTime(), item.getUserId()).setIvReplyVisibily(View.VISIBLE);
        userHeadView.setTvLzVisibily(item.getUserId().equals(createId) ? View.VISIBLE : View.GONE);

        TextView tv_content = helper.getView(R.id.itemReply_tv_content);
        tv_content.setText(AppUtils.getString(item.getContent()));

        TextView tv_replyCount = helper.getView(R.id.itemReply_tv_replyCount);
        Integer replyCount = item.getReplyCount();
        // With zero replies the count line is hidden; with 3 replies it reads "共3条回复>".
        if (replyCount == 0) {
            tv_replyCount.setVisibility(View.GONE);
        } else {
            tv_replyCount.setText("共" + replyCount + "条回复>");
            tv_replyCount.setVisibility(View.VISIBLE);
        }
    }
}
