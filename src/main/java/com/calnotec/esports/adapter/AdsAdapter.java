/*
 * Supplies image pages for a looping pager of AdsBean entries: inflateView creates a bare
 * ImageView for each page, and bindView stretches it to fill the page and loads the bean's image
 * into it. Each bind also passes the bean to the game_square AdsAdapter.doAds unless
 * setClick(false) was called.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.widget.viewpager.LoopingPagerAdapter;
import com.calnotec.esports.bean.AdsBean;

import java.util.ArrayList;

public class AdsAdapter extends LoopingPagerAdapter<AdsBean> {

    private Context context;
    /**
     * Defaults to true; when false, binding a page no longer calls doAds.
     */
    private boolean isClick = true;

    public void setClick(boolean click) {
        isClick = click;
    }

    public AdsAdapter(Context context, ArrayList<AdsBean> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        this.context = context;
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        AdsBean bean = itemList.get(listPosition);
        ImageView imageView = (ImageView) convertView;
        // The view is created without layout params, so they are set here to fill the container;
        // FIT_XY then scales the image to those bounds, ignoring its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderPresenter.getInstance().displayImage(convertView.getContext(),bean.getImg(),imageView);

        if(isClick) {
            com.calnotec.esports.game_square.adapter.AdsAdapter.doAds(context, bean);
        }
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        ImageView imageView;
        imageView = new ImageView(container.getContext());
        return imageView;
    }
}
