/*
 * Creates one row from the sign-in item layout for each FunctionBean. convert leaves the item
 * unused, so the rows differ only in how many there are.
 */
package com.calnotec.esports.adapter.match;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.FunctionBean;

import java.util.List;

public class MatchSignUpAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public MatchSignUpAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_match_sign_in, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
    }
}
