/*
 * Supplies the pages of a looping banner pager built from AdsBean items. Each page inflates
 * item_game_square_ads and shows the ad image. A tap on the image routes by the ad's refType to an
 * event page, a match page or a web page. The base LoopingPagerAdapter owns itemList and the
 * isInfinite flag, and hands this class list positions to inflate and bind.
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

public class GameSquareAdsAdapter extends LoopingPagerAdapter<AdsBean> {

    /**
     * Kept so the tap handlers start activities from the constructor's context rather than from
     * the tapped view's context.
     */
    private Context context;

    public GameSquareAdsAdapter(Context context, ArrayList<AdsBean> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        this.context = context;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_game_square_ads, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        AdsBean item = itemList.get(listPosition);
        RoundImageView roundImageView = convertView.findViewById(R.id.itemGameSquareAds_view_img);
        ImageLoaderPresenter.getInstance().displayImage(convertView.getContext(), item.getImg(), roundImageView);

        // The lambda captures this page's item, so a tap always acts on the ad the page was bound
        // with, even after the pager loops.
        roundImageView.setOnClickListener(v -> {
            try {
                Integer refType = item.getRefType();
                if (refType != null){
                    String refValue = item.getRefValue();
                    // Types 1 and 2 parse refValue as an integer id, so "42" opens id 42. A
                    // non-numeric or null refValue throws, and the catch below only prints the
                    // trace, so the tap does nothing. Type 9 passes refValue unchanged as the
                    // second string, with an empty first string. Any other type is ignored
                    // silently.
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
                    // An ad without a refType shows a "stay tuned" toast instead of navigating.
                    ToastUtils.showToast("敬请期待");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });
    }
}
