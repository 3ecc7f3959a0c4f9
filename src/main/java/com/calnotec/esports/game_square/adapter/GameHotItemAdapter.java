/*
 * Reuses the item_game row to list games with a fixed '约玩' button that opens
 * SelectGameStoreActivity for the row's game. Text fields and the icon are filled the same way as
 * in GameAdapter. The button style never depends on ownership, and taps are handled inside the
 * adapter instead of through child-click registration.
 */
package com.calnotec.esports.game_square.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.activity.SelectGameStoreActivity;
import com.calnotec.esports.game_square.bean.AppInfo;

import java.util.List;

public class GameHotItemAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public GameHotItemAdapter(List<AppInfo> data) {
        super(R.layout.item_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppInfo item) {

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

        // Text, color and background are set on every bind, so each row gets the same bordered
        // button whatever the AppInfo holds.
        buy.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        buy.setText("约玩");
        buy.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.btn_border));
        // Each bind sets a new listener that replaces the previous one, so a recycled row always
        // opens the AppInfo it now shows. The item parameter is final so the anonymous class can
        // capture it.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转约玩页
                SelectGameStoreActivity.startActivity(mContext,item);
            }
        });
    }
}
