/*
 * A reusable row for the personal center screen, configured from XML attributes or from chainable
 * setters. The constructor reads leftText, rightText, rightHint and ivType from the MineItemView
 * styleable and recycles the TypedArray. It then inflates the row and pushes those values into the
 * text views; this order matters because iniView reads the fields the attributes filled. The
 * setters turn null into an empty string, setIv shows or hides an optional icon, and the static
 * helper appends a 1dp divider to any LinearLayout.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

/**
 * 个人中心防装控件
 */
public class MineItemView extends RelativeLayout {

    /**
     * 显示
     */
    public static final int TYPE_VISIBLE = 0;
    /**
     * 隐藏
     */
    public static final int TYPE_GONE = 1;

    /**
     * These three strings carry the XML attribute values into iniView; later setter calls write
     * straight to the text views and leave these fields unchanged.
     */
    private String leftText;
    private String rightText;
    private String rightHint;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvCenter;
    private ImageView iv;
    /**
     * Holds TYPE_VISIBLE when the attribute is absent, or TYPE_GONE; it is read only once, during
     * iniView.
     */
    private int ivType;

    public MineItemView(Context context) {
        this(context, null, 0);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed through so a theme style can supply defaults. With null attrs, as
        // when the view is created in code, the strings come back null and show as empty text.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MineItemView, defStyleAttr, 0);
        leftText = typedArray.getString(R.styleable.MineItemView_leftText);
        rightText = typedArray.getString(R.styleable.MineItemView_rightText);
        rightHint = typedArray.getString(R.styleable.MineItemView_rightHint);
        ivType = typedArray.getInt(R.styleable.MineItemView_ivType, TYPE_VISIBLE);
        // Recycling must follow the last read, because the TypedArray cannot be used after this
        // call.
        typedArray.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_mine, this);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvCenter = findViewById(R.id.tv_center);
        iv = findViewById(R.id.mine_iv);

        // With TYPE_GONE, all four compound drawables of the right text are cleared; otherwise
        // whatever the layout defines is kept.
        if (ivType == TYPE_GONE) {
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        setLeftText(leftText);
        setRightText(rightText);
        setRightHintText(rightHint);
    }

    public MineItemView setLeftText(String leftText) {
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public MineItemView setCenter(String center) {
        tvCenter.setText(center == null ? "" : center);
        return this;
    }

    public MineItemView setRightText(String rightText) {
        tvRight.setText(rightText == null ? "" : rightText);
        return this;
    }

    public MineItemView setRightHintText(String rightHintText) {
        // A TextView hint shows only while its text is empty, so rightHint stays visible until
        // setRightText gets a non-empty value.
        tvRight.setHint(rightHintText == null ? "" : rightHintText);
        return this;
    }

    public MineItemView setIv(int ivId) {
        // -1 means no icon and hides the ImageView. Any other value is resolved as a drawable
        // resource id and shown, so an invalid id fails inside ContextCompat.getDrawable.
        if (ivId != -1) {
            iv.setVisibility(VISIBLE);
            iv.setImageDrawable(ContextCompat.getDrawable(getContext(), ivId));
        } else {
            iv.setVisibility(GONE);
        }

        return this;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    /**
     * Appends a full-width divider, 1dp tall after conversion to pixels by DensityUtil, and
     * returns the same layout so calls can chain.
     */
    public static LinearLayout addLineView(LinearLayout linearLayout, Context context) {
        View lineView = new View(context);
        lineView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1)));
        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_35383E));
        linearLayout.addView(lineView);
        return linearLayout;
    }
}
