/*
 * Builds a profile row with a title on the left and, on the right, a text value or a round avatar
 * plus an arrow, inflated from view_mine_item. It can be created in code through createView or
 * inflated from XML.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;

/**
 * 个人资料的一行：左侧标题，右侧内容（或头像）和箭头
 */
public class MineItemView extends LinearLayout {
    private TextView tvTitle, tvContent;
    private RoundImageView viewFaceImg;
    private ImageView ivRight;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this);
        tvTitle = findViewById(R.id.mineItem_tv_title);
        tvContent = findViewById(R.id.mineItem_tv_content);
        viewFaceImg = findViewById(R.id.mineItem_iv_face);
        ivRight = findViewById(R.id.mineItem_iv_right);
    }

    public static MineItemView createView(Context context, String title, String content) {
        MineItemView view = new MineItemView(context);
        // A null title or content is shown as empty text rather than the string "null".
        view.tvTitle.setText(title == null ? "" : title);
        view.setContent(content);
        return view;
    }

    public void setContent(String content) {
        tvContent.setText(content == null ? "" : content);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    /**
     * 右侧显示头像而不是文字
     */
    public void showHead() {
        // INVISIBLE rather than GONE keeps the text's space in the row, so the avatar takes its
        // place without shifting the other views.
        tvContent.setVisibility(INVISIBLE);
        viewFaceImg.setVisibility(VISIBLE);
    }

    /**
     * Exposed so the page can load the avatar image into it.
     */
    public RoundImageView getViewFaceImg() {
        return viewFaceImg;
    }

    /**
     * Exposed so the page can hide or change the arrow.
     */
    public ImageView getIvRight() {
        return ivRight;
    }
}
