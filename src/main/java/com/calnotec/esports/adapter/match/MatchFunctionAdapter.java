/*
 * Shows each FunctionBean as an icon and a name inside the match function item layout.
 */
package com.calnotec.esports.adapter.match;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.FunctionBean;

import java.util.List;

public class MatchFunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public MatchFunctionAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_match_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        // getResource is used directly as an image resource id, not as a URL or a path.
        helper.setImageResource(R.id.itemMatchFunction_iv, item.getResource());
        helper.setText(R.id.itemMatchFunction_tv_name, item.getName());


    }
}
