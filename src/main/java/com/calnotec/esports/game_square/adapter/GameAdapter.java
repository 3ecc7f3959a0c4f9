/*
 * Fills an item_game row from an AppInfo with name, description, file size, download count and
 * icon, then styles the action text by whether the user owns the app. Text fields pass through
 * AppUtils.getString before display, and the icon is loaded by the shared ImageLoaderPresenter
 * using the adapter's mContext.
 */
package com.calnotec.esports.game_square.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppInfo;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public GameAdapter(List<AppInfo> data) {
        super(R.layout.item_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {

        //game name
        helper.setText(R.id.itemGame_tv_name, AppUtils.getString(item.getName()));

        //app info
        helper.setText(R.id.itemGame_tv_description, AppUtils.getString(item.getDescription()));

        //app size
        helper.setText(R.id.itemGame_tv_fileSize,AppUtils.getString(item.getFileSize()));

        //down count
        helper.setText(R.id.itemGame_tv_downCount,AppUtils.getString(item.getDownCount()));

        //game icon
        RoundImageView imageView = helper.getView(R.id.itemGame_view_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getIcon(),imageView);

        //app button
        TextView buy = helper.getView(R.id.itemGame_tv_buy);

        // Owned apps show '启动' (launch) on the bt_buy_bg background, and others show '添加' (add) on
        // the bordered background. Both branches set text, color and background because a recycled
        // holder may still carry the other state. No click listener is attached to this view here.
        if(item.isMineBuy()){
            buy.setText("启动");
            buy.setTextColor(ContextCompat.getColor(mContext, R.color.color_202329));
            buy.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.bt_buy_bg));
        }else {
            buy.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            buy.setText("添加");
            buy.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.btn_border));
        }
    }
}
