/*
 * Shows each forum topic as a button whose colors mark whether the item is checked: the checked
 * pair of background and text colors, or the unchecked pair. All four colors are resolved once in
 * the constructor, so convert only applies them.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;

import java.util.List;

public class AddAppForumAdapter extends BaseQuickAdapter<AppForumFocusInfo, BaseViewHolder> {
    /**
     * Color ints are looked up from resources once, so convert does no resource lookup on each
     * bind.
     */
    private int color_666666;
    private int color_FF6B2A;
    private int color_white;
    private int color_dadada;

    public AddAppForumAdapter(Context context, List<AppForumFocusInfo> data) {
        super(R.layout.item_add_app_forum, data);
        color_666666 = ContextCompat.getColor(context, R.color.color_666666);
        color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        color_white = ContextCompat.getColor(context, R.color.color_white);
        color_dadada = ContextCompat.getColor(context, R.color.color_DADADA);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppForumFocusInfo item) {
        StateButton view = helper.getView(R.id.itemAddAppForum_btn);
        view.setText(AppUtils.getString(item.getTopicName()));
        // Both branches set the background and the text color, so a recycled button never keeps
        // the look of the item it showed before.
        if (item.isCheck()) {
            view.setNormalBackgroundColor(color_FF6B2A);
            view.setNormalTextColor(color_white);
        } else {
            view.setNormalBackgroundColor(color_dadada);
            view.setNormalTextColor(color_666666);
        }
    }
}
