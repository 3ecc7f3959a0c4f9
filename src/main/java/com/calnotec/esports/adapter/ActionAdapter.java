/*
 * Fills item_actions rows from AdsBean entries, loading the bean's image into a rounded image view
 * and showing the title and subtitle passed through AppUtils.getString.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.AdsBean;

import java.util.List;

public class ActionAdapter extends BaseQuickAdapter<AdsBean, BaseViewHolder> {

    public ActionAdapter(List<AdsBean> ads) {
        super(R.layout.item_actions, ads);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdsBean item) {
        RoundImageView itemEvent_view_img = helper.getView(R.id.itemEvent_view_img);
        // mContext is the context held by the base adapter; the image loader gets it together with
        // the image value and the target view.
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImg(), itemEvent_view_img);
        helper.setText(R.id.itemEvent_tv_title, AppUtils.getString(item.getTitle()));
        helper.setText(R.id.itemEvent_tv_subtitle, AppUtils.getString(item.getSubtitle()));
    }

}
