/*
 * Shows detail gallery images in rows whose image width is a fixed share of the screen width. The
 * size is computed once in the constructor from the display metrics and applied to every bound
 * ImageView, which then gets its picture from the shared image loader.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppImageInfo;

import java.util.List;

public class GameDetailsImgAdapter extends BaseQuickAdapter<AppImageInfo, BaseViewHolder> {

    private int width;
    private int height;

    public GameDetailsImgAdapter(Context context,List<AppImageInfo> data) {
        super(R.layout.item_game_details_img, data);

        DisplayMetrics dm = AppUtils.getDisplayMetrics(context);
        // Example: a 1080 px wide screen gives width (int)(1080 * 0.66) = 712 and height (int)(712
        // * 0.51) = 363.
        double w = dm.widthPixels;
        //占屏幕宽度 占比
        width = (int) (w * 0.66);
        //按宽度比例计算高度
        height = (int) (width * 0.51);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppImageInfo item) {
        ImageView iv =  helper.getView(R.id.itemGameImg_iv);
        // New params on every bind set the width to the computed value and make the height fill
        // the parent, overriding the sizes declared in the layout file.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width,ConstraintLayout.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(layoutParams);

        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getUrl(),iv);
    }
}
