/*
 * Supplies the pages of a looping banner pager for the My VBOX screen. Each AdsBean becomes an
 * item_my_vbox_ads page whose image is loaded through ImageLoaderPresenter. A tap on the image
 * opens an event, a match or a web page depending on refType. The base LoopingPagerAdapter holds
 * itemList and the isInfinite flag and gives bindView list positions. The layout is looked up with
 * the same image id the square banner uses.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.belnorex.base.widget.viewpager.LoopingPagerAdapter;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.EventDetailsActivity;
import com.calnotec.esports.activity.MatchDetailsActivity;
import com.calnotec.esports.activity.WebActivity;
import com.calnotec.esports.bean.AdsBean;

import java.util.ArrayList;

public class MyVBoxAdsAdapter extends LoopingPagerAdapter<AdsBean> {

    /**
     * Stored for the click handlers, which launch activities with this context instead of the
     * view's.
     */
    private Context context;

    public MyVBoxAdsAdapter(Context context, ArrayList<AdsBean> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        this.context = context;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_my_vbox_ads, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        AdsBean item = itemList.get(listPosition);
        RoundImageView roundImageView = convertView.findViewById(R.id.itemGameSquareAds_view_img);
        ImageLoaderPresenter.getInstance().displayImage(convertView.getContext(), item.getImg(), roundImageView);

        // The item is captured when the page is bound, so each looped copy of a page opens the ad
        // it shows.
        roundImageView.setOnClickListener(v -> {
            try {
                Integer refType = item.getRefType();
                if (refType != null){
                    String refValue = item.getRefValue();
                    // Cases 1 and 2 turn refValue into an int id with parseInt, so "7" becomes 7.
                    // Bad or null text throws and is caught below, where only a stack trace is
                    // printed. Case 9 hands refValue to WebActivity after an empty string. Other
                    // values do nothing.
                    switch (refType) {
                        case 1:
                            //赛事
                            EventDetailsActivity.startActivity(context, Integer.parseInt(refValue));
                            break;
                        case 2:
                            //比赛
                            MatchDetailsActivity.startActivity(context, Integer.parseInt(refValue));
                            break;
                        case 9:
                            //h5
                            WebActivity.startActivity(context, "", refValue);
                            break;
                        default:
                            break;
                    }
                }else {
                    // With no refType at all, a "stay tuned" toast is shown instead.
                    ToastUtils.showToast("敬请期待");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });
    }
}
