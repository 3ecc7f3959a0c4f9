/*
 * Shows a list of messages, each row filling the content and creation-time text views of
 * item_user_message from its bean, with no click handling of its own.
 */
package com.calnotec.esports.game_square.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_user_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.userMessage_tv_content, AppUtils.getString(item.getContent()));
        helper.setText(R.id.userMessage_tv_createTime, AppUtils.getString(item.getCreateTime()));
    }
}
