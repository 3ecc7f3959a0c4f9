/*
 * Binds each EventBean to an item_event row. It shows the creator name, category, title and
 * description as text, shows the print time only when it is not empty, and loads the creator face
 * and event image through ImageLoaderPresenter into RoundImageViews.
 */
package com.calnotec.esports.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.EventBean;

import java.util.List;

public class EventAdapter extends BaseQuickAdapter<EventBean, BaseViewHolder> {

    public EventAdapter(@Nullable List<EventBean> data) {
        super(R.layout.item_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventBean item) {
        helper.setText(R.id.itemEvent_tv_createUserName, AppUtils.getString(item.getCreateUserName()));

        // Break category names longer than two characters onto a second line
        String categoryName = AppUtils.getString(item.getCategoryName());
        // Example: a four-character name "ABCD" becomes "AB\nCD", while names of two characters or
        // fewer are shown unchanged.
        if (categoryName.length() > 2) {
            String start = categoryName.substring(0, 2);
            String end = categoryName.substring(2, categoryName.length());
            categoryName = start + "\n" + end;
        }
        helper.setText(R.id.itemEvent_tv_categoryName, categoryName);
        helper.setText(R.id.itemEvent_tv_title, AppUtils.getString(item.getTitle()));
        helper.setText(R.id.itemEvent_tv_description, AppUtils.getString(item.getDescription()));
        TextView tvCreateTime = helper.getView(R.id.title_tv_createTime);
        // Visibility is set in both branches because rows are recycled; an empty print time hides
        // the time view, and any other value is shown.
        if (item.getPrintTime().equals("")) {
            tvCreateTime.setVisibility(View.GONE);
        } else {
            tvCreateTime.setVisibility(View.VISIBLE);
            tvCreateTime.setText(item.getPrintTime());
        }
        RoundImageView viewCreateUserFace = helper.getView(R.id.itemEvent_view_createUserFace);
        // Both images go through the shared ImageLoaderPresenter instance, not through Glide
        // directly as the other adapters do.
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getCreateUserFace(), viewCreateUserFace);

        RoundImageView viewImg = helper.getView(R.id.itemEvent_view_img);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImg(), viewImg);
    }
}
