/*
 * Adapter for the share panel grid built on BaseQuickAdapter: each ShareBean gets an item_share
 * cell whose icon and title are bound in convert.
 */
package com.calnotec.esports.adapter;

import androidx.annotation.Nullable;

import com.calnotec.esports.R;
import com.calnotec.esports.bean.ShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分享面板的一格: 图标 + 名称
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // getDrawable is passed as a drawable resource id, so it must name a valid resource.
        helper.setImageResource(R.id.itemShare_iv_icon, item.getDrawable());
        helper.setText(R.id.itemShare_tv_title, item.getTitle());
    }
}
