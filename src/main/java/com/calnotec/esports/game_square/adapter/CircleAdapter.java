/*
 * Shows followed topics as tiles with an image and a name. A delete icon appears on every tile
 * while isShowDel is on. onItemMove and onItemDismiss edit the adapter's own data list and notify
 * it, so reorders and removals made through ItemTouchHelperAdapter are kept in getData().
 */
package com.calnotec.esports.game_square.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.utils.helper.ItemTouchHelperAdapter;

import java.util.List;

public class CircleAdapter extends BaseQuickAdapter<AppForumFocusInfo, BaseViewHolder> implements ItemTouchHelperAdapter {
    private boolean isShowDel = false;

    public CircleAdapter(List<AppForumFocusInfo> data) {
        super(R.layout.item_circle, data);
    }

    /**
     * Only rows bound after this call change, so the caller must refresh the adapter for tiles
     * already on screen.
     */
    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AppForumFocusInfo item) {
        RoundImageView imageView = helper.getView(R.id.view_topicImage);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getTopicImage(), imageView);
        helper.setText(R.id.tv_topicName, AppUtils.getString(item.getTopicName()));
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        if (isShowDel) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        // The delete icon is registered for child clicks even while it is gone; a gone view
        // receives no taps.
        helper.addOnClickListener(ivDelete.getId());
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        AppForumFocusInfo info = getData().get(fromPosition);
        getData().remove(fromPosition);
        getData().add(toPosition, info);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
    }
}
