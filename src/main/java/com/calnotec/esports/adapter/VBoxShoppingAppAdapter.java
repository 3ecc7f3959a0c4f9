/*
 * Shows each AppInfo as an item_vbox_shopping_app row that holds only an image. The source from
 * getImage() is handed, together with the adapter's mContext, to the shared ImageLoaderPresenter
 * instance, which loads it into the row's ImageView.
 */
package com.calnotec.esports.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppInfo;

import java.util.List;

public class VBoxShoppingAppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public VBoxShoppingAppAdapter(List<AppInfo> data) {
        super(R.layout.item_vbox_shopping_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        ImageView imageView = helper.getView(R.id.iv_image);

        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), imageView);
    }
}
