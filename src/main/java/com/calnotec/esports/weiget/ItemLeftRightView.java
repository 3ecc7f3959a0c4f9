/*
 * Builds a row that inflates item_left_right and shows two text views, filled through setters that
 * skip empty input. The static createView helper makes a row from two values passed through
 * AppUtils.getString and appends it to a given LinearLayout. createLineView appends a full-width 1
 * dp divider in color_DADADA, so callers can alternate the two calls to build a list.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

/**
 * 左右布局
 */
public class ItemLeftRightView extends RelativeLayout {
    private TextView tvLeft;
    private TextView tvRight;

    public ItemLeftRightView(Context context) {
        // Passes null attributes on to the two-argument constructor, which inflates the layout.
        this(context, null);
    }

    public ItemLeftRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public ItemLeftRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    /**
     * Inflates into this view itself, so both TextViews are found as its children; until this
     * runs, tvLeft and tvRight are null and every setter would fail.
     */
    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_left_right, this);
        tvLeft = findViewById(R.id.itemLeftRight_tv_left);
        tvRight = findViewById(R.id.itemLeftRight_tv_right);
    }

    public void setLeft(String left) {
        // A null or empty value leaves the current text in place rather than clearing it.
        if (!TextUtils.isEmpty(left)) tvLeft.setText(left);
    }

    public void setRight(String right) {
        if (!TextUtils.isEmpty(right)) tvRight.setText(right);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setRightTextColor(int colorRes) {
        // colorRes is a color resource id, not a color value; it is resolved against this view's
        // context.
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 创建布局
     */
    public static ItemLeftRightView createView(LinearLayout linearLayout, Context context, String left, String right) {
        ItemLeftRightView layout = new ItemLeftRightView(context);
        layout.setLeft(AppUtils.getString(left));
        layout.setRight(AppUtils.getString(right));
        // No layout params are set here, so the LinearLayout's default params apply to the row.
        linearLayout.addView(layout);
        return layout;
    }
    public static void createLineView(LinearLayout linearLayout, Context context) {
        View view = new View(context);
        // The 1 dp height is converted to pixels by DensityUtil.dip2px for this context.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1)));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_DADADA));
        linearLayout.addView(view);
    }

}
