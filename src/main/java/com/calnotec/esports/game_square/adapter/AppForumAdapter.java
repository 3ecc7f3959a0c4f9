/*
 * Binds forum posts into a shared CommentHeadView row: author header, title, expandable body,
 * topic area, like count and state, reply count, and images. One SparseBooleanArray keyed by
 * layout position holds the expand state of every body, so the state stays with the position when
 * row views are recycled. Three flags set by the host decide which extra header actions (cancel
 * favorite, delete, cancel delete) are shown and routed to the child-click listener. The header's
 * more icon reports its position through OnClickInterface.
 */
package com.calnotec.esports.game_square.adapter;

import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.activity.AppForumDetailsActivity;
import com.calnotec.esports.game_square.bean.AppForumInfo;
import com.calnotec.esports.game_square.weiget.CommentHeadView;

import java.util.List;

public class AppForumAdapter extends BaseQuickAdapter<AppForumInfo, BaseViewHolder> {

    /**
     * All three flags start off and are read only in convert, so they affect only rows bound after
     * they are set.
     */
    private boolean isShowCancelFavorites = false;
    private boolean isShowCancelDelete = false;
    private boolean isShowDelete = false;

    /**
     * Expand state shared by all rows, keyed by layout position instead of by view.
     */
    private SparseBooleanArray mCollapsedStatus;

    public AppForumAdapter(List<AppForumInfo> data) {
        super(R.layout.item_app_forum, data);
        mCollapsedStatus = new SparseBooleanArray();
    }

    public void setShowCancelFavorites(boolean showCancelFavorites) {
        isShowCancelFavorites = showCancelFavorites;
    }


    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }


    public void setShowCancelDelete(boolean showCancelDelete) {
        isShowCancelDelete = showCancelDelete;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AppForumInfo item) {
        final CommentHeadView view = helper.getView(R.id.itemComment_view_head);
        view.setImgCount(3);
        view.getLayoutUserHead().setUser(item.getUserFaceImage(), item.getUserName(), item.getCreateTime(), item.getUserId());
        view.setTitle(item.getTitle());
        // Passes the shared array and this row's position, so the text view stores and reads
        // expand state for this position and not for the recycled view.
        view.getExpandableTextView().setText(item.getContent(), mCollapsedStatus, helper.getLayoutPosition());
        view.setArea(item.getTopicName(), item.getAppId());
        //点赞数
        view.setShareCount(item.getLikedCount() + "").setLike(item.isLikek());
        view.setReplyCount(item.getReplyCount() + "");

        //设置图片
        view.initRecyclerView(item.getImages());

        // Tapping the post opens its details screen for that item's forum id.
        view.setIOnClick(() -> AppForumDetailsActivity.startActivity(mContext, item.getForumId()));

        view.getLayoutUserHead().setIvMoreVisibily(View.VISIBLE);
        view.getLayoutUserHead().getIvMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when the tap happens, so it stays current after items shift. If
                // no callback is set, the tap is ignored.
                if (onClickInterface != null) {
                    onClickInterface.doOnClick(helper.getLayoutPosition(), v);
                }
            }
        });

        // Like-count taps go to the adapter's child-click listener, which tells them apart by view
        // id.
        helper.addOnClickListener(view.getTvShareCount().getId());

        // Each enabled flag both shows its header action and registers it for child clicks, so the
        // host can tell the actions apart by view id.
        if (isShowCancelFavorites) {
            int id = view.getLayoutUserHead().getTvCancelFavorites().getId();
            helper.addOnClickListener(id);
            helper.setVisible(id, true);
        }

        if (isShowDelete) {
            int id = view.getLayoutUserHead().getTvDelete().getId();
            helper.addOnClickListener(id);
            helper.setVisible(id, true);
        }

        if (isShowCancelDelete) {
            int id = view.getLayoutUserHead().getTvCancelDelete().getId();
            helper.addOnClickListener(id);
            helper.setVisible(id, true);
        }

    }

    /**
     * Optional callback for the more icon. Null means taps on the icon do nothing.
     */
    private OnClickInterface onClickInterface;

    public void setOnClickInterface(OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    public interface OnClickInterface {
        void doOnClick(int position, View view);
    }
}
