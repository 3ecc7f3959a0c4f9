/*
 * Fills video rows with a thumbnail, length, title, subtitle, an optional print time, a favorite
 * icon and a click count. The two favorite icons are loaded once in the constructor, and one is
 * picked per row from isFavorites. Taps on the icon go to the adapter's child-click listener.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchVideoInfo;

import java.util.List;

public class MatchVideoAdapter extends BaseQuickAdapter<MatchVideoInfo, BaseViewHolder> {
    private Drawable drawableFavourite;
    private Drawable drawableCancel;

    public MatchVideoAdapter(Context context, List<MatchVideoInfo> data) {
        super(R.layout.item_match_video, data);
        drawableFavourite = ContextCompat.getDrawable(context, R.mipmap.ic_favourite_yellow);
        drawableCancel = ContextCompat.getDrawable(context, R.mipmap.ic_cancel);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchVideoInfo bean) {

        helper.setText(R.id.tv_length, AppUtils.getString(bean.getLength()));
        RoundImageView viewImage = helper.getView(R.id.view_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext, bean.getImage(), viewImage);

        helper.setText(R.id.tv_title, AppUtils.getString(bean.getTitle()));
        helper.setText(R.id.tv_subtitle, AppUtils.getString(bean.getSubtitle()));

        TextView tv_createTime = helper.getView(R.id.tv_createTime);
        String strTime = bean.getPrintTime();
        // TextUtils.isEmpty covers both null and "", and either one hides the time line. The else
        // branch makes the line visible again when a recycled row had hidden it.
        if (TextUtils.isEmpty(strTime)) {
            tv_createTime.setVisibility(View.GONE);
        } else {
            tv_createTime.setVisibility(View.VISIBLE);
            tv_createTime.setText(strTime);
        }

        ImageView iv_isFavorites = helper.getView(R.id.iv_isFavorites);
        iv_isFavorites.setImageDrawable(bean.isFavorites() ? drawableFavourite : drawableCancel);
        // Registered by the view's own id, R.id.iv_isFavorites, so click handling must match on
        // that id.
        helper.addOnClickListener(iv_isFavorites.getId());

        // The count is appended as is, so 1200 shows as 点击量：1200.
        helper.setText(R.id.tv_clickCount, "点击量：" + bean.getClickCount());
    }
}
