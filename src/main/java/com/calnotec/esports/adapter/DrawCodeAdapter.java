/*
 * Lists plain draw-code strings, one per item_draw_code row, each passed through
 * AppUtils.getString into the title view; the list holds the strings directly, so there is no bean
 * to unpack.
 */
package com.calnotec.esports.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;

import java.util.List;

public class DrawCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DrawCodeAdapter(List<String> beans) {
        super(R.layout.item_draw_code, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.itemEvent_tv_title, AppUtils.getString(item));
    }

}
