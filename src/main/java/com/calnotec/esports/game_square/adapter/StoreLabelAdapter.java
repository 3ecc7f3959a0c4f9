/*
 * Shows a list of plain label strings, one item_store_label row each with the string as its text,
 * and registers no clicks.
 */
package com.calnotec.esports.game_square.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;

import java.util.List;

public class StoreLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StoreLabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_store_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.itemStoreLabel_tv_name, AppUtils.getString(item));
    }
}
