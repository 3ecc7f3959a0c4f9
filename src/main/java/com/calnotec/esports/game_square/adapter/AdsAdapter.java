/*
 * Supplies banner pages to a looping pager. Each page shows an ad image, and a tap passes that ad
 * to doAds. doAds picks where to go from the ad's reference type and reference value. It is
 * static, so it can run without an adapter instance.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.viewpager.LoopingPagerAdapter;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.EventDetailsActivity;
import com.calnotec.esports.activity.WebEggActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.match_home.activity.MatchEventDetailsActivity;

import java.util.ArrayList;

public  class AdsAdapter extends LoopingPagerAdapter<AdsBean> {

    private Context context;

    /**
     * isInfinite is passed on to the looping base class. The context is kept so the click handler
     * can start activities.
     */
    public AdsAdapter(Context context, ArrayList<AdsBean> list, boolean isInfinite) {
        super(context, list, isInfinite);
        this.context = context;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_ads, container, false);
    }

    @Override
    protected void bindView(View convertView, final int listPosition, int viewType) {
        // listPosition is used directly as an index into itemList.
        final AdsBean item = itemList.get(listPosition);
        ImageView imageView = convertView.findViewById(R.id.view_img);
        ImageLoaderPresenter.getInstance().displayImage(convertView.getContext(),item.getImg(),imageView);
        // Each listener captures its own item, so a tap always opens the ad that the page shows.
        imageView.setOnClickListener(v -> {
            doAds(context,item);
        });

    }

    public static void doAds(Context context, AdsBean bean) {
        // Any exception, such as a NumberFormatException when a type-1 value is not an integer, is
        // caught and printed, so a bad ad does nothing instead of crashing.
        try {
            Integer refType = bean.getRefType();
            // An ad with no reference type only shows a placeholder toast and opens nothing.
            if(refType==null) {
                ToastUtils.showToast( "敬请期待");
            } else {
                final String refValue = bean.getRefValue();
                // Type 1 reads the value as an integer event id ("42" opens event 42). Type 2
                // passes the value on as a string. Type 9 hands the whole bean to WebEggActivity.
                // Any other type does nothing.
                switch (refType) {
                    case 1:
                        EventDetailsActivity.startActivity(context, Integer.parseInt(refValue));
                        break;
                    case 2:
                        MatchEventDetailsActivity.startActivity(context, refValue);
                        break;
                    case 9:
                        WebEggActivity.doDispatch(context,bean);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
