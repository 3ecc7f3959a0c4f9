/*
 * Binds each AppForumFocusInfo to a forum row showing the topic name, the topic image, an add
 * button and a subscribe button whose label and colors follow isMyFocus. The colors are resolved
 * once in the constructor from the given Context and reused on every bind, while convert uses the
 * adapter's mContext for image loading. Both buttons are registered as child-click targets, so a
 * tap goes to the item-child click listener the owner sets on the adapter and is not handled here.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;

import java.util.List;

public class FocusAppForumAdapter extends BaseQuickAdapter<AppForumFocusInfo , BaseViewHolder>{

    /**
     * Color ints are resolved once in the constructor, so each bind only assigns them and does no
     * resource lookups.
     */
    private int color_white;
    private int color_BCFF6B2A;
    private int color_EEEEEE;
    private int color_999999;

    public FocusAppForumAdapter(Context context, List<AppForumFocusInfo> data) {
        super(R.layout.item_focus_app_forum, data);

        color_white =  ContextCompat.getColor(context , R.color.color_white);
        color_BCFF6B2A =  ContextCompat.getColor(context , R.color.color_BCFF6B2A);
        color_EEEEEE =  ContextCompat.getColor(context , R.color.color_EEEEEE);
        color_999999 =  ContextCompat.getColor(context , R.color.color_999999);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppForumFocusInfo item) {

        helper.setText(R.id.itemFocusAppForum_tv_appName, AppUtils.getString(item.getTopicName()));

        StateButton addAppForum = helper.getView(R.id.itemFocusAppForum_btn_add_app_forum);
        // Registering the id sends a tap on this button, with the row position, to the adapter's
        // item-child click listener.
        helper.addOnClickListener(addAppForum.getId());

        StateButton focus = helper.getView(R.id.itemFocusAppForum_btn_focus);
        helper.addOnClickListener(focus.getId());
        // Each branch sets text, fill, stroke and text color, so a recycled row never keeps the
        // other state's look. Subscribed rows show gray '已订阅' on gray; others show an outlined
        // '订阅' button in the orange tone.
        if(item.isMyFocus()){
            focus.setText("已订阅");
            focus.setNormalBackgroundColor(color_EEEEEE);
            focus.setNormalStrokeColor(color_EEEEEE);
            focus.setNormalTextColor(color_999999);
        }else {
            focus.setText("订阅");
            focus.setNormalBackgroundColor(color_white);
            focus.setNormalStrokeColor(color_BCFF6B2A);
            focus.setNormalTextColor(color_BCFF6B2A);
        }

        ImageView view_img = helper.getView(R.id.itemFocusAppForum_view_img);
        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getTopicImage(),view_img);

    }
}
