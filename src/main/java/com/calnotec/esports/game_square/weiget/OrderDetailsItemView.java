/*
 * Label and value row for order details. The constructor reads leftText and rightText from XML
 * attributes, recycles the TypedArray, then inflates the row and applies the two strings. Setters
 * that return this change either text (null becomes empty), either text colour, or the background
 * of the inner content container. Each colour is given as a colour resource id and resolved
 * through ContextCompat.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.calnotec.esports.R;

/**
 * 订单详情Item
 */
public class OrderDetailsItemView extends RelativeLayout {

    /**
     * leftText and rightText only carry the XML values into iniView; setters later write straight
     * to the text views.
     */
    private String leftText;
    private String rightText;
    private TextView tvLeft;
    private TextView tvRight;
    private RelativeLayout rlConetnt;

    public OrderDetailsItemView(Context context) {
        this(context, null, 0);
    }

    public OrderDetailsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.OrderDetailsItemView, defStyleAttr, 0);
        // Without attrs, both reads return null, which the setters show as empty text.
        leftText = typedArray.getString(R.styleable.OrderDetailsItemView_leftText);
        rightText = typedArray.getString(R.styleable.OrderDetailsItemView_rightText);
        typedArray.recycle();
        // This must come after the attribute reads, because iniView applies leftText and
        // rightText.
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_order_details, this);
        rlConetnt = findViewById(R.id.rl_content);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        setLeftText(leftText);
        setRightText(rightText);
    }

    public OrderDetailsItemView setLeftText(String leftText) {
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public OrderDetailsItemView setRightText(String rightText) {
        tvRight.setText(rightText == null ? "" : rightText);
        return this;
    }

    /**
     * This takes a resource id, not a packed ARGB int; ContextCompat.getColor throws
     * Resources.NotFoundException for an id that names no colour resource.
     */
    public OrderDetailsItemView setRightColor(@ColorRes int id) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), id));
        return this;
    }

    public OrderDetailsItemView setLeftColor(@ColorRes int id) {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), id));
        return this;
    }

    /**
     * This colours the inflated rl_content container rather than this outer RelativeLayout.
     */
    public OrderDetailsItemView setBackgroundColors(@ColorRes int id) {
        rlConetnt.setBackgroundColor(ContextCompat.getColor(getContext(), id));
        return this;
    }
}
