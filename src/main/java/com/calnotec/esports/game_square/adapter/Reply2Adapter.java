/*
 * Shows second-level forum replies, each with the author's avatar, name and time plus the reply
 * content. Tapping the avatar or the name opens that author's TAMineActivity page through OnClick.
 * When a reply targets another user, the content becomes a styled "回复@name:content" string whose
 * "@name" part is a UserClickableSpan that opens the target user's page. The reply icon is
 * reported to the host as a child click.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.MyLinkMovementMethod;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.activity.TAMineActivity;
import com.calnotec.esports.game_square.bean.AppForumReplyInfo;

import java.util.List;

public class Reply2Adapter extends BaseQuickAdapter<AppForumReplyInfo, BaseViewHolder> {
    /**
     * These are the link color for the mentioned name and the grey for the rest of a reply string,
     * resolved once in the constructor.
     */
    private int color_0795E6, color_666666;

    public Reply2Adapter(Context context, @Nullable List<AppForumReplyInfo> data) {
        super(R.layout.item_reply2, data);
        color_0795E6 = ContextCompat.getColor(context, R.color.color_0795E6);
        color_666666 = ContextCompat.getColor(context, R.color.color_666666);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppForumReplyInfo item) {
        RoundImageView angleImageView = helper.getView(R.id.userHead_view_img);
        TextView tv_name = helper.getView(R.id.userHead_tv_name);
        TextView tv_time = helper.getView(R.id.userHead_tv_time);
        TextView itemReply_tv_content = helper.getView(R.id.itemReply_tv_content);

        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getUserFaceImage(), angleImageView);
        tv_name.setText(AppUtils.getString(item.getUserName()));
        tv_time.setText(AppUtils.getString(item.getCreateTime()));

        // A new listener is made on each bind, so a recycled row always opens the user of the item
        // it now shows.
        OnClick listener = new OnClick(item.getUserId());
        tv_name.setOnClickListener(listener);
        angleImageView.setOnClickListener(listener);

        // A reply user id of 0 marks a plain reply with no target, so the content is shown without
        // spans.
        if (item.getReplyUserId() == 0) {
            itemReply_tv_content.setText(AppUtils.getString(item.getContent()));
        } else {
            String replyName = "回复@".concat(AppUtils.getString(item.getReplyUserName())).concat(":").concat(AppUtils.getString(item.getContent()));
            // Example with reply name "Tom" and content "hi": the text is "回复@Tom:hi", 9
            // characters long. Indices 0 to 2 cover "回复" in grey, 2 to 6 cover "@Tom" as the link,
            // and 6 to 9 cover ":hi" in grey.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(replyName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color_666666);
            spannable.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //设置文本超链接
            UserClickableSpan clickableSpan = new UserClickableSpan(color_0795E6, item.getReplyUserId());
            // Starting at 2 skips the two characters of "回复". The extra 1 in end counts the "@",
            // so the link covers the mark and the name.
            int start = 2;
            int end = start + 1 + AppUtils.getString(item.getReplyUserName()).length();
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color_666666);
            spannable.setSpan(foregroundColorSpan, end, end + 1 + AppUtils.getString(item.getContent()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // A ClickableSpan receives taps only when the TextView has a movement method, so one
            // is set on each bind that builds spans.
            itemReply_tv_content.setMovementMethod(new MyLinkMovementMethod());
            itemReply_tv_content.setText(spannable);
        }
        helper.addOnClickListener(R.id.userHead_iv_reply);
    }

    /**
     * Opens the page of the user whose avatar or name was tapped. A null user id makes the tap do
     * nothing.
     */
    private class OnClick implements View.OnClickListener {
        private Integer userId;

        public OnClick(Integer userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            if (userId != null) {
                TAMineActivity.startActivity(mContext, userId);
            }
        }
    }

    /**
     * Span for the mentioned name. A tap opens the replied-to user's page, and the text is drawn
     * in the given color with no underline, replacing the default link look.
     */
    public class UserClickableSpan extends ClickableSpan {
        private int color;
        private Integer userId;

        public UserClickableSpan(int color, Integer userId) {
            this.color = color;
            this.userId = userId;
        }

        @Override
        public void onClick(View view) {
            TAMineActivity.startActivity(mContext, userId);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
