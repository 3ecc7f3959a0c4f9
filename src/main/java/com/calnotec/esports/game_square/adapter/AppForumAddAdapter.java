/*
 * Shows the images picked for a new post as rounded thumbnails, one row per Uri. Glide loads each
 * Uri into the row's image view.
 */
package com.calnotec.esports.game_square.adapter;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;

import java.util.List;

public class AppForumAddAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    public AppForumAddAdapter(List<Uri> data) {
        super(R.layout.item_app_forum_add_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        RoundImageView view = helper.getView(R.id.itemGameImg_iv);
        // Glide loads the Uri asynchronously, with the request tied to the adapter's context.
        Glide.with(mContext).load(item).into(view);
    }
}
