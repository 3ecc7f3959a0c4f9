/*
 * Draws each StoreFilterBean as a filter label whose text color and trailing arrow show whether
 * that filter is checked. Both constructors cache the same two colors and the up and down arrow
 * drawables from the given Context; the second one only lets the caller choose the row layout.
 * convert swaps these cached values in on every bind, and all rows share the same drawable
 * objects.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.StoreFilterBean;

import java.util.List;

public class GameFilterAdapter extends BaseQuickAdapter<StoreFilterBean, BaseViewHolder> {

    private Drawable drawableUp;
    private Drawable drawableDown;

    private int color_FF6B2A;
    private int color_333333;

    public GameFilterAdapter(Context context,List<StoreFilterBean> data) {
        super(R.layout.item_store_filter, data);

        color_FF6B2A =  ContextCompat.getColor(context , R.color.color_FF6B2A);
        color_333333 =  ContextCompat.getColor(context , R.color.color_333333);
        drawableUp =  ContextCompat.getDrawable(context , R.mipmap.ic_up);
        drawableDown =  ContextCompat.getDrawable(context , R.mipmap.ic_down);
    }

    /**
     * Any layout passed here must contain itemStoreFilter_tv_filterName, because convert looks
     * that view up by id.
     */
    public GameFilterAdapter(int layoutResId,Context context,  List<StoreFilterBean> data) {
        super(layoutResId, data);

        color_FF6B2A =  ContextCompat.getColor(context , R.color.color_FF6B2A);
        color_333333 =  ContextCompat.getColor(context , R.color.color_333333);
        drawableUp =  ContextCompat.getDrawable(context , R.mipmap.ic_up);
        drawableDown =  ContextCompat.getDrawable(context , R.mipmap.ic_down);
    }



    @Override
    protected void convert(BaseViewHolder helper, StoreFilterBean item) {
        TextView tv_filterName = helper.getView(R.id.itemStoreFilter_tv_filterName);
        tv_filterName.setText(AppUtils.getString(item.getFilterName()));
        // The arrow goes in the end slot through the relative setter, so it sits after the text in
        // either layout direction. A checked filter shows orange text with the up arrow, and an
        // unchecked one shows dark text with the down arrow.
        if(item.isCheck()){
            tv_filterName.setTextColor(color_FF6B2A);
            tv_filterName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,drawableUp,null);
        }else {
            tv_filterName.setTextColor(color_333333);
            tv_filterName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,drawableDown,null);
        }
    }
}
